package com.fensanix.sdk.model.repository.history

import com.fensanix.sdk.model.pojo.socket.SocketMessage

/** The chat's messages in time order, and the last one the client read. */
data class HistoryState(
    val messages: List<SocketMessage> = emptyList(),
    val lastReadMsgId: String = "",
    val lastReadTimestamp: Long = 0L,
    val clientId: String = ""
) {
    /** Messages from others that came after the last read one. */
    val unreadCount: Int
        get() {
            val read = messages.indexOfLast { it.id == lastReadMsgId }
            return messages.drop(read + 1).count { it.from != clientId }
        }

    val hasUnread: Boolean
        get() = unreadCount > 0
}
