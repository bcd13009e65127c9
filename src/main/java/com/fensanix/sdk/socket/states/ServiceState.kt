package com.fensanix.sdk.socket.states

import com.fensanix.sdk.model.repository.connection.ConnectionState

/** The socket service's state, each with the connection state the chat screen shows for it. */
sealed class ServiceState(val connectionState: ConnectionState) {
    data object Initial : ServiceState(ConnectionState.Initial)
    data object Connecting : ServiceState(ConnectionState.Connecting)
    data object Connected : ServiceState(ConnectionState.Connected)
    data class Disconnected(val reconnectIn: Long) : ServiceState(ConnectionState.Disconnected(reconnectIn))
    data object Stopped : ServiceState(ConnectionState.Stopped)
}
