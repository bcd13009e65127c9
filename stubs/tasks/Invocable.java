// Stand-in for a no-argument callback (obfuscated library name).
package tasks;

public interface Invocable {
    void invoke();
}
