package app.networktest

import io.nekohasekai.libbox.Libbox

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun networkQualityContinuation(
    listener: NetworkQualityCallback,
    plugin: RalsavoPlugin
) {

    // Runs on a new standalone client. Any thrown exception is handed to QualityFailureNotifier on
    // the main thread.
    try {
        Libbox.newStandaloneCommandClient().startNetworkQualityTest(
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
    }
}
