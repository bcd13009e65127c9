/*
 * Adapts one of six static mapping functions of ContactFormItemViewModel to a single-argument
 * Kotlin function, chosen by the integer given at construction.
 */
package com.fensanix.sdk.ui.chat.items.contacts;

import kotlin.jvm.functions.Function1;
import com.fensanix.sdk.ui.chat.items.ContactFormEntry;

public final class ContactFormStateCallback implements Function1 {
    // Selects which mapping function this instance forwards to.
    public final int kind;

    public ContactFormStateCallback(int i) {
        kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 to 3 expect a CanSendState and kind 4 a ContactFormEntry; any other value,
        // including negatives, falls to the Boolean branch, and an argument of the wrong type
        // throws a ClassCastException.
        switch (kind) {
            case 0:
                return ContactFormItemViewModel.mapCanSendState((ContactFormItemViewModel.CanSendState) obj);
            case 1:
                return ContactFormItemViewModel.convertCanSendState((ContactFormItemViewModel.CanSendState) obj);
            case 2:
                return ContactFormItemViewModel.readCanSendState((ContactFormItemViewModel.CanSendState) obj);
            case 3:
                return ContactFormItemViewModel.extractCanSendState((ContactFormItemViewModel.CanSendState) obj);
            case 4:
                return ContactFormItemViewModel.mapEntry((ContactFormEntry) obj);
            default:
                return ContactFormItemViewModel.mapFlag((Boolean) obj);
        }
    }
}
