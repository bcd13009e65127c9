// Stand-in for Firebase's Deferred.DeferredHandler under its obfuscated name: told when a provider has its value.
package w3;

public interface a_2 {
    void a(b_2 provider);
}
