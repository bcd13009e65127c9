/*
 * Each call returns one of two values for a proxy service: index 0 gives its ConnectivityManager,
 * and any other index gives the engine instance.
 */
package vpnservice

import android.content.Context
import android.net.ConnectivityManager
import dev.cydenor.ralsavo.service.RalsavoProxyService
import ralsavo.engine.RalsavoEngine

private class ConnectivityLookup(private val service: RalsavoProxyService, private val index: Int) : () -> Any? {
  override fun invoke(): Any? = when (index) {
    0 -> service.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    else -> RalsavoEngine.getInstance(service)
  }
}
