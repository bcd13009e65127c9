package com.fensanix.sdk.model.repository.send

import com.fensanix.sdk.model.pojo.message.ClientMessage

/** The client's messages not yet in the history, each with its status. */
data class SendMessageState(
    val messages: List<ClientMessage> = emptyList()
)
