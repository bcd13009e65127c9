package com.fensanix.sdk.logger

/** What the SDK writes to its log, each with its time. */
sealed class LogMessage {
    val timestamp: Long = System.currentTimeMillis()

    data class Connecting(val endpoint: String) : LogMessage()
    data class Connected(val endpoint: String) : LogMessage()
    data class Disconnected(val code: Int, val reason: String) : LogMessage()
    data class Sent(val message: String) : LogMessage()
    data class Received(val message: String) : LogMessage()
    data class Error(val message: String) : LogMessage()
    data class Text(val message: String) : LogMessage()
}
