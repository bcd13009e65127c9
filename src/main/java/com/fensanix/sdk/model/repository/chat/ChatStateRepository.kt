/*
 * Holds the chat screen's visible and blocked flags in a StateRepository. Each setter runs a named
 * update whose transform copies one flag into the current ChatState.
 */
package com.fensanix.sdk.model.repository.chat

import androidx.lifecycle.LiveData
import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.support.async.Schedulers

/** The chat screen's state, which the socket service reads to know whether to notify. */
class ChatStateRepository(
    schedulers: Schedulers
) : StateRepository<ChatState>(schedulers, "ChatState", ChatState()) {

    /**
     * Returns the base class's observableState as it is, with no mapping.
     */
    val observableChatState: LiveData<ChatState>
        get() = observableState

    fun setVisible(visible: Boolean) {
        // Only visible is copied in; blocked and any other ChatState fields keep their current
        // values.
        updateStateInRepoThread("setVisible") { it.transform { state: ChatState -> state.copy(visible = visible) } }
    }

    fun setBlocked(blocked: Boolean) {
        updateStateInRepoThread("setBlocked") { it.transform { state: ChatState -> state.copy(blocked = blocked) } }
    }
}
