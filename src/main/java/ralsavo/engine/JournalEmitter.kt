package ralsavo.engine

/**
 * journalFlow has no buffer, so emit waits for subscribers or drops.
 */
class JournalEmitter(private val engine: RalsavoEngine, private val items: ArrayList<Map<String, Any>>) {
    suspend fun run() {
        engine.journalFlow.emit(items)
    }
}
