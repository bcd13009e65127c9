/*
 * Contract for the observable chat history: add socket messages, mark one read, and clear it.
 */
package com.fensanix.sdk.model.repository.history

import androidx.lifecycle.LiveData
import com.fensanix.sdk.model.pojo.socket.SocketMessage

interface HistoryRepository {
    val observableState: LiveData<HistoryState>
    val state: HistoryState

    fun addMessage(message: SocketMessage)
    fun addMessages(messages: List<SocketMessage>)
    fun markAsRead(messageId: String)
    fun clear()
}
