/*
 * Wraps a rules list and a message as one suspend block that feeds two engine flows in a fixed
 * order.
 */
package ralsavo.engine

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PairEmitter(
    private val engine: RalsavoEngine,
    private val rules: ArrayList<Map<String, Any>>,
    private val message: String
) : suspend (CoroutineScope) -> Unit {
    constructor(
        engine: RalsavoEngine,
        rules: ArrayList<Map<String, Any>>,
        message: String,
        completion: Continuation<*>?
    ) : this(engine, rules, message)

    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * rulesFlow has no buffer, so the message is emitted only after every current rules subscriber
     * has taken the list.
     */
    suspend fun run() {
        engine.rulesFlow.emit(rules)
        engine.messageFlow.emit(message)
    }
}
