// Stands in for AndroidX activity's ActivityResultCallback (served only as an AAR).
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
