package app.networktest

import io.nekohasekai.libbox.Libbox

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun stunTestContinuation(
    server: String,
    listener: StunTestCallback,
    plugin: RalsavoPlugin
) {
    // Exceptions reach Flutter only through StunFailureNotifier, which runs on the main thread.
    try {
        Libbox.newStandaloneCommandClient().startSTUNTest(server, "", listener)
    } catch (t: Exception) {
        withContext(
            Dispatchers.Main,
            { StunFailureNotifier(plugin, t, null).invokeSuspend(Unit) }
        )
    }
}
