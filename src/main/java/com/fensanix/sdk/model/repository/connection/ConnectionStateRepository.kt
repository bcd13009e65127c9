/*
 * Contract for reading, setting and observing the socket's ConnectionState.
 */
package com.fensanix.sdk.model.repository.connection

import androidx.lifecycle.LiveData

interface ConnectionStateRepository {
    val observableState: LiveData<ConnectionState>
    var state: ConnectionState
}
