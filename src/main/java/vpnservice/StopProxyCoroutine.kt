/*
 * Tears down a proxy service by closing and nulling its interface monitor and core and setting
 * status 0. It then runs stopProxyBlock and clears the static instance on the main thread.
 */
package vpnservice

import dev.cydenor.ralsavo.service.RalsavoProxyService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ralsavo.engine.RalsavoEngine

  suspend fun stopProxy(service: RalsavoProxyService) {
    service.interfaceMonitor?.close()
    service.interfaceMonitor = null
      service.core?.close()
    service.core = null
      service.stateHolder.setStatus(0)
    withContext(Dispatchers.Main) {
      stopProxyBlock(service)
      RalsavoProxyService.instance = null
    }
}
