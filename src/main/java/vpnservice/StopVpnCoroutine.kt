/*
 * Tears down a VPN service by closing and nulling its monitor, core and tun interface and setting
 * engine status 0. It then runs stopVpnBlock and clears the static instance on the main thread.
 */
package vpnservice

import dev.cydenor.ralsavo.service.RalsavoVPNService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

  suspend fun stopVpn(service: RalsavoVPNService) {
    service.interfaceMonitor?.close()
    service.interfaceMonitor = null
      service.core?.close()
    service.core = null
      service.tunInterface?.close()
    service.tunInterface = null
    service.engine().setStatus(0)
    withContext(Dispatchers.Main) {
      stopVpnBlock(service)
      RalsavoVPNService.instance = null
    }
}
