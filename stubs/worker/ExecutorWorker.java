// Stand-in for Firebase data transport's work scheduler: re-queues its stored request on its executor.
package worker;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import usecase.DispatchRunnable;

public final class ExecutorWorker {
    /** Holds the stored request in a. */
    public static final class Holder {
        public Object a;
    }

    public final Holder holder = new Holder();
    public final Executor executor;

    public ExecutorWorker(Executor executor, Object request) {
        this.executor = executor;
        this.holder.a = request;
    }

    /** Re-queues the stored request at highest priority and waits until that ran. */
    public void requeueBlocking() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        executor.execute(new DispatchRunnable(2, this, latch));
        latch.await();
    }
}
