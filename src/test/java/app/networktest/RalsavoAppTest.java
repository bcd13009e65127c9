/*
 * Runs the VPN client app end to end under Robolectric: a DartConsole sends method calls and
 * stream listens to MainActivity's engine as text lines, and every reply, error and event is
 * printed back into a buffer that the test scans with regexes. startApp listens to every stream
 * first so events print from then on, and stopApp disconnects and tears everything down. pump
 * plays the system, idling the main looper, starting the services the app asks for and dropping
 * those that stopped themselves. await and call poll the buffer with deadlines, connected brings
 * up a session in proxy or tun mode, and each test checks one group of methods, streams, services,
 * notifications or network callbacks against the running core.
 */
package app.networktest;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.VpnService;
import android.os.Looper;

import app.bridge.NetworkMonitor;
import app.bridge2.ChannelHandler;

import com.unithostline.proxyline.MainActivity;

import dev.cydenor.ralsavo.service.RalsavoProxyService;
import dev.cydenor.ralsavo.service.RalsavoVPNService;

import io.flutter.console.DartConsole;
import io.flutter.console.FlutterConsoleHost;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.nekohasekai.libbox.Libbox;

import localpeer.QualityPeer;
import localpeer.StunResponder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowVpnService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The VPN client app: MainActivity as the app starts it, the Dart side played by DartConsole over the engine's messenger. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = FlutterConsoleHost.TunBuilder.class)
public class RalsavoAppTest {
    /**
     * Method channel name; stream channels add "/" and the stream, and each console line names its
     * channel second, as in "listen flutter_ralsavo_client/state".
     */
    private static final String CH = "flutter_ralsavo_client";
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Everything the console prints; the PrintStream's autoflush puts each line here as soon as it
     * is written.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Running services keyed by class name; pump adds each on its first start and removes those
     * that stopped themselves.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DartConsole dart;
    /** Android's part: create and start the services the app asks for. */
    private boolean runServices = true;

