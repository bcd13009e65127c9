// Stand-in for Firebase's analytics connector interface under its obfuscated name.
package V2;

public interface a_2 {
}
