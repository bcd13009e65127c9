/*
 * Covers three paths under Robolectric. A JavaScript channel message travels from a WebView
 * interface to a Dart message handler. ExecutorWorker puts a stored transport request back on the
 * queue at top priority. DispatchRunnable logs a strict-mode violation and rethrows it. The
 * channel test builds the full main activity so that its Flutter engine and WebView exist, and it
 * idles the main looper after each post because delivery to Dart does not happen inside
 * postMessage. The requeue test clears the queue reached through Scheduler.instance() first, so
 * that leftover entries cannot affect the poll.
 */
package usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.bridge.DispatchTaskTest;

import bridge.ChannelBinding;
import bridge.ChannelWrapper;
import bridge.InstanceManagerHost;

import com.unithostline.proxyline.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import strictmode.PolicyViolation;

import com.google.android.datatransport.Priority;

import transport.Request;
import transport.Scheduler;
import transport.UploadQueue;

import worker.ExecutorWorker;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    @Test
    public void javaScriptChannelMessageReachesDart() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChannelWrapper channel = (ChannelWrapper) shadowOf(DispatchTaskTest.createWebView(activity)).getJavascriptInterface("Print");
        // The channel's binding targets the instance registrar, and that registrar's codec decodes
        // what Dart receives.
        InstanceManagerHost registrar = (InstanceManagerHost) channel.binding.target;
        List<Object> got = new ArrayList<>();
        // Each decoded message is a list holding the channel instance and then the text.
        activity.getFlutterEngine().dartExecutor.dartRouter.setMessageHandler("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                (message, reply) -> got.addAll((List) registrar.codec().decodeMessage(message)), null);
        channel.postMessage("hello");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(channel, "hello"), got);

        got.clear();
        // A channel created outside the WebView is unknown to the registrar. Nothing reaches the
        // handler, and the log carries the missing-instance error instead.
        new ChannelWrapper("Other", new ChannelBinding(registrar)).postMessage("lost");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(got.isEmpty());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("missing-instance-error")));
    }

    @Test(timeout = 10000)
    public void requeuesStoredRequestAtHighestPriority() throws Exception {
        UploadQueue queue = Scheduler.instance().queue;
        queue.pending.clear();
        // Runnable::run makes the worker run synchronously. The request comes back unchanged
        // except that its priority is raised from VERY_LOW to HIGHEST, with attempt number 1.
        new ExecutorWorker(Runnable::run, new Request("cct", new byte[]{1}, Priority.VERY_LOW)).requeueBlocking();
        UploadQueue.Entry entry = queue.pending.poll();
        assertEquals(new Request("cct", new byte[]{1}, Priority.HIGHEST), entry.request);
        assertEquals(1, entry.attemptNumber);

        // Not a request: nothing is queued, yet the latch is released (requeueBlocking returns).
        new ExecutorWorker(Runnable::run, "not a request").requeueBlocking();
        assertTrue(queue.pending.isEmpty());
    }

    @Test
    public void strictModeViolationIsLoggedAndRethrown() {
        PolicyViolation violation = new PolicyViolation("reuse");
        // The same violation object is rethrown, not wrapped.
        assertSame(violation, assertThrows(PolicyViolation.class, new DispatchRunnable(7, "MyFragment", violation)::run));
        ShadowLog.LogItem log = ShadowLog.getLogsForTag("FragmentStrictMode").get(0);
        // The message names the fragment after the penalty text, and the violation is attached as
        // the log's throwable.
        assertEquals("Policy violation with PENALTY_DEATH in MyFragment", log.msg);
        assertSame(violation, log.throwable);
    }
}
