/*
 * Wraps one string as a suspend block that emits it into the engine's messageFlow when it is
 * invoked.
 */
package ralsavo.engine

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MessageEmitter(private val engine: RalsavoEngine, private val message: String) : suspend (CoroutineScope) -> Unit {
    constructor(engine: RalsavoEngine, message: String, completion: Continuation<*>?) : this(engine, message)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        engine.messageFlow.emit(message)
    }
}
