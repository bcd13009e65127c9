/*
 * Adds the agent file's address and name to the shared media row, both derived from the bound
 * entry.
 */
package com.fensanix.sdk.ui.chat.items.message.file.agent

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.fensanix.sdk.model.repository.agent.AgentRepository
import com.fensanix.sdk.model.repository.media.MediaRepository
import com.fensanix.sdk.model.repository.send.ResponseDispatcher
import com.fensanix.sdk.ui.chat.items.AgentMessageEntry
import com.fensanix.sdk.ui.chat.items.message.media.MediaItemViewModel

class AgentFileItemViewModel(agentRepository: AgentRepository, mediaRepository: MediaRepository) :
    MediaItemViewModel<AgentMessageEntry>(agentRepository, mediaRepository) {

    /**
     * Null unless the trimmed message text is a single http or https address with no whitespace
     * inside. The name below drops any query and keeps the part after the last slash, so a path
     * ending in a.pdf followed by a query gives a.pdf.
     */
    @Suppress("UNCHECKED_CAST")
    val fileUrl: LiveData<String?> = entry.map(ResponseDispatcher(28) as (AgentMessageEntry) -> String?)

    /** The file's name: the last part of its address. */
    val fileName: LiveData<String?> = fileUrl.map { it?.substringBefore('?')?.substringAfterLast('/') }

    companion object {
        /**
         * Returns the entry's file address, or null for an ordinary text message.
         */
        @JvmStatic
        fun h(entry: AgentMessageEntry): Any? = entry.fileUrl
    }
}
