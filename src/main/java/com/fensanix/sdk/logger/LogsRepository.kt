/*
 * Holds a bounded list of log messages under a lock and posts a fresh copy after each change, so
 * observers never hold the list being changed.
 */
package com.fensanix.sdk.logger

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Keeps the last [capacity] log messages, newest last. */
class LogsRepository(private val capacity: Int = 500) {
    private val messages = ArrayList<LogMessage>()
    private val _observableLogs = MutableLiveData<List<LogMessage>>(emptyList())

    val observableLogs: LiveData<List<LogMessage>>
        get() = _observableLogs

    val logs: List<LogMessage>
        @Synchronized get() = messages.toList()

    @Synchronized
    fun add(message: LogMessage) {
        messages.add(message)
        // With capacity 500, the 501st add removes the oldest and keeps 500.
        if (messages.size > capacity) messages.removeAt(0)
        _observableLogs.postValue(messages.toList())
    }

    @Synchronized
    fun clear() {
        messages.clear()
        _observableLogs.postValue(emptyList())
    }
}
