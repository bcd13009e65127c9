package com.fensanix.sdk.model.repository.pending

import com.fensanix.sdk.model.pojo.message.ClientMessage

/** The message the client wrote before the chat could take it, sent once the socket is up. */
data class PendingState(
    val message: ClientMessage? = null
)
