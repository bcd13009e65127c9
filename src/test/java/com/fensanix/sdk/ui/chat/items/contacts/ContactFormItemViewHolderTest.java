/*
 * Drives the contact-form chat item through its view holder, using a real inflated layout and the
 * view model taken from the test dependency graph. Typing into the binding's fields sets field
 * errors and the send button's state. The click submits the form, which ends up in the shared
 * repository's state. Rebinding with the sent flag switches the item to its sent layout.
 */
package com.fensanix.sdk.ui.chat.items.contacts;

import static com.fensanix.sdk.JivoTest.waitFor;
import static org.junit.Assert.*;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.fensanix.sdk.databinding.DgItemContactFormBinding;
import com.fensanix.sdk.di.SdkComponent;
import com.fensanix.sdk.model.repository.contacts.ContactForm;
import com.fensanix.sdk.model.repository.contacts.ContactFormRepository;
import com.fensanix.sdk.ui.chat.JivoChatViewModelTest;
import com.fensanix.sdk.ui.chat.items.ContactFormEntry;
import com.unithostline.proxyline.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ContactFormItemViewHolderTest {
    @Test
    public void fieldsCheckedThenFormSentAndShownAsSent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SdkComponent c = JivoChatViewModelTest.graph();
        ContactFormRepository repository = c.getContactFormRepository().get();
        ContactFormItemViewModel vm = (ContactFormItemViewModel) c.getChatItemViewModels().get().get("contact_form").get();
        Fragment owner = new Fragment();
        // The fragment only serves as the owner handed to the holder, so its create and start
        // callbacks run before any bind.
        owner.onCreate(null);
        owner.onStart();
        DgItemContactFormBinding b = DgItemContactFormBinding.inflate(LayoutInflater.from(context), null, false);
        ContactFormItemViewHolder holder = new ContactFormItemViewHolder(b, owner, vm);
        // Entry version 1 carries a form with only a name and sent false, so the name is
        // prefilled, the empty email and phone keep send disabled, and the caption is the offline
        // one.
        holder.bind(new ContactFormEntry("cf", 1, new ContactForm("Ann", "", ""), false));
        assertEquals("Ann", b.name.getText().toString());
        assertFalse(b.send.isEnabled());
        assertEquals(context.getString(R.string.jivo_contact_caption_offline), b.caption.getText().toString());

        b.email.setText("bad");
        assertEquals(context.getString(R.string.jivo_contact_email_error), b.email.getError().toString());
        assertFalse(b.send.isEnabled());
        b.email.setText("a@b.co");
        assertNull(b.email.getError());
        // "12" is rejected as a phone number, while "+1 555 0100" is accepted; with all three
        // fields valid, send becomes enabled.
        b.phone.setText("12");
        assertEquals(context.getString(R.string.jivo_contact_phone_error), b.phone.getError().toString());
        assertFalse(b.send.isEnabled());
        b.phone.setText("+1 555 0100");
        assertTrue(b.send.isEnabled());
        b.send.performClick();
        // The submit started by the click need not be finished when performClick returns, so this
        // polls until the repository marks the form sent.
        waitFor(() -> repository.getState().getSent());
        assertEquals(new ContactForm("Ann", "a@b.co", "+1 555 0100"), repository.getState().getForm());

        // Rebinding the same id as version 2 with sent true hides the name field and the button
        // and shows the sent view; a further submit then returns false.
        holder.bind(new ContactFormEntry("cf", 2, repository.getState().getForm(), true));
        assertEquals(View.GONE, b.name.getVisibility());
        assertEquals(View.GONE, b.send.getVisibility());
        assertEquals(View.VISIBLE, b.sent.getVisibility());
        assertFalse(vm.submit());
    }
}
