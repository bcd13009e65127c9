/*
 * Adds the client file's address, name and send status to the shared media row, all derived from
 * the bound entry.
 */
package com.fensanix.sdk.ui.chat.items.message.file.client

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.fensanix.sdk.model.repository.agent.AgentRepository
import com.fensanix.sdk.model.repository.media.MediaRepository
import com.fensanix.sdk.model.repository.send.ResponseDispatcher
import com.fensanix.sdk.ui.chat.items.ClientMessageEntry
import com.fensanix.sdk.ui.chat.items.message.media.MediaItemViewModel

class ClientFileItemViewModel(agentRepository: AgentRepository, mediaRepository: MediaRepository) :
    MediaItemViewModel<ClientMessageEntry>(agentRepository, mediaRepository) {

    /**
     * Null unless the trimmed message text is a single http or https address with no whitespace;
     * the name below keeps what follows the last slash, before any query.
     */
    @Suppress("UNCHECKED_CAST")
    val fileUrl: LiveData<String?> = entry.map(ResponseDispatcher(29) as (ClientMessageEntry) -> String?)

    /** The file's name: the last part of its address. */
    val fileName: LiveData<String?> = fileUrl.map { it?.substringBefore('?')?.substringAfterLast('/') }

    /**
     * The status string passes through from the entry unchanged.
     */
    val status: LiveData<String> = entry.map { it.status }

    companion object {
        /**
         * Returns the entry's file address, or null for ordinary text.
         */
        @JvmStatic
        fun h(entry: ClientMessageEntry): Any? = entry.fileUrl
    }
}
