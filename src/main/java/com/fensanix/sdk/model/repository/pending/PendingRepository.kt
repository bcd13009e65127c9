/*
 * Contract for the single unsent client message: observe it, replace it, or clear it.
 */
package com.fensanix.sdk.model.repository.pending

import androidx.lifecycle.LiveData
import com.fensanix.sdk.model.pojo.message.ClientMessage

interface PendingRepository {
    val observableState: LiveData<PendingState>
    val state: PendingState

    fun setPendingMessage(message: ClientMessage)
    fun clear()
}
