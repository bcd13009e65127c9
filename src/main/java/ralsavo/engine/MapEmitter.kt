package ralsavo.engine

/**
 * mapFlow keeps no replay, so the map is lost without collectors.
 */
class MapEmitter(private val engine: RalsavoEngine, private val map: Map<String, Any>) {
    suspend fun run() {
        engine.mapFlow.emit(map)
    }
}
