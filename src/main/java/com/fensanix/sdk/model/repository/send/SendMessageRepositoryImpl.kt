/*
 * Tracks the client's outgoing messages in a StateRepository and passes confirmed ones to
 * HistoryRepository. sendMessage builds the socket form up front with the profile id, passing null
 * when the id is empty. It then registers the state steps, and a doAfter step that gets the
 * message id, the socket form and the sender. Companion f adds or replaces a message by id, n
 * calls the sender only while that message is still sending, and e marks a message sent.
 * confirmMessage registers its steps, then adds the message found in state to the history.
 * observableMessages and observeStatus derive LiveData from the same state.
 */
package com.fensanix.sdk.model.repository.send

import Z3.RepositoryDispatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.fensanix.sdk.model.pojo.message.ClientMessage
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.model.repository.history.HistoryRepository
import com.fensanix.sdk.model.repository.profile.ProfileRepository
import com.fensanix.sdk.support.async.Schedulers

class SendMessageRepositoryImpl(
    schedulers: Schedulers,
    private val profileRepository: ProfileRepository,
    private val historyRepository: HistoryRepository
) : StateRepository<SendMessageState>(schedulers, "SendMessage", SendMessageState()), SendMessageRepository {

    @Suppress("UNCHECKED_CAST")
    override val observableMessages: LiveData<List<ClientMessage>> =
        observableState.map(ResponseDispatcher(0) as (SendMessageState) -> List<ClientMessage>)

    override fun sendMessage(message: ClientMessage, sender: (SocketMessage) -> Any?) {
        // Uses the profile id at call time; an empty id is passed as null.
        val socketMessage = message.toSocketMessage(profileRepository.state.id.ifEmpty { null })
        // The message id is used as the update's name, where other updates here use fixed names.
        updateStateInRepoThread(message.id) {
            SendMessageHandler(message, this).invoke(it)
            it.doAfter(UploadSendFunction(message.id, socketMessage, this, sender))
        }
    }

    override fun confirmMessage(messageId: String) {
        updateStateInRepoThread("confirm") {
            RepositoryDispatcher(messageId, 12).invoke(it)
            it.doAfter { state: SendMessageState ->
                state.messages.firstOrNull { message -> message.id == messageId }?.let { message ->
                    historyRepository.addMessage(message.toSocketMessage(profileRepository.state.id.ifEmpty { null }))
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeStatus(messageId: String): LiveData<String?> =
        observableState.map(RepositoryDispatcher(messageId, 11) as (SendMessageState) -> String?)

    override fun clear() {
        // Drops every tracked message, whatever its status.
        updateStateInRepoThread("clear") { it.transform { _: SendMessageState -> SendMessageState() } }
    }

    companion object {
        /**
         * The list exactly as held in state.
         */
        @JvmStatic
        fun g(state: SendMessageState): Any = state.messages

        @JvmStatic
        fun d(message: ClientMessage, repository: SendMessageRepositoryImpl, action: StateRepository.Action<SendMessageState>): Any {
            action.transform(SendMessageHandler(repository, message))
            return Unit
        }

        @JvmStatic
        fun f(repository: SendMessageRepositoryImpl, message: ClientMessage, state: SendMessageState): Any =
            state.copy(messages = state.messages.filter { it.id != message.id } + message)

        /** Hands the message to [sender] while it is still waiting to be sent. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun n(tag: String, socketMessage: SocketMessage, repository: SendMessageRepositoryImpl, sender: Function1<*, *>, state: SendMessageState): Any {
            // tag is matched as a message id. If the message left the sending status, or was
            // cleared before this step, the sender is not called.
            if (state.messages.any { it.id == tag && it.status == ClientMessage.STATUS_SENDING }) {
                (sender as (SocketMessage) -> Any?)(socketMessage)
            }
            return Unit
        }

        @JvmStatic
        fun k(messageId: String, action: StateRepository.Action<SendMessageState>): Any {
            action.doBefore(RepositoryDispatcher(messageId, 9))
            action.transform(RepositoryDispatcher(messageId, 10))
            return Unit
        }

        @JvmStatic
        fun i(messageId: String, state: SendMessageState): Any = state.messages.any { it.id == messageId }

        @JvmStatic
        fun e(messageId: String, state: SendMessageState): Any =
            state.copy(messages = state.messages.map { if (it.id == messageId) it.copy(status = ClientMessage.STATUS_SENT) else it })

        @JvmStatic
        fun m(messageId: String, state: SendMessageState): Any? = state.messages.firstOrNull { it.id == messageId }?.status
    }
}
