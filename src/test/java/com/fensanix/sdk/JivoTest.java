/*
 * End-to-end Robolectric tests that start the SDK through Jivo.init against a local
 * ChatBackendPeer, which serves widget w1 as site s1. They cover config and history loading,
 * push-token subscription and push handling, the websocket service routing server messages into
 * repositories, uploads and signed media, and reconnecting when the socket closes. Each test
 * starts the peer first, because start() yields the config host. The SDK's results arrive
 * asynchronously, so waitFor pumps the main looper until a condition holds. The peer is closed
 * after every test.
 */
package com.fensanix.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.net.Uri;
import android.os.Looper;
import androidx.lifecycle.ViewModel;
import com.fensanix.sdk.di.SdkComponent;
import com.fensanix.sdk.model.pojo.file.JivoMediaFile;
import com.fensanix.sdk.model.pojo.message.ClientMessage;
import com.fensanix.sdk.model.repository.connection.ConnectionState;
import com.fensanix.sdk.model.repository.contacts.ContactForm;
import com.fensanix.sdk.model.repository.media.Media;
import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.model.pojo.config.Config;
import com.fensanix.sdk.socket.JivoWebSocketService;
import com.fensanix.sdk.socket.states.ServiceState;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.function.BooleanSupplier;
import javax.inject.Provider;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import peer.ChatBackendPeer;

