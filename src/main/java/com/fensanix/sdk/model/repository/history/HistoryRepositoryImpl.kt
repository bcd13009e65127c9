/*
 * Keeps the chat's messages and read marker in a StateRepository whose start state takes the last
 * read id from SharedStorage. addMessages merges incoming messages into the list by a key and
 * sorts them again. markAsRead records the id and the call time, then writes the id back to
 * storage. Both stamp clientId from ProfileRepository, which HistoryState.unreadCount uses to skip
 * the client's own messages.
 */
package com.fensanix.sdk.model.repository.history

import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.model.repository.profile.ProfileRepository
import com.fensanix.sdk.model.repository.typing.TypingActionHandler
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.support.async.Schedulers

/** The chat's messages, merged by id and kept in time order; the last read one is saved. */
class HistoryRepositoryImpl(
    schedulers: Schedulers,
    private val storage: SharedStorage,
    private val profileRepository: ProfileRepository
) : StateRepository<HistoryState>(schedulers, "History", HistoryState(lastReadMsgId = storage.lastReadMsgId)),
    HistoryRepository {

    override fun addMessage(message: SocketMessage) = addMessages(listOf(message))

    override fun addMessages(messages: List<SocketMessage>) {
        updateStateInRepoThread("addMessages") {
            it.transform { state: HistoryState ->
                val byId = LinkedHashMap<String, SocketMessage>()
                (state.messages + messages).forEach { message -> byId[message.id ?: "${message.createdTs}:${message.data}"] = message }
                state.copy(
                    messages = byId.values.sortedBy { message -> message.createdTs ?: 0L },
                    clientId = profileRepository.state.id
                )
            }
        }
    }

    override fun markAsRead(messageId: String) {
        // Read before updateStateInRepoThread is called, so the recorded time is when markAsRead
        // was called.
        val timestamp = System.currentTimeMillis()
        updateStateInRepoThread("markAsRead") {
            // The check is false when messageId is already the last read id.
            it.doBefore { state: HistoryState -> state.lastReadMsgId != messageId }
            it.transform(TypingActionHandler(timestamp, messageId, this))
            // Only the id is saved, so after a restart lastReadMsgId comes back but
            // lastReadTimestamp starts at 0.
            it.doAfter { _: HistoryState -> storage.lastReadMsgId = messageId }
        }
    }

    override fun clear() {
        // Resets messages and the read marker in state only; storage's lastReadMsgId is not
        // written here.
        updateStateInRepoThread("clear") { it.transform { _: HistoryState -> HistoryState() } }
    }

    companion object {
        /**
         * Returns a copy with the new read id and time. The client id is read again from
         * ProfileRepository at that moment.
         */
        @JvmStatic
        fun g(timestamp: Long, messageId: String, repository: HistoryRepositoryImpl, state: HistoryState): Any =
            state.copy(lastReadMsgId = messageId, lastReadTimestamp = timestamp, clientId = repository.profileRepository.state.id)
    }
}
