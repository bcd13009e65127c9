/*
 * Adapts static observer functions to single-argument Kotlin functions that also carry a
 * MediatorLiveData, chosen by an integer kind. Most kinds route a ContactFormEntry or a String
 * into ContactFormItemViewModel, while the last two route into JivoChatButtonViewModel, so one
 * class serves observers of both view models.
 */
package com.fensanix.sdk.ui.chat.items.contacts;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function1;
import com.fensanix.sdk.model.repository.history.HistoryState;
import com.fensanix.sdk.ui.chat.items.ContactFormEntry;
import com.fensanix.sdk.ui.views.JivoChatButtonViewModel;

public final class ContactFormViewModelCallback implements Function1 {
    // Selects which source observer this instance forwards to.
    public final int kind;
    /**
     * Handed unchanged as the first argument to whichever target function the kind selects, so
     * every call from this instance updates the same live data.
     */
    public final MediatorLiveData liveData;

    public ContactFormViewModelCallback(MediatorLiveData mediatorLiveData, int i) {
        kind = i;
        liveData = mediatorLiveData;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 to 3 take a ContactFormEntry, 4 to 6 a String, 7 a HistoryState; every other
        // integer is treated as the Boolean case.
        switch (kind) {
            case 0:
                return ContactFormItemViewModel.updateFromEntry(liveData, (ContactFormEntry) obj);
            case 1:
                return ContactFormItemViewModel.refreshFromEntry(liveData, (ContactFormEntry) obj);
            case 2:
                return ContactFormItemViewModel.applyEntry(liveData, (ContactFormEntry) obj);
            case 3:
                return ContactFormItemViewModel.syncWithEntry(liveData, (ContactFormEntry) obj);
            case 4:
                return ContactFormItemViewModel.updateFromText(liveData, (String) obj);
            case 5:
                return ContactFormItemViewModel.refreshFromText(liveData, (String) obj);
            case 6:
                return ContactFormItemViewModel.applyText(liveData, (String) obj);
            case 7:
                // Kind 7 and the default leave the contacts view model entirely and update the
                // chat button view model instead.
                return JivoChatButtonViewModel.updateFromHistoryState(liveData, (HistoryState) obj);
            default:
                return JivoChatButtonViewModel.updateFromFlag(liveData, (Boolean) obj);
        }
    }
}
