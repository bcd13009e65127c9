/*
 * Checks that DelegateHandler.sendCachedReports leaves a cached crash report in place when given
 * no settings, and sends it once settings are passed. Both calls return an already completed task.
 * The reporter's reportsSent task completes only after the send.
 */
package platform.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import crash.CrashReporter;
import crash.ReportSink;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import proto.ResultCallback;

import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SendCachedReportsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void cachedReportsAreSentOnceSettingsArrive() throws Exception {
        File report = folder.newFile("report1");
        List<File> sent = new ArrayList<>();
        // The reporter scans the temporary folder, where report1 was just made, and the sink
        // records each file handed to it.
        CrashReporter reporter = new CrashReporter(folder.getRoot(), new ReportSink(sent::add), new CrashReporter.Config(true));
        ResultCallback callback = new ResultCallback(answer -> { });
        // The handler reaches the reporter through this field of the callback.
        callback.reporter = reporter;

        // With null settings the returned task still completes, but nothing is sent and
        // reportsSent stays incomplete.
        assertTrue(new DelegateHandler(callback, 0).sendCachedReports(null).isComplete());
        assertTrue(sent.isEmpty());
        assertFalse(reporter.reportsSent.getTask().isComplete());

        assertTrue(new DelegateHandler(callback, 0).sendCachedReports(new AppSettings()).isComplete());
        assertEquals(List.of(report), sent);
        assertTrue(reporter.reportsSent.getTask().isComplete());
    }
}
