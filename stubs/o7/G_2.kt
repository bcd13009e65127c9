// Stands in for kotlinx.coroutines' onEach flow under its obfuscated name; hands on to onEach.
package o7

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach

/** The upstream flow with action (a suspend (value) -> Unit) run on each value before it passes on. */
class G_2(private val upstream: Flow<Any?>, action: Function2<*, *, *>) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val action = action as suspend (Any?) -> Unit

    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.onEach(action).collect(collector)
}
