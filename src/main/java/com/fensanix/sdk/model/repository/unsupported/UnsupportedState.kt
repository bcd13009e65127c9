package com.fensanix.sdk.model.repository.unsupported

import com.fensanix.sdk.model.pojo.socket.SocketMessage

/** Messages of kinds this SDK cannot show, listed so the chat can say so. */
data class UnsupportedState(
    val messages: List<SocketMessage> = emptyList()
)
