/*
 * Combines two sources into one button State: the history repository's unread count and the
 * storage's unlicensed flag. Each source event goes through a ContactFormViewModelCallback with
 * its own number. The companion functions each copy a single field into the current state, so an
 * event from one source keeps the other's last value.
 */
package com.fensanix.sdk.ui.views

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.fensanix.sdk.model.repository.history.HistoryRepository
import com.fensanix.sdk.model.repository.history.HistoryState
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.ui.chat.items.contacts.ContactFormViewModelCallback

/** The chat button: its badge counts the unread messages; it hides while the widget is unlicensed. */
class JivoChatButtonViewModel(historyRepository: HistoryRepository, storage: SharedStorage) : ViewModel() {
    /**
     * Starts from State(), visible with no unread messages, until either source emits.
     */
    val state: LiveData<State> = MediatorLiveData(State()).apply {
        addSource(historyRepository.observableState) { ContactFormViewModelCallback(this, 7).invoke(it) }
        addSource(storage.observableUnlicensed) { ContactFormViewModelCallback(this, 8).invoke(it) }
    }

    data class State(val unread: Int = 0, val visible: Boolean = true)

    companion object {
        @Suppress("UNCHECKED_CAST")
        private fun update(liveData: MediatorLiveData<*>, change: (State) -> State): Any {
            val data = liveData as MediatorLiveData<State>
            data.value = change(data.value ?: State())
            return Unit
        }

        /**
         * Only the unread count changes, so 3 unread messages give unread 3 with visible left as
         * it was.
         */
        @JvmStatic
        fun updateFromHistoryState(liveData: MediatorLiveData<*>, state: HistoryState): Any =
            update(liveData) { it.copy(unread = state.unreadCount) }

        /**
         * An unlicensed widget hides the button: true gives visible false.
         */
        @JvmStatic
        fun updateFromFlag(liveData: MediatorLiveData<*>, unlicensed: Boolean): Any =
            update(liveData) { it.copy(visible = !unlicensed) }
    }
}
