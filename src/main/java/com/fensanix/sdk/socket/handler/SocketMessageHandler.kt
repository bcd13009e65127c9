/*
 * Parses one text frame into a SocketMessage with Moshi and routes it by its type field to a
 * single repository call, or to no call for a deleted-client frame. Calls that depend on the
 * sender get the from field, which defaults to an empty string. A rate form frame carries a second
 * JSON document in its data field, and that document is parsed with its own adapter. A frame that
 * fails to parse, or parses to null, is dropped before any repository is touched.
 */
package com.fensanix.sdk.socket.handler

import com.fensanix.sdk.model.pojo.rate.RateSettings
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.model.repository.agent.AgentRepository
import com.fensanix.sdk.model.repository.contacts.ContactFormRepository
import com.fensanix.sdk.model.repository.history.HistoryRepository
import com.fensanix.sdk.model.repository.profile.ProfileRepository
import com.fensanix.sdk.model.repository.rating.RatingRepository
import com.fensanix.sdk.model.repository.send.SendMessageRepository
import com.fensanix.sdk.model.repository.typing.TypingRepository
import com.fensanix.sdk.model.repository.unsupported.UnsupportedRepository
import com.squareup.moshi.Moshi

/** Parses each socket frame and hands it to the repository its type belongs to. */
class SocketMessageHandler(
    moshi: Moshi,
    private val historyRepository: HistoryRepository,
    private val agentRepository: AgentRepository,
    private val typingRepository: TypingRepository,
    private val sendMessageRepository: SendMessageRepository,
    private val ratingRepository: RatingRepository,
    private val unsupportedRepository: UnsupportedRepository,
    private val profileRepository: ProfileRepository,
    private val contactFormRepository: ContactFormRepository
) {
    /**
     * Adapter for the whole frame.
     */
    private val adapter = moshi.adapter(SocketMessage::class.java)
    /**
     * Adapter for the rate settings that a rate form frame nests as JSON text inside data.
     */
    private val rateSettingsAdapter = moshi.adapter(RateSettings::class.java)

    /** The frame's message once handled; null when [text] is no message. */
    fun handle(text: String): SocketMessage? {
        // Malformed JSON makes Moshi throw, and runCatching turns that into null. A frame of just
        // null also gives null. Both return before any repository call.
        val message = runCatching { adapter.fromJson(text) }.getOrNull() ?: return null
        // A frame without a sender becomes "", so the typing and agent calls never receive null.
        val from = message.from.orEmpty()
        when (message.type) {
            SocketMessage.TYPE_MESSAGE -> {
                // The agent's typing state is stopped before the new message reaches the history.
                typingRepository.stopTyping()
                historyRepository.addMessage(message)
            }
            // The acknowledgement is matched by id, and by the data field when the frame has no
            // id.
            SocketMessage.TYPE_ACK -> sendMessageRepository.confirmMessage(message.id ?: message.data)
            SocketMessage.TYPE_TYPING -> typingRepository.agentTyping(from)
            SocketMessage.TYPE_AGENT_NAME -> agentRepository.updateAgentName(from, message.data)
            SocketMessage.TYPE_AGENT_TITLE -> agentRepository.updateAgentTitle(from, message.data)
            SocketMessage.TYPE_AGENT_PHOTO -> agentRepository.updateAgentPhoto(from, message.data)
            SocketMessage.TYPE_AGENT_STATUS -> agentRepository.updateAgentStatus(from, message.data)
            SocketMessage.TYPE_CLIENT_ID -> profileRepository.setId(message.data)
            // If the nested settings fail to parse, null is passed on instead of dropping the
            // frame.
            SocketMessage.TYPE_RATE_FORM ->
                ratingRepository.showRateForm(runCatching { rateSettingsAdapter.fromJson(message.data) }.getOrNull())
            SocketMessage.TYPE_CONTACT_FORM -> contactFormRepository.showForm()
            // This type changes no repository here; the frame is only returned.
            SocketMessage.TYPE_CLIENT_DELETED -> Unit
            else -> unsupportedRepository.addMessage(message)
        }
        // Every parsed frame is returned, whatever its type, including types this handler does not
        // know.
        return message
    }
}
