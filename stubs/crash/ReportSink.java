// Stand-in for Firebase Crashlytics' report sending: cached report files go to the uploader, then are deleted.
package crash;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class ReportSink {
    public final Consumer<File> uploader;
    final List<File> queue = new ArrayList<>();

    public ReportSink(Consumer<File> uploader) {
        this.uploader = uploader;
    }

    /** Sends the queued reports on the executor (here when null); with sending turned off they are dropped. */
    public void post(Executor executor, Object sendingEnabled) {
        List<File> reports;
        synchronized (queue) {
            reports = new ArrayList<>(queue);
            queue.clear();
        }
        Runnable send = () -> {
            for (File report : reports) {
                if (!Boolean.FALSE.equals(sendingEnabled)) {
                    uploader.accept(report);
                }
                report.delete();
            }
        };
        if (executor == null) {
            send.run();
        } else {
            executor.execute(send);
        }
    }
}
