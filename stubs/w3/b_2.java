// Stand-in for Firebase's component Provider under its obfuscated name.
package w3;

public interface b_2 {
    Object get();
}
