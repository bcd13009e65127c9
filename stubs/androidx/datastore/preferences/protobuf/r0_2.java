// Stands in for library helpers under the obfuscated name r0_2: Play services' Tasks (forResult, call, await) and kotlinx.coroutines' launchIn.
package androidx.datastore.preferences.protobuf;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class r0_2 {
    /** A task already completed with the given result. */
    public static Task z(Object result) {
        return Tasks.forResult(result);
    }

    /** Tasks.await: blocks until the task completes and returns its result. */
    public static Object b(Task task) throws ExecutionException, InterruptedException {
        return Tasks.await(task);
    }

    /** Tasks.call: runs the callable on the executor. */
    public static Task g(Executor executor, Callable callable) {
        return Tasks.call(executor, callable);
    }

    /** Material's theme colour lookup: the colour the view's theme gives the attribute. */
    public static int E(int colorAttr, android.view.View view) {
        android.util.TypedValue value = new android.util.TypedValue();
        if (!view.getContext().getTheme().resolveAttribute(colorAttr, value, true)) {
            throw new IllegalArgumentException(view.getClass().getCanonicalName() + " requires a value for the attribute 0x"
                    + Integer.toHexString(colorAttr) + "; the theme does not set it.");
        }
        return value.resourceId != 0 ? view.getContext().getColor(value.resourceId) : value.data;
    }

    /** Material's colour layering: the overlay at overlayAlpha of its own alpha, composited over the background. */
    public static int S(int background, int overlay, float overlayAlpha) {
        int fgA = Math.round(android.graphics.Color.alpha(overlay) * overlayAlpha);
        int bgA = android.graphics.Color.alpha(background);
        int a = 255 - (255 - bgA) * (255 - fgA) / 255;
        return android.graphics.Color.argb(a,
                compositeComponent(android.graphics.Color.red(overlay), fgA, android.graphics.Color.red(background), bgA, a),
                compositeComponent(android.graphics.Color.green(overlay), fgA, android.graphics.Color.green(background), bgA, a),
                compositeComponent(android.graphics.Color.blue(overlay), fgA, android.graphics.Color.blue(background), bgA, a));
    }

    private static int compositeComponent(int fg, int fgA, int bg, int bgA, int a) {
        return a == 0 ? 0 : (255 * fg * fgA + bg * bgA * (255 - fgA)) / (a * 255);
    }

    /** kotlinx.coroutines' launchIn: collects the flow in a new coroutine of scope. */
    public static Job R(Flow flow, CoroutineScope scope) {
        return FlowKt.launchIn(flow, scope);
    }
}