    @Before
    public void startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        dart = new DartConsole(activity.getFlutterEngine(), new PrintStream(out, true));
        // Each stream is listened to before any test runs, so its events are printed from the
        // first connect on.
        for (String s : "state traffic logs connections groups clash_mode clash_modes alerts stun network_quality".split(" ")) {
            // lines() is evaluated before send, so the wait covers the reply to this very listen;
            // send supplies the channel, e.g. flutter_ralsavo_client/state.
            await(lines(), "^reply " + send("listen " + CH + "/" + s) + " listen null");
        }
    }

    @After
    public void stopApp() {
        // Disconnect first so services can stop themselves; any still running after the wait are
        // destroyed directly.
        call("disconnect", "null");
        awaitServicesStopped();
        services.values().forEach(ServiceController::destroy);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String send(String line) {
        dart.handleLine(line);
        // The second space-separated token is the channel: "listen a/b" returns "a/b".
        return line.split(" ")[1];
    }

    private int lines() {
        // Counts newline-terminated lines, which is also the index the next line will get:
        // "a\nb\n" splits into three parts giving 2, while "a\nb" gives 1 since b is still being
        // printed.
        return out.toString().split("\n", -1).length - 1;
    }

    /** The lines printed so far, the one still being printed left out. */
    private String[] printed() {
        String text = out.toString();
        // Cutting after the last newline keeps a half-written line from being matched.
        return text.substring(0, text.lastIndexOf('\n') + 1).split("\n");
    }

    /** Services stop themselves once the core has stopped (5 s at most). */
    private void awaitServicesStopped() {
        // Returns quietly on timeout; callers assert on services themselves.
        for (long end = System.currentTimeMillis() + 5000; !services.isEmpty() && System.currentTimeMillis() < end; sleep(10)) {
            pump();
        }
    }

    private void pump() {
        // Runs work the app posted to the main thread, including its startService calls, before
        // they are collected.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Started services are only recorded, so this loop builds and creates a service on its
        // first intent and delivers each intent as a start command; with runServices off the
        // intents stay queued, as if the system never started them.
        for (Intent intent; runServices && (intent = app.getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                services.put(name, service);
            }
            service.withIntent(intent).startCommand(0, 1);
        }
        // destroy returns the controller, so the non-null check always holds and only serves to
        // destroy each self-stopped service as it is removed.
        services.values().removeIf(s -> shadowOf(s.get()).isStoppedBySelf() && s.destroy() != null);
    }

    /** Pumps until a line from index `from` on matches regex (10 s at most); returns that line. */
    private String await(int from, String regex) {
        Pattern pattern = Pattern.compile(regex);
        // The deadline is checked after a scan, so a line printed just before it still counts; on
        // timeout the whole output goes into the failure.
        for (long end = System.currentTimeMillis() + 10000; ; ) {
            pump();
            String[] all = printed();
            for (int i = from; i < all.length; i++) {
                if (pattern.matcher(all[i]).find()) {
                    return all[i];
                }
            }
            if (System.currentTimeMillis() > end) {
                fail("no line /" + regex + "/ in:\n" + out);
            }
            sleep(10);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Calls a method as Dart does; returns its reply line without the channel, e.g. "reply getVersion \"1.0.0\"". */
    private String call(String channel, String method, String json) {
        int from = lines();
        send(channel + " " + method + " " + json);
        // Turns e.g. "reply flutter_ralsavo_client getVersion \"1.0.0\"" into "reply getVersion
        // \"1.0.0\""; channel and method match literally, and the space-or-end stops a method from
        // matching a longer name with the same prefix while still allowing a bare "notImplemented
        // openSettings".
        return await(from, "^(reply|error|notImplemented) " + Pattern.quote(channel + " " + method) + "( |$)").replace(" " + channel + " ", " ");
    }

    private String call(String method, String json) {
        return call(CH, method, json);
    }

    /** Events and event errors of a stream, from line `from` on. */
    private List<String> events(int from, String stream) {
        List<String> found = new ArrayList<>();
        String[] all = printed();
        for (int i = from; i < all.length; i++) {
            // Group 2 is everything after the stream name: an event's JSON, or an event-error's
            // code and message.
            Matcher m = Pattern.compile("^event(-error)? " + CH + "/" + stream + " (.*)$").matcher(all[i]);
            if (m.find()) {
                found.add(m.group(2));
            }
        }
        return found;
    }

    private static String config(int socksPort) {
        // Outbound a is a socks client to socksPort on loopback; selector select chooses between a
        // and direct b, urltest auto tests a, and the Global clash mode routes through select.
        return "{\"log\":{\"level\":\"debug\"},\"inbounds\":[{\"type\":\"mixed\",\"tag\":\"in\"}],\"outbounds\":["
                + "{\"type\":\"selector\",\"tag\":\"select\",\"outbounds\":[\"a\",\"b\"]},{\"type\":\"urltest\",\"tag\":\"auto\",\"outbounds\":[\"a\"]},"
                + "{\"type\":\"socks\",\"tag\":\"a\",\"server\":\"127.0.0.1\",\"server_port\":" + socksPort + "},{\"type\":\"direct\",\"tag\":\"b\"}],"
                + "\"route\":{\"rules\":[{\"clash_mode\":\"Global\",\"outbound\":\"select\"}]}}";
    }

    private static String connectArgs(String mode, String config) {
        // Any mode but "proxy" runs the VPN service, whose core opens a tun.
        config = mode.equals("proxy") ? config : config.replace("\"inbounds\":[", "\"inbounds\":[{\"type\":\"tun\",\"address\":[\"172.19.0.1/30\"]},");
        // The per-app list holds this app's own package, and the notification map feeds what
        // serviceNotification checks.
        return new JSONObject(Map.of("networkMode", mode, "config", config, "perAppProxyEnabled", true, "perAppProxyList", List.of("com.unithostline.proxyline"),
                "notification", Map.of("title", "Proxyline on", "channelName", "Proxyline", "showTrafficStats", true, "showStopButton", true, "stopButtonLabel", "Halt"))).toString();
    }

    /** initialize and connect; returns once the session's command client has its first snapshot. */
    private void connected(String mode, int socksPort) {
        int from = lines();
        assertEquals("reply initialize null", call("initialize", "{}"));
        assertEquals("reply connect null", call("connect", connectArgs(mode, config(socksPort))));
        // The first clash_mode event after from shows the session's status reaching the console.
        await(from, "^event " + CH + "/clash_mode ");
        // The core sends its state while the command client connects; commands need it connected.
        ralsavo.engine.RalsavoEngine engine = ralsavo.engine.RalsavoEngine.Companion.getInstance(RuntimeEnvironment.getApplication());
        // Waits up to 5 s without failing; a later command then shows the outcome.
        for (long end = System.currentTimeMillis() + 5000; engine.getSession().getCommandClient() == null && System.currentTimeMillis() < end; sleep(10)) {
            pump();
        }
    }

    @Test
    public void initializeSetsUpTheCore() throws Exception {
        File base = new File(tmp.getRoot(), "base");
        String paths = new JSONObject(Map.of("basePath", base.getPath(), "workingPath", base + "/work", "tempPath", base + "/tmp")).toString();
        // Initialization creates the working and temp directories under the given base.
        assertEquals("reply initialize null", call("initialize", paths));
        assertTrue(new File(base, "work").isDirectory() && new File(base, "tmp").isDirectory());

        assertEquals("error initialize BAD_ARGS \"Expected map\" null", call("initialize", "null"));
        // A base beneath a regular file can't be made a directory, so setup fails with INIT_ERROR.
        String blocked = new JSONObject(Map.of("basePath", tmp.newFile().getPath() + "/sub")).toString();
        assertTrue(call("initialize", blocked).startsWith("error initialize INIT_ERROR \"setup: create directory"));

        String[] reply = new String[1];
        // A plugin never attached to an engine rejects even valid arguments with NO_CONTEXT; the
        // result records whichever callback fires.
        new ChannelHandler(new RalsavoPlugin(), 19).onMethodCall(new MethodCall("initialize", Map.of()), new MethodChannel.Result() {
            @Override public void success(Object result) { reply[0] = "success"; }
            @Override public void error(String code, String message, Object details) { reply[0] = code + " " + message; }
            @Override public void notImplemented() { reply[0] = "notImplemented"; }
        });
        assertEquals("NO_CONTEXT Plugin not attached to engine", reply[0]);
    }

    @Test
    public void connectStartsTheModesServiceAndDisconnectStopsIt() {
        assertEquals("error connect BAD_ARGS \"Expected map\" null", call("connect", "null"));
        for (String mode : new String[]{"proxy", "tun"}) {
            int from = lines();
            // Outbound a points at port 1; connecting doesn't need it to answer.
            connected(mode, 1);
            // Proxy mode starts only the proxy service, any other mode only the VPN service.
            assertEquals(List.of((mode.equals("proxy") ? RalsavoProxyService.class : RalsavoVPNService.class).getName()),
                    new ArrayList<>(services.keySet()));
            assertEquals("reply disconnect null", call("disconnect", "null"));
            await(from, "^event " + CH + "/state 0");
            // Each round reads from its own from index, so it sees just its own states: 1, 2, then
            // 0 after disconnect.
            assertEquals(List.of("1", "2", "0"), events(from, "state"));
            awaitServicesStopped();
            assertTrue(services.isEmpty());
        }
        // A second start command while running stops the running core before its own starts.
        connected("proxy", 1);
        int again = lines();
        // A second start command with a new start id goes straight to the running service,
        // bypassing pump.
        services.values().iterator().next().startCommand(0, 2);
        // Restarting closes the command server under the client, which reports an alert.
        await(again, "^event " + CH + "/alerts \"Command client disconnected: command server closed\"");
        // Polls up to 5 s until the new core reports state 2 again.
        for (long end = System.currentTimeMillis() + 5000; !call("getServiceState", "null").endsWith(" 2") && System.currentTimeMillis() < end; ) {
            sleep(10);
        }
        assertEquals("reply getServiceState 2", call("getServiceState", "null"));
        call("disconnect", "null");
        awaitServicesStopped();
        // A config that fails to parse makes the service fail at start, reported as
        // CONNECT_FAILED.
        assertEquals("error connect CONNECT_FAILED \"Service failed to start\" null", call("connect", connectArgs("proxy", "{bad")));

        runServices = false;
        int from = lines();
        // send rather than call, since the reply comes only after the timeout, which needs the
        // clock moved first.
        send(CH + " connect " + connectArgs("proxy", config(1)));
        pump();
        // idleFor moves the looper clock 16 s ahead, past the 15000 ms connect waits for the
        // service, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(await(from, "^error ").endsWith("connect CONNECT_FAILED \"Service start timed out after 15000ms\" null"));
    }

    @Test
    public void queriesAnswerWithAndWithoutASession() {
        assertEquals("reply getVersion \"1.0.0\"", call("getVersion", "null"));
        assertEquals("reply getCoreVersion \"" + Libbox.version() + "\"", call("getCoreVersion", "null"));
        assertEquals("reply getServiceState 0", call("getServiceState", "null"));
        String zero = call("getTrafficStats", "null");
        // With no session every traffic counter reads 0.
        for (String key : "uplinkBps downlinkBps uplinkTotalBytes downlinkTotalBytes memoryBytes goroutines connectionsIn connectionsOut".split(" ")) {
            assertTrue(zero, zero.contains("\"" + key + "\":0"));
        }
        String off = call("getSystemProxyStatus", "null");
        assertTrue(off, off.contains("\"available\":false") && off.contains("\"enabled\":false"));

        connected("proxy", 1);
        assertEquals("reply getServiceState 2", call("getServiceState", "null"));
        await(0, "^event " + CH + "/traffic ");
        // After the first traffic event, getTrafficStats returns the session's nonzero memory use.
        assertTrue(Pattern.compile("\"memoryBytes\":[1-9]").matcher(call("getTrafficStats", "null")).find());
        String status = call("getSystemProxyStatus", "null");
        // A session makes the system proxy available, though it stays off until
        // setSystemProxyEnabled.
        assertTrue(status, status.contains("\"available\":true") && status.contains("\"enabled\":false"));
    }

    @Test
    public void sessionCommandsReachTheCore() throws Exception {
        // This server socket never accepts, but its backlog of 5 lets a TCP connect complete, so
        // the url test opens a real connection to this port.
        try (ServerSocket socks = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            connected("proxy", socks.getLocalPort());
            // A missing key is reported as BAD_ARGS naming it, groupTag checked before
            // outboundTag.
            assertEquals("error selectOutbound BAD_ARGS \"Missing groupTag\" null", call("selectOutbound", "{}"));
            assertEquals("error selectOutbound BAD_ARGS \"Missing outboundTag\" null", call("selectOutbound", "{\"groupTag\":\"select\"}"));
            assertEquals("error urlTest BAD_ARGS \"Missing groupTag\" null", call("urlTest", "{}"));

            int from = lines();
            assertEquals("reply selectOutbound null", call("selectOutbound", "{\"groupTag\":\"select\",\"outboundTag\":\"b\"}"));
            await(from, "^event " + CH + "/groups .*\"selected\":\"b\"");
            assertEquals("reply urlTest null", call("urlTest", "{\"groupTag\":\"auto\"}"));
            // urlTest on auto probes outbound a, so a connection to the socks port shows up and
            // later closes.
            await(from, "^event " + CH + "/connections .*\"127.0.0.1:" + socks.getLocalPort());
            await(from, "^event " + CH + "/connections .*\"closedAt\":[1-9]");
            // Lower-case "global" comes back as "Global", the mode named in the config's route
            // rule.
            assertEquals("reply setClashMode null", call("setClashMode", "{\"mode\":\"global\"}"));
            await(from, "^event " + CH + "/clash_mode \"Global\"");
            assertEquals("reply setSystemProxyEnabled null", call("setSystemProxyEnabled", "{\"enabled\":true}"));
            await(from, "^event " + CH + "/logs .*system proxy enabled");
            assertTrue(call("getSystemProxyStatus", "null").contains("\"enabled\":true"));
            // An unknown connection id still gets a null reply.
            assertEquals("reply closeConnection null", call("closeConnection", "{\"id\":\"x\"}"));
            assertEquals("reply closeAllConnections null", call("closeAllConnections", "null"));

            from = lines();
            // Reloading starts the core again from the same config, so the selector falls back to
            // a, its first outbound.
            assertEquals("reply reloadConfig null", call("reloadConfig", "null"));
            await(from, "^event " + CH + "/logs .*sing-box started");
            await(from, "^event " + CH + "/groups .*\"selected\":\"a\"");
            // The reply isn't checked; the failure surfaces on the alerts stream.
            call("selectOutbound", "{\"groupTag\":\"select\",\"outboundTag\":\"zzz\"}");
            await(from, "^event " + CH + "/alerts \"selectOutbound failed: outbound not found in selector: zzz\"");
        }
    }

    @Test
    public void formatAndCheckConfig() {
        // The content comes back reindented with two spaces, as a JSON string with its escapes.
        assertEquals("reply formatConfig \"{\\n  \\\"a\\\": 1\\n}\"", call("formatConfig", "{\"content\":\"{\\\"a\\\":1}\"}"));
        assertTrue(call("formatConfig", "{\"content\":\"{bad\"}").startsWith("error formatConfig FORMAT_ERROR \"decode config: "));
        assertEquals("error formatConfig BAD_ARGS \"Missing content\" null", call("formatConfig", "{}"));
        assertEquals("reply checkConfig null", call("checkConfig", new JSONObject(Map.of("content", config(1))).toString()));
        // Config errors name the path of the failing element, here outbounds[0].
        assertEquals("error checkConfig INVALID_CONFIG \"outbounds[0]: unknown outbound type: nope\" null",
                call("checkConfig", "{\"content\":\"{\\\"outbounds\\\":[{\\\"type\\\":\\\"nope\\\"}]}\"}"));
        assertEquals("error checkConfig BAD_ARGS \"Missing content\" null", call("checkConfig", "{}"));
    }

    @Test
    public void requestVpnPermission() {
        int from = lines();
        // send rather than call, since the reply waits for the permission activity's result.
        send(CH + " requestVPNPermission null");
        pump();
        // VpnService.prepare returns a consent intent here, which the plugin starts for a result.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(request.intent.filterEquals(VpnService.prepare(activity)));
        // Cancelling the consent makes the pending call reply false.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(await(from, "^reply ").endsWith("requestVPNPermission false"));

        // With prepare returning null, permission counts as granted and the call answers true
        // without an activity.
        ShadowVpnService.setPrepareResult(null);
        assertEquals("reply requestVPNPermission true", call("requestVPNPermission", "null"));
        activity.getFlutterEngine().detachFromActivity();
        // Once the engine is detached from its activity, the call replies false.
        assertEquals("reply requestVPNPermission false", call("requestVPNPermission", "null"));
    }

    @Test
    public void stunTest() throws Exception {
        int from = lines();
        // The call itself succeeds; the bad port arrives later as an error event on the stun
        // stream.
        assertEquals("reply startStunTest null", call("startStunTest", "{\"server\":\"127.0.0.1:99999\"}"));
        await(from, "^event-error " + CH + "/stun STUN_FAILED \"port out of range");

        StunResponder responder = new StunResponder(0).start();
        // A bound UDP socket that never answers keeps a test running until it is stopped.
        try (DatagramSocket silent = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            // Stopped without and with a running service, the test sends nothing more.
            for (boolean service : new boolean[]{false, true}) {
                if (service) {
                    connected("proxy", 1);
                }
                from = lines();
                call("startStunTest", "{\"server\":\"127.0.0.1:" + silent.getLocalPort() + "\"}");
                assertEquals("reply stopStunTest null", call("stopStunTest", "null"));
                // Waits 4 s so that any late event from the stopped test would show up.
                for (long end = System.currentTimeMillis() + 4000; System.currentTimeMillis() < end; sleep(50)) {
                    pump();
                }
                assertEquals(List.of(), events(from, "stun"));
            }
            from = lines();
            call("startStunTest", "{\"server\":\"127.0.0.1:" + responder.port() + "\"}");
            // Against the responder the test reaches the done phase, reporting the address seen
            // from loopback.
            String done = await(from, "^event " + CH + "/stun .*\"phase\":\"done\"");
            assertTrue(done, done.contains("\"externalAddress\":\"127.0.0.1:"));
        } finally {
            responder.close();
        }
    }

    @Test
    public void networkQualityTest() throws Exception {
        QualityPeer peer = new QualityPeer(0).start();
        try {
            // The core reads its test peer from this property; port 1 on loopback makes the first
            // run fail.
            System.setProperty("libbox.networkquality.peer", "http://127.0.0.1:1");
            int from = lines();
            assertEquals("reply startNetworkQualityTest null", call("startNetworkQualityTest", "null"));
            await(from, "^event-error " + CH + "/network_quality QUALITY_FAILED ");

            System.setProperty("libbox.networkquality.peer", peer.address());
            from = lines();
            // Start and stop are sent back to back without awaiting replies, so the stop meets a
            // running test.
            send(CH + " startNetworkQualityTest null");
            send(CH + " stopNetworkQualityTest null");
            for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; sleep(50)) {
                pump();
            }
            assertEquals(List.of(), events(from, "network_quality"));

            connected("proxy", 1);
            from = lines();
            call("startNetworkQualityTest", "null");
            await(from, "^event " + CH + "/network_quality .*\"isRunning\":true");
            // Progress arrives with isRunning true, and the final event has isRunning false and a
            // nonzero download capacity.
            String result = await(from, "^event " + CH + "/network_quality .*\"isRunning\":false");
            assertTrue(result, Pattern.compile("\"downloadCapacityBps\":[1-9]").matcher(result).find());
        } finally {
            // Cleared in finally so later tests don't inherit the peer address.
            System.clearProperty("libbox.networkquality.peer");
            peer.close();
        }
    }

    @Test
    public void streamsFollowTheCore() {
        int from = lines();
        connected("proxy", 1);
        // Each stream delivers its first content once connected: traffic with goroutines, logs,
        // groups, both clash modes and the current Rule mode.
        await(from, "^event " + CH + "/traffic \\{.*\"goroutines\":[1-9]");
        await(from, "^event " + CH + "/logs .*\"message\":\"sing-box started");
        await(from, "^event " + CH + "/groups .*\"tag\":\"select\"");
        await(from, "^event " + CH + "/clash_modes \\[\"Rule\",\"Global\"\\]");
        await(from, "^event " + CH + "/clash_mode \"Rule\"");
        // The system ends the service: the core's command server closes under the client.
        services.remove(RalsavoProxyService.class.getName()).destroy();
        await(from, "^event " + CH + "/alerts \"Command client disconnected: command server closed\"");
        assertEquals(List.of("1", "2", "0"), events(from, "state"));
        // A cancelled stream stops its collection, so once the service's own collectors are gone
        // each stream keeps just the console's one collector, however often it listens again.
        ralsavo.engine.RalsavoEngine engine = ralsavo.engine.RalsavoEngine.Companion.getInstance(RuntimeEnvironment.getApplication());
        for (String line : "cancel state,listen state,cancel traffic,listen traffic".split(",")) {
            // "cancel state" goes out as "cancel flutter_ralsavo_client/state", and each reply is
            // awaited before the next line.
            await(lines(), "^reply " + send(line.replace(" ", " " + CH + "/")));
        }
        List<Integer> counts = null;
        // The counts can lag the replies, so they are polled for up to 3 s.
        for (long end = System.currentTimeMillis() + 3000; !List.of(1, 1).equals(counts) && System.currentTimeMillis() < end; sleep(10)) {
            pump();
            counts = List.of(engine.getStatus().getSubscriptionCount().getValue(), engine.getMapFlow().getSubscriptionCount().getValue());
        }
        assertEquals(List.of(1, 1), counts);
    }

    @Test
    public void defaultNetworkReachesTheCore() throws Exception {
        connected("proxy", 1);
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // The app's network callback is taken from those registered on the shadow
        // ConnectivityManager and driven by hand.
        NetworkMonitor monitor = (NetworkMonitor) shadowOf(cm).getNetworkCallbacks().stream()
                .filter(NetworkMonitor.class::isInstance).findFirst().get();
        // A real host interface is used, so the logged index can be compared with its own.
        java.net.NetworkInterface nic = java.net.NetworkInterface.getNetworkInterfaces().nextElement();
        Network network = ShadowNetwork.newInstance(77);
        LinkProperties lp = new LinkProperties();
        lp.setInterfaceName(nic.getName());
        shadowOf(cm).setLinkProperties(network, lp);
        int from = lines();
        monitor.onAvailable(network);
        // The name is matched literally and must be followed by the host's index for that
        // interface.
        await(from, Pattern.quote("updated default interface " + nic.getName() + ", index ") + nic.getIndex() + "\"");
        LinkProperties changed = new LinkProperties();
        changed.setInterfaceName("nosuch0");
        monitor.onLinkPropertiesChanged(network, changed);
        // An unknown interface name is passed on with index -1.
        await(from, "updated default interface nosuch0, index -1\"");
        from = lines();
        monitor.onLost(network);
        await(from, "\"message\":\"no default interface\"");
    }

    @Test
    public void serviceNotification() {
        connected("proxy", 1);
        Service service = services.get(RalsavoProxyService.class.getName()).get();
        // Title and channel come from the notification map in connectArgs.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Proxyline on", notification.extras.getString(Notification.EXTRA_TITLE));
        NotificationChannel channel = service.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
        assertFalse(channel.canShowBadge());
        assertEquals("Proxyline", channel.getName());
        // The text follows the traffic in the core's status.
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        String text = null;
        // The text appears only after the core's first status, so it is polled for up to 5 s.
        for (long end = System.currentTimeMillis() + 5000; text == null && System.currentTimeMillis() < end; sleep(10)) {
            pump();
            text = shadowOf(manager).getNotification(1001).extras.getString(Notification.EXTRA_TEXT);
        }
        // With no traffic both rates read 0 B/s.
        assertEquals("↑ 0 B/s  ↓ 0 B/s", text);
        // The stop button stops the service as disconnect does.
        Notification.Action stop = notification.actions[0];
        assertEquals("Halt", stop.title.toString());
        int from = lines();
        try {
            // Sending the PendingIntent stands in for tapping the button.
            stop.actionIntent.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        await(from, "^event " + CH + "/state 0");
        assertTrue(shadowOf(service).isForegroundStopped());
        awaitServicesStopped();
        assertTrue(services.isEmpty());
    }

    @Test
    public void openNotificationSettings() {
        String main = "com.unithostline.proxyline/main";
        // This goes to the activity's own method channel, not the plugin's.
        assertEquals("reply openNotificationSettings null", call(main, "openNotificationSettings", "null"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.getAction());
        assertEquals(activity.getPackageName(), intent.getStringExtra("android.provider.extra.APP_PACKAGE"));
        // Methods that channel doesn't handle reply notImplemented, with nothing after the method
        // name.
        assertEquals("notImplemented openSettings", call(main, "openSettings", "null"));
    }
}
