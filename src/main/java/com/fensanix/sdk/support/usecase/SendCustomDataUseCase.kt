package com.fensanix.sdk.support.usecase

import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.socket.transmitter.Transmitter
import com.squareup.moshi.Moshi

/** Sends the app's own fields about the client to the chat server. */
class SendCustomDataUseCase(private val transmitter: Transmitter, moshi: Moshi) {
    private val adapter = moshi.adapter(Map::class.java)

    fun execute(fields: Map<String, String>): Boolean =
        transmitter.sendMessage(SocketMessage(SocketMessage.TYPE_CUSTOM_DATA, adapter.toJson(fields)))
}
