/*
 * Serializes each message with Moshi and writes it only when the current socket exists and is
 * open. Each JSON text that is written is logged as sent.
 */
package com.fensanix.sdk.socket.transmitter

import com.fensanix.sdk.logger.LogMessage
import com.fensanix.sdk.logger.Logger
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.neovisionaries.ws.client.WebSocket
import com.squareup.moshi.Moshi

/** Writes messages as JSON text frames on the socket that the socket service opened. */
class DefaultTransmitter(moshi: Moshi, private val logger: Logger) : Transmitter {
    private val adapter = moshi.adapter(SocketMessage::class.java)

    /**
     * Volatile, so a socket set on another thread is seen by the threads that send.
     */
    @Volatile
    var socket: WebSocket? = null

    override fun sendMessage(message: SocketMessage): Boolean {
        // A local copy makes the open check and the write use the same socket even if the field
        // changes in between.
        val socket = socket?.takeIf { it.isOpen } ?: return false
        val json = adapter.toJson(message)
        socket.sendText(json)
        logger.log(LogMessage.Sent(json))
        return true
    }
}
