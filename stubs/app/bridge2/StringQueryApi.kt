// Stand-in for the webview plug-in's host API that answers a query for one string argument.
package app.bridge2

import android.webkit.CookieManager

interface StringQueryApi {
    fun query(value: String): Any?
}

/** Answers with the cookies the cookie manager holds for the given URL. */
class CookieQuery(private val cookieManager: CookieManager) : StringQueryApi {
    override fun query(value: String): Any? = cookieManager.getCookie(value)
}
