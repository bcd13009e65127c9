package io.flutter.console;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.unithostline.proxyline.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowVpnService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: MainActivity under Robolectric (Android's host here) with the Flutter stand-in,
 * standard input playing the Dart side (see DartConsole). Android's own part is done here too:
 * the main looper runs in real time, and services the app starts or stops are created and run.
 * Not a test: run it with main(), or as -Dtest=FlutterConsoleHost.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = FlutterConsoleHost.TunBuilder.class)
public class FlutterConsoleHost {
    private static final String EOF = new String("EOF");
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(FlutterConsoleHost.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The window has focus, as on a device once the activity shows.
        controller.windowFocusChanged(true);
        MainActivity activity = controller.get();
        DartConsole console = new DartConsole(activity.getFlutterEngine(), System.out);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.put(line);
                }
            } catch (Exception ignored) {
                // The end of input is the end of the session either way.
            }
            lines.add(EOF);
        });
        reader.setDaemon(true);
        reader.start();

        long last = System.nanoTime();
        long endedAt = 0;
        long settledAt = 0;
        while (true) {
            String line = lines.poll(10, TimeUnit.MILLISECONDS);
            if (line == EOF) {
                endedAt = System.nanoTime();
            } else if (line != null) {
                console.handleLine(line);
            }
            last = pump(activity, last);
            // After the input ends, waits for the replies still due (30 s at most), then lets late
            // events arrive for 2 s.
            if (endedAt != 0) {
                long now = System.nanoTime();
                if (console.hasPending()) {
                    settledAt = 0;
                    if (now - endedAt > TimeUnit.SECONDS.toNanos(30)) {
                        break;
                    }
                } else if (settledAt == 0) {
                    settledAt = now;
                } else if (now - settledAt > TimeUnit.SECONDS.toNanos(2)) {
                    break;
                }
            }
        }
        controller.pause().stop().destroy();
        pump(activity, last);
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
    }

    /**
     * The system's part of a VPN's start: the per-app rules look the package up, and establish
     * hands out the tun's descriptor, here one end of a pipe.
     */
    @Implements(VpnService.Builder.class)
    public static class TunBuilder {
        @RealObject private VpnService.Builder builder;

        @Implementation
        protected VpnService.Builder addAllowedApplication(String packageName) throws PackageManager.NameNotFoundException {
            RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(packageName, 0);
            return builder;
        }

        @Implementation
        protected VpnService.Builder addDisallowedApplication(String packageName) throws PackageManager.NameNotFoundException {
            return addAllowedApplication(packageName);
        }

        @Implementation
        protected ParcelFileDescriptor establish() throws IOException {
            ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
            pipe[1].close();
            return pipe[0];
        }
    }

    /** Runs the main looper up to now, and starts or stops the services the app asked for. */
    private long pump(MainActivity activity, long last) throws Exception {
        long now = System.nanoTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(Math.max(0, now - last)));
        Application application = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = shadowOf(application);
        for (Intent intent; (intent = shadow.getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                Class<? extends Service> type = Class.forName(name).asSubclass(Service.class);
                service = Robolectric.buildService(type, intent).create();
                services.put(name, service);
            }
            service.withIntent(intent).startCommand(0, services.size());
        }
        for (Intent intent; (intent = shadow.getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
        services.values().removeIf(service -> {
            if (shadowOf(service.get()).isStoppedBySelf()) {
                service.destroy();
                return true;
            }
            return false;
        });
        for (ShadowActivity.IntentForResult request; (request = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            System.out.println("startActivity " + request.intent + (request.requestCode >= 0 ? " for result " + request.requestCode : ""));
            // The system's VPN consent screen, which the user accepts: the app stays prepared after.
            if (request.intent.filterEquals(VpnService.prepare(activity))) {
                ShadowVpnService.setPrepareResult(null);
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
            }
        }
        shadowOf(activity).clearNextStartedActivities();
        return now;
    }
}
