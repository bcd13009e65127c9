/*
 * Runs a STUN test against the given server on a fresh standalone command client and passes its
 * events to the listener. A job started undispatched disconnects the client once cancelled.
 * Exceptions go to StunFailureNotifier on the main dispatcher.
 */
package app.networktest

import io.nekohasekai.libbox.Libbox

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun stunTestContinuation(
    server: String,
    listener: StunTestCallback,
    plugin: RalsavoPlugin
) = coroutineScope {
    val client = Libbox.newStandaloneCommandClient()
    // Cancelling the job disconnects the client, which stops its test: no event comes after a stop.
    val stop = launch(start = CoroutineStart.UNDISPATCHED) { try { awaitCancellation() } finally { client.disconnect() } }
    try {
        client.startSTUNTest(server, "", listener)
    } catch (t: Exception) {
        withContext(
            Dispatchers.Main,
            { StunFailureNotifier(plugin, t, null).invokeSuspend(Unit) }
        )
    } finally {
        // Without this cancel the waiting job would keep coroutineScope, and so this function,
        // from ever returning.
        stop.cancel()
    }
}
