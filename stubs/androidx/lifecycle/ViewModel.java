// Stands in for AndroidX lifecycle-viewmodel's ViewModel (served only as an AAR).
package androidx.lifecycle;

public abstract class ViewModel {
    private volatile boolean cleared;

    protected void onCleared() {
    }

    public final boolean isCleared() {
        return cleared;
    }

    public final void clear() {
        cleared = true;
        onCleared();
    }
}
