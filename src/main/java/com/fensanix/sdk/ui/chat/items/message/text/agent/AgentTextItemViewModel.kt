/*
 * Maps the bound agent message to its text and to its agent's name for the row.
 */
package com.fensanix.sdk.ui.chat.items.message.text.agent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fensanix.sdk.model.repository.send.ResponseDispatcher
import com.fensanix.sdk.ui.chat.items.AgentMessageEntry

/** An agent's text message row. */
class AgentTextItemViewModel : ViewModel() {
    val entry = MutableLiveData<AgentMessageEntry>()

    @Suppress("UNCHECKED_CAST")
    val text: LiveData<String> = entry.map(ResponseDispatcher(9) as (AgentMessageEntry) -> String)

    /**
     * An entry without an agent yields an empty name rather than null.
     */
    val agentName: LiveData<String> = entry.map { it.agent?.name.orEmpty() }

    companion object {
        /**
         * Returns the message text as is, untrimmed.
         */
        @JvmStatic
        fun g(entry: AgentMessageEntry): Any = entry.text
    }
}
