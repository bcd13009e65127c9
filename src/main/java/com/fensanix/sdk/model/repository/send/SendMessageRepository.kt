package com.fensanix.sdk.model.repository.send

import androidx.lifecycle.LiveData
import com.fensanix.sdk.model.pojo.message.ClientMessage
import com.fensanix.sdk.model.pojo.socket.SocketMessage

interface SendMessageRepository {
    val observableState: LiveData<SendMessageState>
    val state: SendMessageState
    val observableMessages: LiveData<List<ClientMessage>>

    /** Adds [message] as "sending" and hands its socket form to [sender]. */
    fun sendMessage(message: ClientMessage, sender: (SocketMessage) -> Any?)

    /** The server acknowledged the message [messageId]: it is "sent" and joins the history. */
    fun confirmMessage(messageId: String)

    fun observeStatus(messageId: String): LiveData<String?>

    fun clear()
}
