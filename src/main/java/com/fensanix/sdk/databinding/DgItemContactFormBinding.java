/*
 * Holds the views of the contact form list item, looked up once when the binding is made. inflate
 * builds the layout and passes it to bind, which wraps the root. The constructor then finds the
 * caption, three input fields, the send button and the sent label by id.
 */
package com.fensanix.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unithostline.proxyline.R;

/** The views of dg_item_contact_form. */
public final class DgItemContactFormBinding {
    public final LinearLayout root;
    public final TextView caption;
    public final EditText name;
    public final EditText email;
    public final EditText phone;
    public final Button send;
    public final TextView sent;

    /**
     * findViewById returns null for an id the layout lacks, so any of these fields can be null if
     * the layout and these ids don't match.
     */
    private DgItemContactFormBinding(LinearLayout root) {
        this.root = root;
        caption = root.findViewById(R.id.caption);
        name = root.findViewById(R.id.name);
        email = root.findViewById(R.id.email);
        phone = root.findViewById(R.id.phone);
        send = root.findViewById(R.id.send);
        sent = root.findViewById(R.id.sent);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static DgItemContactFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view by hand, so bind always gets the layout's
        // own root rather than the parent. parent may be null only when attachToParent is false,
        // because addView would otherwise throw.
        View view = inflater.inflate(R.layout.dg_item_contact_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The cast throws ClassCastException if the view is not a LinearLayout.
     */
    public static DgItemContactFormBinding bind(View view) {
        return new DgItemContactFormBinding((LinearLayout) view);
    }
}
