/*
 * Holds at most one pending ClientMessage. The initializer's "load" update reads it from
 * SharedStorage, and each change writes storage in a doAfter step after its transform.
 */
package com.fensanix.sdk.model.repository.pending

import com.fensanix.sdk.model.pojo.message.ClientMessage
import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.support.async.Schedulers
import com.squareup.moshi.Moshi

/** Keeps the pending message in the storage (as JSON) so that it outlives the app. */
class PendingRepositoryImpl(
    schedulers: Schedulers,
    private val storage: SharedStorage,
    moshi: Moshi
) : StateRepository<PendingState>(schedulers, "Pending", PendingState()), PendingRepository {

    /**
     * One adapter serves both the read in the initializer and the write in setPendingMessage.
     */
    private val adapter = moshi.adapter(ClientMessage::class.java)

    init {
        updateStateInRepoThread("load") {
            it.transform { _: PendingState ->
                PendingState(storage.pendingMessage.takeIf(String::isNotEmpty)?.let { json -> runCatching { adapter.fromJson(json) }.getOrNull() })
            }
        }
    }

    override fun setPendingMessage(message: ClientMessage) {
        updateStateInRepoThread("setPendingMessage") {
            // Replaces any earlier pending message; only one is ever held.
            it.transform { _: PendingState -> PendingState(message) }
            // Writes the message captured by this call, not the state the step receives.
            it.doAfter { _: PendingState -> storage.pendingMessage = adapter.toJson(message) }
        }
    }

    override fun clear() {
        updateStateInRepoThread("clear") {
            it.transform { _: PendingState -> PendingState() }
            // Clearing writes the same empty value that the initializer's isNotEmpty check treats
            // as no saved message.
            it.doAfter { _: PendingState -> storage.pendingMessage = "" }
        }
    }
}
