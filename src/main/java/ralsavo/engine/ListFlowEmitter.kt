package ralsavo.engine

/**
 * listFlow buffers 128 values, so this suspends only when full.
 */
class ListFlowEmitter(private val engine: RalsavoEngine, private val items: ArrayList<Map<String, Any>>) {
    suspend fun run() {
        engine.listFlow.emit(items)
    }
}