/** The SDK from Jivo.init against the local chat backend: graph, use cases, push, socket service, repositories. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(sdk = 35)
public class JivoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Peer for widget "w1" whose config answers with site id "s1"; init treats that site id
     * appearing in storage as the sign that config has loaded.
     */
    private final ChatBackendPeer peer = new ChatBackendPeer("w1", "s1");

    /** Runs the main looper until cond holds (10 s at most). */
    public static void waitFor(BooleanSupplier cond) throws Exception {
        // The condition is checked before the deadline, so a condition that holds at the last
        // moment still passes; the 20 ms sleep lets background network threads progress between
        // idles.
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
        // A final idle flushes callbacks posted by the work that made cond true, so the caller's
        // assertions see settled state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SdkComponent init() throws Exception {
        // start() must run before Jivo.init because it supplies the host the config is loaded
        // from.
        SdkComponent c = Jivo.init(app, "w1", peer.start().configHost());
        waitFor(() -> "s1".equals(c.getStorage().get().getSiteId()));
        return c;
    }

    @After
    public void close() {
        // Closing a peer the test already closed throws, and that exception is swallowed here.
        try {
            peer.close();
        } catch (Exception alreadyClosed) {
            // closedSocketReconnectsOnlyWhileChatShows closes it itself
        }
    }

    @Test
    public void graphLoadsConfigHistoryPushAndHandlesPush() throws Exception {
        try {
            // Sent before the SDK exists, so this message can reach it only through history
            // loading, which accounts for the single message counted below.
            peer.send("c1", Map.of("type", "atom/message", "from", "a1", "data", "earlier", "id", "m1", "created_ts", 1));
        } catch (java.io.IOException notConnected) {
            // the message is in c1's history all the same
        }
        // Storage is written before init, so the SDK starts as client c1 with push token "tok"
        // already known, and that token is what gets subscribed at the peer.
        SharedStorage pre = new SharedStorage(app);
        pre.setClientId("c1");
        pre.setPushToken("tok");
        SdkComponent c = init();
        assertFalse(c.getStorage().get().getLicense());
        // The graph's Moshi must resolve Config to its generated adapter rather than a reflective
        // one.
        assertTrue(c.getMoshi().get().adapter(Config.class).toString().startsWith("GeneratedJsonAdapter(Config)"));
        // Every provider in the chat item map must build a ViewModel, which checks each binding at
        // once.
        for (Provider<?> item : c.getChatItemViewModels().get().values()) assertTrue(item.get() instanceof ViewModel);
        waitFor(() -> c.getHistoryRepository().get().getState().getMessages().size() == 1);
        waitFor(() -> c.getStorage().get().getPushSubscribed());
        assertEquals("tok", peer.pushToken("c1"));

        // A text push is accepted: its msg_id is reported delivered to the peer, its text becomes
        // a notification, and it joins history, making two messages.
        assertTrue(Jivo.handleRemoteMessage(Map.of("payload",
                "{\"type\":\"text\",\"title\":\"Ann\",\"text\":\"new msg\",\"msg_id\":\"p1\",\"created_ts\":7}")));
        waitFor(() -> peer.delivered().contains("p1"));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals("new msg", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.text"));
        waitFor(() -> c.getHistoryRepository().get().getState().getMessages().size() == 2);
        // Both a payload that is not JSON and a map with no payload key are rejected with false.
        assertFalse(Jivo.handleRemoteMessage(Map.of("payload", "not json")));
        assertFalse(Jivo.handleRemoteMessage(Map.of("type", "other", "title", "", "text", "")));

        Jivo.unsubscribeFromPush();
        waitFor(() -> peer.pushToken("c1") == null && !c.getStorage().get().getPushSubscribed());
    }

    @Test
    public void unknownWidgetReportsErrorAndUseCasesWaitForConfig() throws Exception {
        // An unknown widget makes the config use case report an error containing "unknown widget",
        // and siteId stays empty.
        SdkComponent c = Jivo.init(app, "nope", peer.start().configHost());
        List<String> errors = new ArrayList<>();
        c.getSdkConfigUseCase().get().execute(config -> Unit.INSTANCE, e -> {
            errors.add(e);
            return Unit.INSTANCE;
        });
        waitFor(() -> !errors.isEmpty());
        assertTrue(errors.get(0), errors.get(0).contains("unknown widget"));
        assertEquals("", c.getStorage().get().getSiteId());
        // With a token and client id stored but no config, neither push subscription nor history
        // loading reaches the peer; the 300 ms sleep gives any request time to arrive before these
        // negative checks.
        c.getStorage().get().setPushToken("tok");
        c.getStorage().get().setClientId("c1");
        c.getSubscribePushTokenUseCase().get().execute();
        c.getHistoryUseCase().get().execute();
        Thread.sleep(300);
        assertNull(peer.pushToken("c1"));
        assertTrue(c.getHistoryRepository().get().getState().getMessages().isEmpty());
    }

    @Test
    public void socketServiceMovesRepositories() throws Exception {
        SdkComponent c = init();
        // Custom data set before the service starts is sent once the socket connects, as a JSON
        // object string under atom/custom.data.
        Jivo.setCustomData("plan", "trial");
        // startCommand(0, 1) calls onStartCommand with flags 0 and startId 1 on a service
        // Robolectric built directly.
        JivoWebSocketService service = Robolectric.buildService(JivoWebSocketService.class).create().startCommand(0, 1).get();
        waitFor(() -> service.getState() == ServiceState.Connected.INSTANCE
                && c.getConnectionStateRepository().get().getState() == ConnectionState.Connected.INSTANCE);
        // The profile id is the client id the peer keys its history and received messages by, so
        // it is read only after it becomes non-empty.
        waitFor(() -> !c.getProfileRepository().get().getState().getId().isEmpty());
        String id = c.getProfileRepository().get().getState().getId();
        waitFor(() -> !peer.received(id, "atom/custom.data").isEmpty());
        assertEquals("{\"plan\":\"trial\"}", peer.received(id, "atom/custom.data").get(0).get("data"));

        // The second argument transmits the message; it goes from "sending" to "sent" and also
        // lands in history.
        c.getSendMessageRepository().get().sendMessage(new ClientMessage("x1", "hello", 5, "sending"),
                m -> c.getTransmitter().get().sendMessage(m));
        waitFor(() -> c.getHistoryRepository().get().getState().getMessages().size() == 1
                && "sent".equals(c.getSendMessageRepository().get().getState().getMessages().get(0).getStatus()));
        assertEquals("hello", peer.history(id).get(0).get("data"));
        // Each type is routed to its own repository: agent.name names a1, message adds a second
        // history entry, typing marks the agent typing, the two forms are shown with rate settings
        // parsed from data, and the unknown type goes to unsupported.
        peer.send(id, Map.of("type", "atom/agent.name", "from", "a1", "data", "Ann"));
        peer.send(id, Map.of("type", "atom/message", "from", "a1", "data", "hi", "id", "m2", "created_ts", 10));
        peer.send(id, Map.of("type", "atom/typing", "from", "a1", "data", ""));
        peer.send(id, Map.of("type", "atom/contact.form", "data", ""));
        peer.send(id, Map.of("type", "atom/rate.form", "data", "{\"type\":\"stars\"}"));
        peer.send(id, Map.of("type", "weird/thing", "data", "?"));
        waitFor(() -> c.getHistoryRepository().get().getState().getMessages().size() == 2
                && c.getUnsupportedRepository().get().getState().getMessages().size() == 1
                && c.getContactFormRepository().get().getState().getShown()
                && c.getRatingRepository().get().getState().getShown()
                && c.getTypingRepository().get().getState().isAgentTyping());
        assertEquals("stars", c.getRatingRepository().get().getState().getSettings().getType());
        assertEquals("Ann", c.getAgentRepository().get().getAgent("a1").getName());

        // Both replies travel back to the server as atom/contact.info and atom/rate, and the
        // rating is marked sent.
        c.getContactFormRepository().get().sendContactForm(new ContactForm("N", "e@x.co", "1"));
        c.getRatingRepository().get().rate("good");
        waitFor(() -> !peer.received(id, "atom/contact.info").isEmpty() && !peer.received(id, "atom/rate").isEmpty()
                && c.getRatingRepository().get().getState().getSent());
        assertEquals("{\"rate\":\"good\"}", peer.received(id, "atom/rate").get(0).get("data"));
        // A real temp file is uploaded, and the peer stores its body under "<client id>/a.txt";
        // the callback fires once.
        File f = File.createTempFile("upload", ".txt");
        Files.writeString(f.toPath(), "file body");
        List<JivoMediaFile> up = new ArrayList<>();
        c.getUploadRepository().get().upload(new JivoMediaFile(Uri.fromFile(f), "a.txt", "text/plain", null), m -> up.add(m));
        waitFor(() -> !up.isEmpty());
        assertEquals("file body", new String(peer.file(id + "/a.txt")));
        // A file that does not exist sets an error, leaves no entry for its uri, and never calls
        // the callback, so up still holds one item.
        Uri gone = Uri.fromFile(new File(f.getPath() + ".gone"));
        c.getUploadRepository().get().upload(new JivoMediaFile(gone, "b.txt", "text/plain", null), m -> up.add(m));
        waitFor(() -> c.getUploadRepository().get().getState().getError() != null);
        assertFalse(c.getUploadRepository().get().getState().getFiles().containsKey(gone.toString()));
        assertEquals(1, up.size());
        List<Media> seen = new ArrayList<>();
        // Observing the uploaded URL eventually yields a Media whose url carries a signature
        // query.
        c.getMediaRepository().get().observeMedia(up.get(0).getUrl()).observeForever(seen::add);
        waitFor(() -> seen.stream().anyMatch(m -> m != null && m.getUrl() != null && m.getUrl().contains("?signature=")));

        // Destroying the service takes the connection state to Stopped.
        service.onDestroy();
        waitFor(() -> c.getConnectionStateRepository().get().getState() == ConnectionState.Stopped.INSTANCE);
    }

    @Test
    public void closedSocketReconnectsOnlyWhileChatShows() throws Exception {
        SdkComponent c = init();
        // The peer is closed right after init, so the service's socket cannot connect.
        peer.close();
        c.getChatStateRepository().get().setVisible(true);
        waitFor(() -> c.getChatStateRepository().get().getState().getVisible());
        JivoWebSocketService service = Robolectric.buildService(JivoWebSocketService.class).create().startCommand(0, 1).get();
        waitFor(() -> service.getState() instanceof ServiceState.Disconnected);
        // With the chat visible the service waits to reconnect; the 3000 is the delay that
        // JivoChatFragmentTest shows as a 3-second countdown.
        assertEquals(new ConnectionState.Disconnected(3000), c.getConnectionStateRepository().get().getState());
        c.getChatStateRepository().get().setVisible(false);
        waitFor(() -> !c.getChatStateRepository().get().getState().getVisible());
        // Once the chat is hidden, a new start command (startId 2) makes the service stop itself
        // instead of reconnecting.
        service.onStartCommand(null, 0, 2);
        waitFor(() -> service.getState() == ServiceState.Stopped.INSTANCE);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
