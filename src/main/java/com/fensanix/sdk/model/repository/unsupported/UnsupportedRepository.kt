/*
 * Declares a store of unsupported socket messages that callers read directly or observe, and can
 * add to or clear.
 */
package com.fensanix.sdk.model.repository.unsupported

import androidx.lifecycle.LiveData
import com.fensanix.sdk.model.pojo.socket.SocketMessage

interface UnsupportedRepository {
    val observableState: LiveData<UnsupportedState>
    val state: UnsupportedState

    fun addMessage(message: SocketMessage)
    fun clear()
}
