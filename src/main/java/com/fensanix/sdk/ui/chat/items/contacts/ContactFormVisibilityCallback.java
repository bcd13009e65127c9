/*
 * Adapts one of two static ContactFormItemViewHolder callbacks to a Kotlin function of one
 * Boolean, carrying the item binding and the holder so the callback can reach both views and
 * holder state.
 */
package com.fensanix.sdk.ui.chat.items.contacts;

import kotlin.jvm.functions.Function1;
import com.fensanix.sdk.databinding.DgItemContactFormBinding;

public final class ContactFormVisibilityCallback implements Function1 {
    // Selects which view holder callback this instance forwards to.
    public final int kind;
    public final DgItemContactFormBinding binding;
    public final ContactFormItemViewHolder holder;

    public ContactFormVisibilityCallback(DgItemContactFormBinding dgItemContactFormBinding, ContactFormItemViewHolder contactFormItemViewHolder, int i) {
        kind = i;
        binding = dgItemContactFormBinding;
        holder = contactFormItemViewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only kind 0 goes to applyFlag; any other kind, not just 1, goes to refreshFromFlag.
        switch (kind) {
            case 0:
                return ContactFormItemViewHolder.applyFlag(binding, holder, (Boolean) obj);
            default:
                return ContactFormItemViewHolder.refreshFromFlag(binding, holder, (Boolean) obj);
        }
    }
}
