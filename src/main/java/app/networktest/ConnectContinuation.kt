/*
 * Builds a ServiceConfig from the map, starts the service through the plugin's manager with
 * 15000L, and answers the Flutter call with null on success or CONNECT_FAILED carrying the
 * failure's message.
 */
package app.networktest

import dev.cydenor.ralsavo.service.ServiceConfig

import io.flutter.plugin.common.MethodChannel

suspend fun connect(
    map: Map<*, *>,
    plugin: RalsavoPlugin,
    callback: MethodChannel.Result
) {
    val result = plugin.manager.startService(
        ServiceConfig.fromMap(map),
        15000L,
    )
    if (result.isSuccess) {
        callback.success(null)
    } else {
        callback.error("CONNECT_FAILED", result.exceptionOrNull()?.message, null)
    }
}
