package vpnservice

import kotlinx.coroutines.flow.FlowCollector

// Passes values on only while the engine's status is 2
private class StatusFilterCollector(
        private val upstream: FlowCollector<Map<*, *>>,
        private val service: BoxService,
) : FlowCollector<Map<*, *>> {
    override suspend fun emit(value: Map<*, *>) {
        // Values under any other status are dropped. A status that is not a Number makes the cast
        // throw.
        if ((service.engine.status.value as Number).toInt() == 2) {
            upstream.emit(value)
        }
    }
}
