package com.fensanix.sdk.logger

import android.util.Log

/** Keeps every message in the [LogsRepository] and, while [enabled], writes it to the Android log. */
class DebugLogger(private val logsRepository: LogsRepository) : Logger {
    @Volatile
    var enabled: Boolean = false

    override fun log(message: LogMessage) {
        logsRepository.add(message)
        if (enabled) Log.d(TAG, message.toString())
    }

    companion object {
        private const val TAG = "FensanixSdk"
    }
}
