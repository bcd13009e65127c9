/*
 * Wraps a list of maps as a suspend block that emits the list into the engine's listFlow, which
 * buffers up to 128 values.
 */
package ralsavo.engine

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ListFlowEmitter(private val engine: RalsavoEngine, private val items: ArrayList<Map<String, Any>>) : suspend (CoroutineScope) -> Unit {
    constructor(engine: RalsavoEngine, items: ArrayList<Map<String, Any>>, completion: Continuation<*>?) : this(engine, items)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        engine.listFlow.emit(items)
    }
}
