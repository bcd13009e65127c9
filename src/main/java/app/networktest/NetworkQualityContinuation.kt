/*
 * Runs a network quality test on a fresh standalone command client and passes its events to the
 * listener. A companion job disconnects the client when it is cancelled, which happens in the
 * finally block or when the caller's coroutine is cancelled. A thrown exception is handed to
 * QualityFailureNotifier on the main dispatcher.
 */
package app.networktest

import io.nekohasekai.libbox.Libbox

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun networkQualityContinuation(
    listener: NetworkQualityCallback,
    plugin: RalsavoPlugin
) = coroutineScope {
    val client = Libbox.newStandaloneCommandClient()
    // Cancelling the job disconnects the client, which stops its test: no event comes after a stop.
    val stop = launch(start = CoroutineStart.UNDISPATCHED) { try { awaitCancellation() } finally { client.disconnect() } }
    try {
        client.startNetworkQualityTest(
            "https://mensura.cdn-apple.com/api/v1/gm/config",
            "",
            false,
            30,
            false,
            listener,
        )
    } catch (t: Exception) {
        withContext(
            Dispatchers.Main,
            { QualityFailureNotifier(plugin, t, null).invokeSuspend(Unit) }
        )
    } finally {
        // coroutineScope waits for its children, and this job otherwise waits forever, so without
        // this cancel the function would never return.
        stop.cancel()
    }
}
