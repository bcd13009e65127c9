/*
 * Reads and writes the SDK's settings in one private SharedPreferences file, and every write uses
 * apply, so it reaches disk asynchronously. String settings go through the StringPref delegate.
 * saveConfig copies a Config's site id, hosts, rate-form flag and licence flag, and also posts the
 * licence flag to the LiveData that observableUnlicensed is mapped from. The licence is therefore
 * held both in preferences and in that LiveData.
 */
package com.fensanix.sdk.model.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.fensanix.sdk.model.pojo.config.Config
import com.fensanix.sdk.model.repository.send.ResponseDispatcher

/** The SDK's saved settings and client data, in the app's shared preferences. */
class SharedStorage(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Starts from the stored flag, so observers get the saved value before any new config arrives.
     */
    private val licensed = MutableLiveData(prefs.getBoolean(KEY_LICENSE, false))

    /** True while the widget's config says it has no licence. */
    val observableUnlicensed: LiveData<Boolean> = licensed.map(ResponseDispatcher(3) as (Boolean) -> Boolean)

    var siteId: String by StringPref("site_id")
    var chatserverHost: String by StringPref("chatserver_host")
    var apiHost: String by StringPref("api_host")
    var filesHost: String by StringPref("files_host")
    var clientId: String by StringPref("client_id")
    var userToken: String by StringPref("user_token")
    var pushToken: String by StringPref("push_token")
    var lastReadMsgId: String by StringPref("last_read_msg_id")
    var contactForm: String by StringPref("contact_form")
    var pendingMessage: String by StringPref("pending_message")
    var rate: String by StringPref("rate")

    /**
     * Reads 0 when nothing was saved, and saveConfig also writes 0 when the config gives none.
     */
    var showRateForm: Int
        get() = prefs.getInt(KEY_SHOW_RATE_FORM, 0)
        set(value) = prefs.edit().putInt(KEY_SHOW_RATE_FORM, value).apply()

    var pushSubscribed: Boolean
        get() = prefs.getBoolean(KEY_PUSH_SUBSCRIBED, false)
        set(value) = prefs.edit().putBoolean(KEY_PUSH_SUBSCRIBED, value).apply()

    /**
     * Read from the preferences on each access, so it reflects saveConfig's write at once. The
     * LiveData only changes once the posted value is delivered.
     */
    val license: Boolean
        get() = prefs.getBoolean(KEY_LICENSE, false)

    fun saveConfig(config: Config) {
        siteId = config.siteId
        chatserverHost = config.chatserverHost
        apiHost = config.apiHost
        filesHost = config.filesHost
        showRateForm = config.showRateForm ?: 0
        // A null licence counts as false.
        val license = config.license == true
        prefs.edit().putBoolean(KEY_LICENSE, license).apply()
        // postValue allows saveConfig to run off the main thread. Observers get the new value
        // later, on the main thread.
        licensed.postValue(license)
    }

    /** Forgets the client: its id, token, history mark, forms and push state; the config stays. */
    fun clearClient() {
        // The keys are written out here and must match the StringPref keys above. Site id and host
        // keys are not in the list, so they survive.
        prefs.edit()
            .remove("client_id").remove("user_token").remove("last_read_msg_id").remove("contact_form")
            .remove("pending_message").remove("rate").remove(KEY_PUSH_SUBSCRIBED)
            .apply()
    }

    private inner class StringPref(private val key: String) {
        /**
         * A null from the preferences also becomes empty, so a key that was never set and a key
         * saved as "" read the same.
         */
        operator fun getValue(thisRef: Any?, property: Any?): String = prefs.getString(key, "") ?: ""
        operator fun setValue(thisRef: Any?, property: Any?, value: String) {
            prefs.edit().putString(key, value).apply()
        }
    }

    companion object {
        private const val PREFS_NAME = "fensanix_sdk"
        private const val KEY_LICENSE = "license"
        private const val KEY_SHOW_RATE_FORM = "show_rate_form"
        private const val KEY_PUSH_SUBSCRIBED = "push_subscribed"

        /** Maps the licence flag to the "unlicensed" one. */
        @JvmStatic
        fun a(licensed: Boolean): Any = !licensed
    }
}
