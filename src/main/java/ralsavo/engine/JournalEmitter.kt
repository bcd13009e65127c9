/*
 * Wraps a list of maps as a suspend block, taking a coroutine scope, that emits the list into the
 * engine's journalFlow when it is invoked.
 */
package ralsavo.engine

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class JournalEmitter(private val engine: RalsavoEngine, private val items: ArrayList<Map<String, Any>>) : suspend (CoroutineScope) -> Unit {
    constructor(engine: RalsavoEngine, items: ArrayList<Map<String, Any>>, completion: Continuation<*>?) : this(engine, items)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        engine.journalFlow.emit(items)
    }
}
