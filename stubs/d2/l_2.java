// Stand-in for Play services' TaskCompletionSource under its obfuscated member names.
package d2;

import com.google.android.gms.tasks.TaskCompletionSource;

public class l_2 extends TaskCompletionSource {
    /** setException */
    public void a(Exception e) {
        setException(e);
    }

    /** setResult */
    public void b(Object result) {
        setResult(result);
    }

    /** trySetResult */
    public boolean d(Object result) {
        return trySetResult(result);
    }
}
