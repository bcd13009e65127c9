package com.fensanix.sdk.socket.transmitter

import com.fensanix.sdk.model.pojo.socket.SocketMessage

interface Transmitter {
    /** Sends [message] on the chat socket; false when the socket is not open. */
    fun sendMessage(message: SocketMessage): Boolean
}
