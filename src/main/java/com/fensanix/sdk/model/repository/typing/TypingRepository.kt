package com.fensanix.sdk.model.repository.typing

import androidx.lifecycle.LiveData

interface TypingRepository {
    val observableState: LiveData<TypingState>
    val state: TypingState

    /** An agent is typing; the mark goes after [TypingRepositoryImpl.TYPING_TIMEOUT] without news. */
    fun agentTyping(agentId: String)

    /** A message came: every typing mark set until now goes. */
    fun stopTyping()

    fun clear()
}
