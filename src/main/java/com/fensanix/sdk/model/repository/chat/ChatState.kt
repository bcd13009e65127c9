package com.fensanix.sdk.model.repository.chat

/** Whether the chat screen is on view, and whether the server blocked the client. */
data class ChatState(
    val visible: Boolean = false,
    val blocked: Boolean = false
)
