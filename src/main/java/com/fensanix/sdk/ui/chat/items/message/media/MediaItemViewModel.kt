/*
 * Serves as the base for file and image rows. On each new entry it switches to the repository
 * streams for the sender and for the media.
 */
package com.fensanix.sdk.ui.chat.items.message.media

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.fensanix.sdk.model.pojo.agent.Agent
import com.fensanix.sdk.model.repository.agent.AgentRepository
import com.fensanix.sdk.model.repository.media.Media
import com.fensanix.sdk.model.repository.media.MediaRepository
import com.fensanix.sdk.ui.chat.items.HistoryMessageEntry

/** A file message's row: its sender and the file's signed address. */
open class MediaItemViewModel<T : HistoryMessageEntry>(
    protected val agentRepository: AgentRepository,
    protected val mediaRepository: MediaRepository
) : ViewModel() {
    val entry = MutableLiveData<T>()

    /**
     * switchMap drops the previous entry's agent stream when a new entry arrives, so a reused row
     * never shows the old sender.
     */
    val agent: LiveData<Agent?> = entry.switchMap { agentRepository.observeAgent(it.from) }

    /**
     * A message that is not a bare file link gets a stream holding null instead of a repository
     * lookup.
     */
    val media: LiveData<Media?> = entry.switchMap { it.fileUrl?.let(mediaRepository::observeMedia) ?: MutableLiveData(null) }
}
