/*
 * Wraps a list of strings as a suspend block that emits the list into the engine's hostsFlow when
 * it is invoked.
 */
package ralsavo.engine

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ListEmitter(private val engine: RalsavoEngine, private val items: ArrayList<String>) : suspend (CoroutineScope) -> Unit {
    constructor(engine: RalsavoEngine, items: ArrayList<String>, completion: Continuation<*>?) : this(engine, items)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        engine.hostsFlow.emit(items)
    }
}
