// Stand-in for Firebase data transport's runtime: the one upload queue of the process.
package transport;

public final class Scheduler {
    private static volatile Scheduler instance;

    public final UploadQueue queue = new UploadQueue();

    public static Scheduler instance() {
        if (instance == null) {
            synchronized (Scheduler.class) {
                if (instance == null) {
                    instance = new Scheduler();
                }
            }
        }
        return instance;
    }
}
