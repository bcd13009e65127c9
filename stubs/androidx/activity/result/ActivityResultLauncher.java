// Stands in for AndroidX activity's ActivityResultLauncher (served only as an AAR).
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);

    public abstract void unregister();
}
