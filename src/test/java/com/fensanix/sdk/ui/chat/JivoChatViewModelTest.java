/*
 * Robolectric tests of JivoChatViewModel over a graph built directly from SdkComponent, plus the
 * ticking of CountDownLiveData. The first test shows repository state merging into one ordered
 * item list and several derived flags. It also shows a message typed while disconnected waiting as
 * pending until the connection state turns Connected, then moving to the send repository. watch
 * keeps each LiveData observed, because derived values update only while an observer is active.
 */
package com.fensanix.sdk.ui.chat;

import static com.fensanix.sdk.JivoTest.waitFor;
import static org.junit.Assert.*;

import androidx.lifecycle.LiveData;
import com.fensanix.sdk.di.SdkComponent;
import com.fensanix.sdk.logger.LogMessage;
import com.fensanix.sdk.model.pojo.socket.SocketMessage;
import com.fensanix.sdk.model.repository.connection.ConnectionState;
import com.fensanix.sdk.support.vm.CountDownLiveData;
import com.fensanix.sdk.ui.chat.items.*;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class JivoChatViewModelTest {
    /** A graph that asks no server: its repositories are fed by hand. */
    public static SdkComponent graph() {
        return new SdkComponent(RuntimeEnvironment.getApplication(), "w1", "localhost");
    }

    private static <T> LiveData<T> watch(LiveData<T> data) {
        // An empty observeForever observer makes the LiveData active without a lifecycle owner,
        // keeping getValue current.
        data.observeForever(v -> { });
        return data;
    }

    private static String kinds(List<ChatEntry> items) {
        // Joins simple class names so the whole item order can be checked with one string.
        return items.stream().map(e -> e.getClass().getSimpleName()).collect(Collectors.joining(","));
    }

    @Test
    public void repositoriesMapToItemsAndPendingMessageGoesOnConnect() throws Exception {
        SdkComponent c = graph();
        JivoChatViewModel vm = c.getChatViewModelFactory().get().create(JivoChatViewModel.class);
        LiveData<List<ChatEntry>> items = watch(vm.getItems());
        LiveData<Boolean> canSend = watch(vm.getCanSend());
        LiveData<Boolean> canAttach = watch(vm.getCanAttach());
        LiveData<Boolean> empty = watch(vm.isEmpty());
        LiveData<Long> last = watch(vm.getLastMessageTime());
        LiveData<Boolean> online = watch(vm.getAgentsOnline());
        LiveData<Boolean> loading = watch(vm.getLoadingHistory());
        c.getPaginationRepository().get().setLoading(true);
        // Profile id "me" decides which history message counts as the client's own: h2 from "me"
        // becomes a ClientMessageEntry and h1 from a1 an AgentMessageEntry.
        c.getProfileRepository().get().setId("me");
        c.getHistoryRepository().get().addMessages(List.of(
                new SocketMessage(SocketMessage.TYPE_MESSAGE, "hello", "h1", "a1", 10L),
                new SocketMessage(SocketMessage.TYPE_MESSAGE, "hi", "h2", "me", 20L)));
        c.getAgentRepository().get().updateAgentName("a1", "Ann");
        c.getAgentRepository().get().updateAgentStatus("a1", "online");
        // The unsupported message at timestamp 15 sorts between 10 and 20; the log event, contact
        // form and typing entries follow after all messages.
        c.getUnsupportedRepository().get().addMessage(new SocketMessage("x/y", "", "u1", "a1", 15L));
        c.getLogsRepository().get().add(new LogMessage.Disconnected(1006, "gone"));
        c.getContactFormRepository().get().showForm();
        c.getTypingRepository().get().agentTyping("a1");
        // Agent status is applied asynchronously, so the wait also covers online turning true.
        waitFor(() -> items.getValue() != null && items.getValue().size() == 6 && Boolean.TRUE.equals(online.getValue()));
        assertEquals("AgentMessageEntry,UnsupportedEntry,ClientMessageEntry,EventEntry,ContactFormEntry,TypingEntry", kinds(items.getValue()));
        // Both agent entries resolve a1 to the name stored in the agent repository.
        assertEquals("Ann", ((AgentMessageEntry) items.getValue().get(0)).getAgent().getName());
        assertEquals("Ann", ((TypingEntry) items.getValue().get(5)).getAgents().get(0).getName());
        assertEquals(false, empty.getValue());
        // The last message time is h2's 20, the largest timestamp.
        assertEquals(Long.valueOf(20), last.getValue());
        assertEquals(true, loading.getValue());

        // With empty text, sending is disabled and sendMessage returns false without clearing
        // anything.
        assertEquals(false, canSend.getValue());
        assertFalse(vm.sendMessage());
        vm.setText("question");
        assertEquals(true, canSend.getValue());
        // Attaching stays off while the connection state is not Connected.
        assertEquals(false, canAttach.getValue());
        // The send clears the text, and because there is no connection the message shows as a
        // pending client entry.
        assertTrue(vm.sendMessage());
        assertEquals("", vm.getText().getValue());
        waitFor(() -> items.getValue().stream().anyMatch(e -> e instanceof ClientMessageEntry
                && JivoChatViewModel.STATUS_PENDING.equals(((ClientMessageEntry) e).getStatus())));

        // Connecting flushes the pending message into the send repository with its text, and
        // attaching becomes allowed.
        c.getConnectionStateRepository().get().setState(ConnectionState.Connected.INSTANCE);
        waitFor(() -> c.getPendingRepository().get().getState().getMessage() == null
                && c.getSendMessageRepository().get().getState().getMessages().size() == 1);
        assertEquals("question", c.getSendMessageRepository().get().getState().getMessages().get(0).getText());
        assertEquals(true, canAttach.getValue());
    }

    @Test
    public void countDownTicksEachSecondUntilZeroOrStopped() {
        CountDownLiveData count = new CountDownLiveData();
        watch(count);
        // start(2) publishes 2 right away and then drops by one each second.
        count.start(2);
        ShadowLooper.idleMainLooper();
        assertEquals(Long.valueOf(2), count.getValue());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Long.valueOf(1), count.getValue());
        // stop freezes the value, so five more seconds leave it at 1.
        count.stop();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(Long.valueOf(1), count.getValue());
        // A new start restarts from 3; after ten seconds it rests at 0 rather than going below.
        count.start(3);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(Long.valueOf(0), count.getValue());
    }
}
