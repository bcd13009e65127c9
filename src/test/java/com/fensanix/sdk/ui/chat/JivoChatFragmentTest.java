package com.fensanix.sdk.ui.chat;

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
import androidx.core.view.WindowInsetsCompat;
import com.fensanix.sdk.di.SdkComponent;
import com.fensanix.sdk.model.pojo.config.Config;
import com.fensanix.sdk.model.repository.connection.ConnectionState;
import com.unithostline.proxyline.R;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(sdk = 35)
public class JivoChatFragmentTest {
    private final SdkComponent c = JivoChatViewModelTest.graph();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final JivoChatFragment fragment = new JivoChatFragment();
    private View view;

    @Before
    public void show() {
        c.inject(fragment);
        fragment.onAttach(activity);
        fragment.onCreate(null);
        view = fragment.performCreateView(LayoutInflater.from(activity), null, null);
        fragment.onStart();
        ShadowLooper.idleMainLooper();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the notification permission request is optional
        }
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void screenShowsObservedValues() throws Exception {
        assertEquals(View.GONE, view.findViewById(R.id.jivo_input_panel).getVisibility());
        assertEquals(activity.getString(R.string.jivo_unlicensed), text(R.id.jivo_notice));

        c.getConnectionStateRepository().get().setState(new ConnectionState.Disconnected(3000));
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.jivo_status_reconnect, 3), text(R.id.jivo_status));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.jivo_status_reconnect, 2), text(R.id.jivo_status));

        ((EditText) view.findViewById(R.id.jivo_input)).setText("hi");
        assertEquals("hi", fragment.getViewModel().getText().getValue());
        assertTrue(view.findViewById(R.id.jivo_send).isEnabled());
        fragment.getViewModel().setText("");
        assertEquals("", text(R.id.jivo_input));
        assertFalse(view.findViewById(R.id.jivo_send).isEnabled());

        new JivoChatFragmentConsumer(fragment, 2).onActivityResult(null);
        assertEquals(View.GONE, view.findViewById(R.id.jivo_attach_error).getVisibility());
        new JivoChatFragmentConsumer(fragment, 1).onActivityResult(Uri.parse("content://docs/a.txt"));
        assertEquals(activity.getString(R.string.jivo_attach_not_connected), text(R.id.jivo_attach_error));
        assertEquals(View.VISIBLE, view.findViewById(R.id.jivo_attach_error).getVisibility());
    }

    @Test
    public void permissionDialogAndInsets() {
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

        WindowInsets insets = new WindowInsets.Builder().setInsets(WindowInsets.Type.systemBars(), Insets.of(1, 2, 3, 4)).build();
        View target = new View(activity);
        new JivoChatFragmentInsetsListener().onApplyWindowInsets(target, WindowInsetsCompat.toWindowInsetsCompat(insets));
        assertEquals(2, target.getPaddingTop());
        assertEquals(4, target.getPaddingBottom());
    }
}
