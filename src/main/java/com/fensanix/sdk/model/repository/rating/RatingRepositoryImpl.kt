/*
 * Holds the rate form in a StateRepository whose start state takes the rate saved in
 * SharedStorage. rate and comment each register their steps, then add send as a doAfter step. send
 * stores the rate and serializes rate and comment as a JSON map. If the Transmitter accepts the
 * message, send starts a follow-up "sent" update. The companion functions apply a rate or comment
 * with sent reset to false, and mark the form sent only while the rate is unchanged.
 */
package com.fensanix.sdk.model.repository.rating

import Z3.RepositoryDispatcher
import com.fensanix.sdk.model.pojo.rate.RateSettings
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.socket.transmitter.Transmitter
import com.fensanix.sdk.support.async.Schedulers
import com.squareup.moshi.Moshi

/** The rate form; a rate or comment is saved and sent to the chat server as an "atom/rate" message. */
class RatingRepositoryImpl(
    schedulers: Schedulers,
    private val storage: SharedStorage,
    private val transmitter: Transmitter,
    moshi: Moshi
) : StateRepository<RatingState>(schedulers, "Rating", RatingState(rate = storage.rate.ifEmpty { null })), RatingRepository {

    private val adapter = moshi.adapter(Map::class.java)

    override fun showRateForm(settings: RateSettings?) {
        updateStateInRepoThread("showRateForm") {
            // Showing keeps rate, comment and sent. A null settings still replaces earlier
            // settings.
            it.transform { state: RatingState -> state.copy(shown = true, settings = settings) }
        }
    }

    override fun rate(rate: String) {
        updateStateInRepoThread("rate") {
            RepositoryDispatcher(rate, 2).invoke(it)
            it.doAfter(::send)
        }
    }

    override fun comment(comment: String) {
        updateStateInRepoThread("comment") {
            RepositoryDispatcher(comment, 3).invoke(it)
            it.doAfter(::send)
        }
    }

    override fun clear() {
        // Resets everything in state, shown and settings included. storage.rate is not cleared
        // here, so a new instance would start with the saved rate.
        updateStateInRepoThread("clear") { it.transform { RatingState() } }
    }

    private fun send(state: RatingState): Any {
        // Written on each send: the rate, or an empty string when none is set. This matches the
        // constructor's ifEmpty { null } when reading.
        storage.rate = state.rate.orEmpty()
        // Both keys are always in the map. For example, rate "5" with no comment gives comment
        // null.
        val body = adapter.toJson(mapOf("rate" to state.rate, "comment" to state.comment))
        // When sendMessage returns false, sent is left as it is and nothing here tries again.
        if (transmitter.sendMessage(SocketMessage(SocketMessage.TYPE_RATE, body))) {
            // The rate that was sent travels with the follow-up update, so it can be compared with
            // the rate held at that later time.
            updateStateInRepoThread("sent") { it.transform(RepositoryDispatcher(state.rate, 6)) }
        }
        return Unit
    }

    companion object {
        @JvmStatic
        fun q(rate: String, action: StateRepository.Action<RatingState>): Any {
            action.doBefore(RepositoryDispatcher(rate, 4))
            action.transform(RepositoryDispatcher(rate, 5))
            return Unit
        }

        @JvmStatic
        fun i(comment: String, action: StateRepository.Action<RatingState>): Any {
            // A comment needs a rate: the check is false while rate is null.
            action.doBefore { state: RatingState -> state.rate != null }
            // Any comment resets sent, so the changed form counts as not sent until a later send
            // is accepted.
            action.transform { state: RatingState -> state.copy(comment = comment, sent = false) }
            return Unit
        }

        @JvmStatic
        fun n(rate: String, state: RatingState): Any = state.rate != rate

        @JvmStatic
        fun o(rate: String, state: RatingState): Any = state.copy(rate = rate, sent = false)

        /** Marks the form sent when [rate] is still the client's rate. */
        @JvmStatic
        fun f(rate: String?, state: RatingState): Any = if (state.rate == rate) state.copy(sent = true) else state
    }
}
