// Stand-in for Firebase data transport's uploader queue: contexts waiting to upload, highest priority first.
package transport;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;

public final class UploadQueue {
    /** One queued upload and its attempt number. */
    public static final class Entry {
        public final Request request;
        public final int attemptNumber;

        Entry(Request request, int attemptNumber) {
            this.request = request;
            this.attemptNumber = attemptNumber;
        }
    }

    public final PriorityBlockingQueue<Entry> pending = new PriorityBlockingQueue<>(11,
            Comparator.comparing((Entry entry) -> entry.request.priority.ordinal()).reversed());

    public void add(Request request, int attemptNumber) {
        pending.add(new Entry(request, attemptNumber));
    }
}
