/*
 * Wraps one map as a suspend block that emits it into the engine's mapFlow when it is invoked.
 */
package ralsavo.engine

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MapEmitter(private val engine: RalsavoEngine, private val map: Map<String, Any>) : suspend (CoroutineScope) -> Unit {
    constructor(engine: RalsavoEngine, map: Map<String, Any>, completion: Continuation<*>?) : this(engine, map)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        engine.mapFlow.emit(map)
    }
}
