/*
 * Posts the saved push token to the push api under the stored site and client ids. The body also
 * carries a millisecond timestamp, the app's package name and a device description. A
 * MediaResource runs the request. f maps any Unit response to SUBSCRIBED, and g stores
 * pushSubscribed as true only for that result. b logs a failure and leaves storage as it was.
 * Nothing is sent until the token, the client id and the site id are all non-empty.
 */
package com.fensanix.sdk.support.usecase

import android.os.Build
import android.util.Log
import com.fensanix.sdk.api.PushApi
import com.fensanix.sdk.model.SdkContext
import com.fensanix.sdk.model.pojo.push.Device
import com.fensanix.sdk.model.repository.send.ResponseDispatcher
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.network.resource.MediaResource
import com.fensanix.sdk.network.resource.ResourceHandler
import com.fensanix.sdk.support.async.Schedulers
import push.PushTokenResult
import usecase.PushTokenTask
import usecase.SubscribePushTokenFunction

/** Registers the saved push token of the client at the push api. */
class SubscribePushTokenUseCase(
    private val schedulers: Schedulers,
    private val pushApi: PushApi,
    private val storage: SharedStorage,
    private val sdkContext: SdkContext
) : UseCase {

    override fun execute() {
        val token = storage.pushToken
        // If any of the three values is empty, the method returns without a request and
        // pushSubscribed is not changed.
        if (token.isEmpty() || storage.clientId.isEmpty() || storage.siteId.isEmpty()) return
        // The package name serves as the sender, and device uses it again as appId.
        val sender = sdkContext.appContext.packageName
        // The timestamp is the time execute runs, in milliseconds since the epoch.
        MediaResource<PushTokenResult, Unit?>(
            schedulers, PushTokenTask(this, token, System.currentTimeMillis(), sender, device(sdkContext), 0)
        ) { ResponseDispatcher(19).invoke(Unit) }.handle(SubscribePushTokenFunction(this, 1))
    }

    companion object {
        private const val TAG = "PushToken"

        /**
         * Null Build fields become "", so a Device never holds null for model or osVersion.
         */
        fun device(sdkContext: SdkContext) = Device(
            model = Build.MODEL ?: "", osVersion = Build.VERSION.RELEASE ?: "", appId = sdkContext.appContext.packageName
        )

        /**
         * UnsubscribePushTokenUseCase uses this builder too, so both requests carry bodies with
         * the same keys.
         */
        fun body(token: String, timestamp: Long, sender: String, device: Device): Map<String, Any?> =
            mapOf("token" to token, "ts" to timestamp, "sender" to sender, "device" to device)

        /**
         * The site and client ids are read from storage when this runs, not when execute checked
         * them, so any change made in between is what gets sent.
         */
        @JvmStatic
        fun c(useCase: SubscribePushTokenUseCase, token: String, timestamp: Long, sender: String, device: Device): Any =
            useCase.pushApi.subscribe(useCase.storage.siteId, useCase.storage.clientId, body(token, timestamp, sender, device))

        @JvmStatic
        fun a(useCase: SubscribePushTokenUseCase, handler: ResourceHandler<PushTokenResult>): Any {
            handler.result(SubscribePushTokenFunction(useCase, 0))
            handler.error(ResponseDispatcher(18))
            return Unit
        }

        @JvmStatic
        fun g(useCase: SubscribePushTokenUseCase, result: PushTokenResult): Any {
            // Any result other than SUBSCRIBED stores false.
            useCase.storage.pushSubscribed = result == PushTokenResult.SUBSCRIBED
            return Unit
        }

        /**
         * Ignores its argument.
         */
        @JvmStatic
        fun f(unit: Unit): Any = PushTokenResult.SUBSCRIBED

        @JvmStatic
        fun b(error: String): Any {
            // A failure is only logged, and pushSubscribed keeps its old value.
            Log.w(TAG, "push token not registered: $error")
            return Unit
        }
    }
}
