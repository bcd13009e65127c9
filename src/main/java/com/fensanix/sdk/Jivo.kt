package com.fensanix.sdk

import android.content.Context
import com.fensanix.sdk.di.SdkComponent
import com.fensanix.sdk.socket.JivoWebSocketService
import com.fensanix.sdk.ui.chat.JivoChatFragment
import jivo.sdk.SdkDeferredAction

/**
 * The SDK's entry: [init] builds its graph for a widget and fetches the widget's config (then the
 * client's history and push registration); the rest acts on that graph.
 */
object Jivo {
    @Volatile
    private var component: SdkComponent? = null

    @JvmStatic
    val sdkComponent: SdkComponent
        get() = component ?: throw IllegalStateException("Jivo.init was not called")

    /** [configHost] is where the widget's config is asked for: "host[:port]" (https) or with its scheme. */
    @JvmStatic
    fun init(context: Context, widgetId: String, configHost: String): SdkComponent {
        val created = SdkComponent(context, widgetId, configHost)
        component = created
        created.sdkConfigUseCase.get().execute({
            created.historyUseCase.get().execute()
            created.subscribePushTokenUseCase.get().execute()
        }, { error -> created.logger.get().log("config not loaded: $error") })
        return created
    }

    @JvmStatic
    fun enableLogging(enabled: Boolean) {
        sdkComponent.debugLogger.get().enabled = enabled
    }

    @JvmStatic
    fun setUserToken(userToken: String) {
        sdkComponent.profileRepository.get().setUserToken(userToken)
    }

    /** Saves the app's new push token and registers it. */
    @JvmStatic
    fun updatePushToken(token: String) {
        val graph = sdkComponent
        graph.storage.get().pushToken = token
        graph.profileRepository.get().setPushToken(token)
        graph.subscribePushTokenUseCase.get().execute()
    }

    /** Removes the client's push token from the push api. */
    @JvmStatic
    fun unsubscribeFromPush() {
        sdkComponent.unsubscribePushTokenUseCase.get().execute()
    }

    /** Hands a remote message's data to the SDK; false when it is not the SDK's. */
    @JvmStatic
    fun handleRemoteMessage(data: Map<String, String>): Boolean = sdkComponent.remoteMessageHandler.get().handleRemoteMessage(data)

    /** Sends one of the app's own fields about the client, on the repository thread. */
    @JvmStatic
    fun setCustomData(name: String, value: String) {
        val send = SdkDeferredAction(value, 1, name)
        sdkComponent.schedulers.get().repo.execute { send.invoke() }
    }

    @JvmStatic
    fun b(value: String, name: String): Any {
        sdkComponent.contactFormRepository.get().sendCustomData(mapOf(name to value))
        return Unit
    }

    @JvmStatic
    fun inject(service: JivoWebSocketService) = sdkComponent.inject(service)

    @JvmStatic
    fun inject(fragment: JivoChatFragment) = sdkComponent.inject(fragment)
}
