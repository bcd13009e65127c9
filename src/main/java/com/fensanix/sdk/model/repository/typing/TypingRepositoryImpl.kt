/*
 * Keeps each typing agent's latest time in TypingState.agents, keyed by agent id. agentTyping
 * reads the time at the call and passes it into its update. Companion e requests a delayed
 * "expire" update TYPING_TIMEOUT later, carrying that same time. stopTyping passes the current
 * time instead. Removal by time keeps only marks newer than the given time, so an agent who typed
 * again after an expiry was requested keeps the fresher mark. clear resets the state through
 * ResponseDispatcher.
 */
package com.fensanix.sdk.model.repository.typing

import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.model.repository.send.ResponseDispatcher
import com.fensanix.sdk.support.async.Schedulers

class TypingRepositoryImpl(
    schedulers: Schedulers
) : StateRepository<TypingState>(schedulers, "Typing", TypingState()), TypingRepository {

    override fun agentTyping(agentId: String) {
        // Read before the update is requested, so both the mark and its expiry use the time of the
        // call.
        val timestamp = System.currentTimeMillis()
        updateStateInRepoThread("agentTyping", block = TypingActionHandler(this, timestamp, agentId, 0))
    }

    override fun stopTyping() {
        updateStateInRepoThread("stopTyping", block = TypingStateHandler(this, System.currentTimeMillis(), 3))
    }

    override fun clear() {
        updateStateInRepoThread("clear", block = ResponseDispatcher(2))
    }

    companion object {
        /**
         * One delay for every agent, passed by e when it requests the "expire" update.
         */
        const val TYPING_TIMEOUT = 5_000L

        @JvmStatic
        fun k(repository: TypingRepositoryImpl, timestamp: Long, agentId: String, action: StateRepository.Action<TypingState>): Any {
            action.transform(TypingActionHandler(repository, timestamp, agentId, 1))
            action.doAfter(TypingStateHandler(repository, timestamp, 1))
            return Unit
        }

        @JvmStatic
        fun d(repository: TypingRepositoryImpl, timestamp: Long, agentId: String, state: TypingState): Any =
            state.copy(agents = state.agents + (agentId to timestamp))

        /** Schedules the expiry of the marks set at [timestamp]. */
        @JvmStatic
        fun e(repository: TypingRepositoryImpl, timestamp: Long, state: TypingState): Any {
            // The expiry carries the original timestamp, not the time it fires. One is requested
            // per call, so several can be pending for one agent.
            repository.updateStateInRepoThread("expire", TYPING_TIMEOUT, TypingStateHandler(repository, timestamp, 2))
            return Unit
        }

        @JvmStatic
        fun g(repository: TypingRepositoryImpl, timestamp: Long, action: StateRepository.Action<TypingState>): Any {
            action.doBefore(TypingStateHandler(repository, timestamp, 4))
            action.transform(TypingStateHandler(repository, timestamp, 0))
            return Unit
        }

        @JvmStatic
        fun j(repository: TypingRepositoryImpl, timestamp: Long, action: StateRepository.Action<TypingState>): Any {
            action.doBefore(TypingStateHandler(repository, timestamp, 4))
            action.transform(TypingStateHandler(repository, timestamp, 0))
            return Unit
        }

        /** Whether some mark is not newer than [timestamp]. */
        @JvmStatic
        fun i(repository: TypingRepositoryImpl, timestamp: Long, state: TypingState): Any =
            state.agents.values.any { it <= timestamp }

        /** Drops the marks not newer than [timestamp]. */
        @JvmStatic
        fun l(repository: TypingRepositoryImpl, timestamp: Long, state: TypingState): Any =
            state.copy(agents = state.agents.filterValues { it > timestamp })

        @JvmStatic
        fun h(state: TypingState): Any = TypingState()

        @JvmStatic
        fun f(action: StateRepository.Action<TypingState>): Any {
            action.transform(ResponseDispatcher(1))
            return Unit
        }
    }
}
