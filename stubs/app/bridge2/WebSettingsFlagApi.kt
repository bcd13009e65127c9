// Stand-in for the webview plug-in's WebSettings host API: a boolean setting of an android.webkit.WebSettings.
package app.bridge2

import android.webkit.WebSettings

interface WebSettingsFlagApi {
    fun setFlag(settings: WebSettings, value: Boolean)
}

/** Turns JavaScript on or off in the given settings. */
class JavaScriptEnabledFlag : WebSettingsFlagApi {
    override fun setFlag(settings: WebSettings, value: Boolean) {
        settings.javaScriptEnabled = value
    }
}
