package com.fensanix.sdk.socket.states

import com.fensanix.sdk.model.repository.connection.ConnectionStateRepository
import com.neovisionaries.ws.client.WebSocketState

/** Makes the service's states from its socket's states, and publishes each state entered. */
class ServiceStateFactory(private val connectionStateRepository: ConnectionStateRepository) {

    fun initial(): ServiceState = ServiceState.Initial

    fun stopped(): ServiceState = ServiceState.Stopped

    /** A closed socket gives Disconnected (to reconnect) when [reconnect], else Stopped. */
    fun create(socketState: WebSocketState, reconnect: Boolean): ServiceState = when (socketState) {
        WebSocketState.CREATED -> ServiceState.Initial
        WebSocketState.CONNECTING -> ServiceState.Connecting
        WebSocketState.OPEN -> ServiceState.Connected
        WebSocketState.CLOSING, WebSocketState.CLOSED ->
            if (reconnect) ServiceState.Disconnected(RECONNECT_DELAY) else ServiceState.Stopped
    }

    fun enter(state: ServiceState) {
        connectionStateRepository.state = state.connectionState
    }

    companion object {
        const val RECONNECT_DELAY = 3_000L
    }
}
