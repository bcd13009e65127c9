package com.fensanix.sdk.model.repository.connection

/** Where the chat socket stands, as the chat screen shows it. */
sealed class ConnectionState {
    data object Initial : ConnectionState()
    data object Connecting : ConnectionState()
    data object Connected : ConnectionState()
    data class Disconnected(val reconnectIn: Long = 0L) : ConnectionState()
    data object Stopped : ConnectionState()
    data object Error : ConnectionState()
}
