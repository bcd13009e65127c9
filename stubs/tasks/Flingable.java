// Stand-in for AndroidX's fling-capable scrolling view contract (obfuscated name).
package tasks;

public interface Flingable {
    boolean fling(float velocity);

    void stopFling();

    float scrollFactor();
}
