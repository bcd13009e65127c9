package ralsavo.engine

/**
 * hostsFlow has no buffer, so emit waits for subscribers or drops.
 */
class ListEmitter(private val engine: RalsavoEngine, private val items: ArrayList<String>) {
    suspend fun run() {
        engine.hostsFlow.emit(items)
    }
}
