package ralsavo.engine

/**
 * Waits for messageFlow subscribers to receive the message. With none, it is dropped.
 */
class MessageEmitter(private val engine: RalsavoEngine, private val message: String) {
    suspend fun run() {
        engine.messageFlow.emit(message)
    }
}
