/*
 * Robolectric tests of JivoChatFragment, driven by hand through attach, create, view creation and
 * start against a live graph from Jivo.init and a local ChatBackendPeer. They check that the view
 * mirrors view-model and repository state, and that JivoChatFragmentConsumer callbacks route
 * picker and permission results. They also check that the insets listener pads by the system bars,
 * and that the chat starts its socket service and renders form items whose buttons reply to the
 * server. Setup drains queued activity starts, and the peer is closed after each test.
 */
package com.fensanix.sdk.ui.chat;

import static com.fensanix.sdk.JivoTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Insets;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.LinearLayout;
import androidx.core.view.WindowInsetsCompat;
import com.fensanix.sdk.Jivo;
import com.fensanix.sdk.di.SdkComponent;
import com.fensanix.sdk.model.pojo.config.Config;
import com.fensanix.sdk.model.repository.connection.ConnectionState;
import com.fensanix.sdk.socket.JivoWebSocketService;
import com.unithostline.proxyline.R;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import peer.ChatBackendPeer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(sdk = 35)
public class JivoChatFragmentTest {
    private final ChatBackendPeer peer = new ChatBackendPeer("w1", "s1");
    private SdkComponent c;
    /**
     * The activity is fully set up; the fragment is never added through a FragmentManager, so its
     * lifecycle methods are called directly.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final JivoChatFragment fragment = new JivoChatFragment();
    private View view;

    @Before
    public void show() throws Exception {
        c = Jivo.init(activity, "w1", peer.start().configHost());
        // Injection happens before any lifecycle call, so the fragment's dependencies exist by the
        // time it builds its view.
        Jivo.inject(fragment);
        fragment.onAttach(activity);
        fragment.onCreate(null);
        // There is no container and no saved state; the returned root is the view every lookup
        // searches.
        view = fragment.performCreateView(LayoutInflater.from(activity), null, null);
        fragment.onStart();
        // Idling delivers work and observer updates posted during onStart.
        ShadowLooper.idleMainLooper();
        // The empty loop discards every queued activity start, so later getNextStartedActivity
        // calls see only what each test triggers.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the notification permission request is optional
        }
    }

    @After
    public void close() throws Exception {
        peer.close();
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void screenShowsObservedValues() throws Exception {
        // Before any connection the input panel is hidden and the notice shows the unlicensed
        // string.
        assertEquals(View.GONE, view.findViewById(R.id.jivo_input_panel).getVisibility());
        assertEquals(activity.getString(R.string.jivo_unlicensed), text(R.id.jivo_notice));

        // Disconnected(3000) shows a countdown from 3, and advancing the looper one second shows
        // 2, so the delay counts down in whole seconds.
        c.getConnectionStateRepository().get().setState(new ConnectionState.Disconnected(3000));
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.jivo_status_reconnect, 3), text(R.id.jivo_status));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.jivo_status_reconnect, 2), text(R.id.jivo_status));

        ((EditText) view.findViewById(R.id.jivo_input)).setText("hi");
        // Text flows both ways between the EditText and the view model, and send is enabled only
        // while the text is non-empty.
        assertEquals("hi", fragment.getViewModel().getText().getValue());
        assertTrue(view.findViewById(R.id.jivo_send).isEnabled());
        fragment.getViewModel().setText("");
        assertEquals("", text(R.id.jivo_input));
        assertFalse(view.findViewById(R.id.jivo_send).isEnabled());

        // Kind 2 given null leaves the attach error hidden; kind 1 given a document uri while
        // disconnected shows the not-connected message.
        new JivoChatFragmentConsumer(fragment, 2).onActivityResult(null);
        assertEquals(View.GONE, view.findViewById(R.id.jivo_attach_error).getVisibility());
        new JivoChatFragmentConsumer(fragment, 1).onActivityResult(Uri.parse("content://docs/a.txt"));
        assertEquals(activity.getString(R.string.jivo_attach_not_connected), text(R.id.jivo_attach_error));
        assertEquals(View.VISIBLE, view.findViewById(R.id.jivo_attach_error).getVisibility());
    }

    @Test
    public void permissionDialogAndInsets() {
        // Kind 0 given true opens the GET_CONTENT picker; given false it shows a dialog whose
        // negative button only dismisses it, while the positive button opens this package's
        // app-details settings.
        new JivoChatFragmentConsumer(fragment, 0).onActivityResult(true);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());

        new JivoChatFragmentConsumer(fragment, 0).onActivityResult(false);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        new JivoChatFragmentConsumer(fragment, 0).onActivityResult(false);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        // System-bar insets are left 1, top 2, right 3 and bottom 4; the listener copies only top
        // and bottom into the target's padding.
        WindowInsets insets = new WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), Insets.of(1, 2, 3, 4)).build();
        View target = new View(activity);
        new JivoChatFragmentInsetsListener().onApplyWindowInsets(target, WindowInsetsCompat.toWindowInsetsCompat(insets));
        assertEquals(2, target.getPaddingTop());
        assertEquals(4, target.getPaddingBottom());
    }

    @Test
    public void chatConnectsByItselfAndFormsGoFromList() throws Exception {
        // Once siteId is stored the fragment has asked for JivoWebSocketService; Robolectric only
        // records that request, so the service is built here from the recorded intent.
        waitFor(() -> "s1".equals(c.getStorage().get().getSiteId()));
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(JivoWebSocketService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(JivoWebSocketService.class, started).create().startCommand(0, 1);
        waitFor(() -> text(R.id.jivo_status).equals(activity.getString(R.string.jivo_status_connected))
                && !c.getProfileRepository().get().getState().getId().isEmpty());
        String id = c.getProfileRepository().get().getState().getId();
        // Each form becomes one child of the message list, which is why the count reaches 2.
        peer.send(id, Map.of("type", "atom/contact.form", "data", ""));
        peer.send(id, Map.of("type", "atom/rate.form", "data", "{}"));
        LinearLayout list = view.findViewById(R.id.jivo_messages);
        waitFor(() -> list.getChildCount() == 2);
        ((EditText) list.findViewById(R.id.name)).setText("Ann");
        ((EditText) list.findViewById(R.id.email)).setText("a@b.co");
        // After name and email are filled, send submits the contact form, and the click on the
        // rating item's second child sends "good", as asserted below.
        list.findViewById(R.id.send).performClick();
        ((LinearLayout) list.getChildAt(1)).getChildAt(1).performClick();
        waitFor(() -> !peer.received(id, "atom/contact.info").isEmpty() && !peer.received(id, "atom/rate").isEmpty());
        assertTrue(peer.received(id, "atom/contact.info").get(0).get("data").toString().contains("a@b.co"));
        assertEquals("{\"rate\":\"good\"}", peer.received(id, "atom/rate").get(0).get("data"));
        // After submission the contact form item shows its sent view.
        waitFor(() -> list.findViewById(R.id.sent).getVisibility() == View.VISIBLE);
    }
}
