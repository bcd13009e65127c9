package com.fensanix.sdk.di.modules

import android.content.Context
import com.fensanix.sdk.logger.DebugLogger
import com.fensanix.sdk.logger.Logger
import com.fensanix.sdk.model.SdkContext
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.socket.transmitter.DefaultTransmitter
import com.fensanix.sdk.socket.transmitter.Transmitter
import com.fensanix.sdk.support.async.Schedulers
import l5.Markwon

/** The SDK's base objects, for the widget [widgetId] whose config is asked of [configHost]. */
class SdkModule(
    private val appContext: Context,
    private val widgetId: String,
    private val configHost: String
) {
    fun provideSdkContext(): SdkContext = SdkContext(appContext, widgetId, configHost)

    fun provideSharedStorage(): SharedStorage = SharedStorage(appContext)

    fun provideSchedulers(): Schedulers = Schedulers.create()

    fun provideLogger(debugLogger: DebugLogger): Logger = debugLogger

    fun provideTransmitter(transmitter: DefaultTransmitter): Transmitter = transmitter

    fun provideMarkwon(): Markwon = Markwon.create(appContext)

    /**
     * The chat socket's address: the config's chat server host ("ws" where the config host has
     * the plain "http" scheme, else "wss"), the site, and the client's id and token.
     */
    fun provideSocketEndpoint(storage: SharedStorage, sdkContext: SdkContext): String {
        val host = storage.chatserverHost.ifEmpty { NetworkModule.hostOf(sdkContext.configHost) }
        val scheme = if (sdkContext.configHost.startsWith("http://")) "ws" else "wss"
        val query = listOf("client_id" to storage.clientId, "token" to storage.userToken)
            .filter { it.second.isNotEmpty() }
            .joinToString("&") { "${it.first}=${java.net.URLEncoder.encode(it.second, "UTF-8")}" }
        return "$scheme://$host/chat/${storage.siteId.ifEmpty { widgetId }}" + if (query.isEmpty()) "" else "?$query"
    }
}
