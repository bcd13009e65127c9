// Stand-in for Firebase Crashlytics' crash report controller: cached reports on disk and the task of their sending.
package crash;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.util.Arrays;

public class CrashReporter {
    /** Whether reports may be sent (value: Boolean). */
    public static final class Config {
        public volatile Object value;

        public Config(Object value) {
            this.value = value;
        }
    }

    public final File reportsDir;
    public final ReportSink sink;
    public final Config config;
    public final TaskCompletionSource reportsSent = new TaskCompletionSource();

    public CrashReporter(File reportsDir, ReportSink sink, Config config) {
        this.reportsDir = reportsDir;
        this.sink = sink;
        this.config = config;
    }

    /** Queues the cached reports on the sink, oldest first. */
    public static void prepare(CrashReporter reporter) {
        File[] files = reporter.reportsDir.listFiles(File::isFile);
        if (files == null) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        synchronized (reporter.sink.queue) {
            reporter.sink.queue.addAll(Arrays.asList(files));
        }
    }
}
