// Stands in for Firebase Crashlytics' worker thread checks: logs when work runs on the wrong thread.
package threading;

import android.os.Looper;

import kotlin.jvm.functions.Function0;

import logging.Logger;

public final class ThreadChecks {
    public static final Companion INSTANCE = new Companion();

    public static final class Companion {
        /** Blocking work may run on any thread but the main one. */
        public boolean isBlockingThread() {
            Looper main = Looper.getMainLooper();
            return main == null || main.getThread() != Thread.currentThread();
        }

        /** Logs the message when the current thread fails the check. */
        public static void badThreadIf(Function0<Boolean> isCorrectThread, Function0<String> failureMessage) {
            if (!isCorrectThread.invoke()) {
                Logger.instance.debug(failureMessage.invoke());
            }
        }
    }
}
