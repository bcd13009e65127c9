package ralsavo.engine

/**
 * Rules are emitted fully before the message, and each emit waits for subscribers.
 */
class PairEmitter(
    private val engine: RalsavoEngine,
    private val rules: ArrayList<Map<String, Any>>,
    private val message: String
) {
    suspend fun run() {
        engine.rulesFlow.emit(rules)
        engine.messageFlow.emit(message)
    }
}
