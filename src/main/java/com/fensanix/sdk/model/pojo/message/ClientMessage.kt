package com.fensanix.sdk.model.pojo.message

import com.fensanix.sdk.model.pojo.socket.SocketMessage

/** A message the client writes; [status] goes "sending" -> "sent" when the server acknowledges it. */
data class ClientMessage(
    val id: String,
    val text: String,
    val timestamp: Long,
    val status: String = STATUS_SENDING
) {
    fun toSocketMessage(from: String?): SocketMessage =
        SocketMessage(SocketMessage.TYPE_MESSAGE, text, id, from, timestamp)

    companion object {
        const val STATUS_SENDING = "sending"
        const val STATUS_SENT = "sent"
    }
}
