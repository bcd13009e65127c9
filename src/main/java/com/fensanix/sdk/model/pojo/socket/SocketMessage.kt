/*
 * Chat socket frame: a type string, a string payload, and an optional id, sender and creation
 * time, with JSON keys equal to the property names.
 */
package com.fensanix.sdk.model.pojo.socket

import com.squareup.moshi.Json

/** One frame of the chat socket, also the unit of the chat history. */
data class SocketMessage(
    @Json(name = "type") val type: String,
    @Json(name = "data") val data: String = "",
    @Json(name = "id") val id: String? = null,
    @Json(name = "from") val from: String? = null,
    @Json(name = "created_ts") val createdTs: Long? = null
) {
    /**
     * Known values of type, all under the "atom/" prefix, with a dotted suffix marking the
     * sub-kind, as in the ack type built on the message type.
     */
    companion object {
        const val TYPE_MESSAGE = "atom/message"
        const val TYPE_ACK = "atom/message.ack"
        const val TYPE_TYPING = "atom/typing"
        const val TYPE_AGENT_NAME = "atom/agent.name"
        const val TYPE_AGENT_TITLE = "atom/agent.title"
        const val TYPE_AGENT_PHOTO = "atom/agent.photo"
        const val TYPE_AGENT_STATUS = "atom/agent.status"
        const val TYPE_CLIENT_ID = "atom/client.id"
        const val TYPE_RATE = "atom/rate"
        const val TYPE_RATE_FORM = "atom/rate.form"
        const val TYPE_CONTACT_INFO = "atom/contact.info"
        const val TYPE_CONTACT_FORM = "atom/contact.form"
        const val TYPE_CUSTOM_DATA = "atom/custom.data"
        const val TYPE_CLIENT_DELETED = "atom/client.deleted"
    }
}
