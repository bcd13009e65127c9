package com.fensanix.sdk.ui.chat.items

import com.fensanix.sdk.logger.LogMessage
import com.fensanix.sdk.model.pojo.agent.Agent
import com.fensanix.sdk.model.repository.contacts.ContactForm
import com.fensanix.sdk.model.repository.rating.RatingState

/** One row of the chat's list, in time order. */
sealed class ChatEntry {
    abstract val id: String
    abstract val timestamp: Long
}

/** A message of the history; a message that is only a link to a file shows as that file. */
sealed class HistoryMessageEntry : ChatEntry() {
    abstract val text: String
    abstract val from: String

    val fileUrl: String?
        get() = text.trim().takeIf { (it.startsWith("https://") || it.startsWith("http://")) && it.none(Char::isWhitespace) }

    val isImage: Boolean
        get() = fileUrl?.substringBefore('?')?.substringAfterLast('.', "")?.lowercase() in IMAGE_EXTENSIONS

    companion object {
        val IMAGE_EXTENSIONS = setOf("png", "jpg", "jpeg", "gif", "webp", "bmp")
    }
}

data class AgentMessageEntry(
    override val id: String,
    override val timestamp: Long,
    override val text: String,
    override val from: String,
    val agent: Agent?
) : HistoryMessageEntry()

data class ClientMessageEntry(
    override val id: String,
    override val timestamp: Long,
    override val text: String,
    override val from: String,
    val status: String
) : HistoryMessageEntry()

/** The chat socket closed: when, with which code and reason. */
data class EventEntry(override val id: String, override val timestamp: Long, val event: LogMessage.Disconnected) : ChatEntry()

data class RatingEntry(override val id: String, override val timestamp: Long, val state: RatingState) : ChatEntry()

data class UnsupportedEntry(override val id: String, override val timestamp: Long, val type: String) : ChatEntry()

data class ContactFormEntry(
    override val id: String,
    override val timestamp: Long,
    val form: ContactForm?,
    val sent: Boolean
) : ChatEntry()

/** The agents typing now, shown last. */
data class TypingEntry(override val id: String, override val timestamp: Long, val agents: List<Agent>) : ChatEntry()
