/*
 * Serializes a ContactForm to JSON with Moshi, sends it as the data of a contact-info socket
 * message, and returns whatever the transmitter reports.
 */
package com.fensanix.sdk.support.usecase

import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.model.repository.contacts.ContactForm
import com.fensanix.sdk.socket.transmitter.Transmitter
import com.squareup.moshi.Moshi

/** Sends the client's contacts to the chat server. */
class SendContactInfoUseCase(private val transmitter: Transmitter, moshi: Moshi) {
    private val adapter = moshi.adapter(ContactForm::class.java)

    fun execute(form: ContactForm): Boolean =
        transmitter.sendMessage(SocketMessage(SocketMessage.TYPE_CONTACT_INFO, adapter.toJson(form)))
}
