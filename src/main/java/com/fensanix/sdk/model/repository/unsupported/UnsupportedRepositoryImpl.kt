/*
 * Keeps unsupported socket messages as StateRepository state, which starts empty. addMessage and
 * clear each queue a named update on the repository thread. In the companion, g appends a message
 * unless its non-null id is already listed, so a message without an id is appended every time, and
 * h resets the state. d and f each pass a handler built with last argument 0 to the update's
 * transform.
 */
package com.fensanix.sdk.model.repository.unsupported

import app.unsupported.UnsupportedActionHandler
import app.unsupported.UnsupportedStateHandler
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.support.async.Schedulers

class UnsupportedRepositoryImpl(
    schedulers: Schedulers
) : StateRepository<UnsupportedState>(schedulers, "Unsupported", UnsupportedState()), UnsupportedRepository {

    override fun addMessage(message: SocketMessage) {
        updateStateInRepoThread("addMessage", block = UnsupportedStateHandler(this, message, 1))
    }

    override fun clear() {
        updateStateInRepoThread("clear", block = UnsupportedActionHandler(this, 1))
    }

    companion object {
        @JvmStatic
        fun d(repository: UnsupportedRepositoryImpl, message: SocketMessage, action: StateRepository.Action<UnsupportedState>): Any {
            action.transform(UnsupportedStateHandler(repository, message, 0))
            return Unit
        }

        /** Adds [message] once, by its id. */
        @JvmStatic
        fun g(repository: UnsupportedRepositoryImpl, message: SocketMessage, state: UnsupportedState): Any =
            if (message.id != null && state.messages.any { it.id == message.id }) state
            else state.copy(messages = state.messages + message)

        @JvmStatic
        fun f(repository: UnsupportedRepositoryImpl, action: StateRepository.Action<UnsupportedState>): Any {
            action.transform(UnsupportedActionHandler(repository, 0))
            return Unit
        }

        /**
         * Ignores the current state and returns a new one with an empty list.
         */
        @JvmStatic
        fun h(repository: UnsupportedRepositoryImpl, state: UnsupportedState): Any = UnsupportedState()
    }
}
