/*
 * Keeps the ConnectionState in a volatile field and mirrors each assignment into LiveData; both
 * start at Initial.
 */
package com.fensanix.sdk.model.repository.connection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ConnectionStateRepositoryImpl : ConnectionStateRepository {
    private val _observableState = MutableLiveData<ConnectionState>(ConnectionState.Initial)

    override val observableState: LiveData<ConnectionState>
        get() = _observableState

    @Volatile
    override var state: ConnectionState = ConnectionState.Initial
        set(value) {
            field = value
            // postValue lets any thread assign. Observers may see only the last of several quick
            // assignments.
            _observableState.postValue(value)
        }
}
