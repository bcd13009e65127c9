/*
 * Makes the same three non-empty checks as subscribing, then submits a DispatchRunnable with the
 * device description to the io executor. The companion's e starts a MediaResource request to the
 * push api's unsubscribe call. That request uses the body from SubscribePushTokenUseCase.body and
 * the ids stored at that moment. Only an UNSUBSCRIBED result clears pushSubscribed. Any other
 * result, and any error, leaves the flag as it was, and an error is logged.
 */
package com.fensanix.sdk.support.usecase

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
import usecase.DispatchRunnable
import usecase.PushTokenTask
import usecase.UnsubscribePushTokenFunction

/** Removes the client's push token from the push api. */
class UnsubscribePushTokenUseCase(
    private val schedulers: Schedulers,
    private val pushApi: PushApi,
    private val storage: SharedStorage,
    private val sdkContext: SdkContext
) : UseCase {

    override fun execute() {
        val token = storage.pushToken
        // An empty token, client id or site id stops here with no request.
        if (token.isEmpty() || storage.clientId.isEmpty() || storage.siteId.isEmpty()) return
        // The device description reads system settings, so it is built on the io thread.
        schedulers.io.execute(DispatchRunnable(0, this, SubscribePushTokenUseCase.device(sdkContext)))
    }

    companion object {
        @JvmStatic
        fun e(useCase: UnsubscribePushTokenUseCase, device: Device) {
            // The token is read from storage again here instead of reusing the value checked in
            // execute. A token that changed in between is the one sent.
            val sender = useCase.sdkContext.appContext.packageName
            // The timestamp is the time this step runs, in milliseconds.
            MediaResource<PushTokenResult, Unit?>(
                useCase.schedulers,
                PushTokenTask(useCase, useCase.storage.pushToken, System.currentTimeMillis(), sender, device, 1)
            ) { ResponseDispatcher(20).invoke(Unit) }.handle(UnsubscribePushTokenFunction(useCase, 0))
        }

        /**
         * Uses the same body as subscribing and reads the site and client ids from storage at call
         * time.
         */
        @JvmStatic
        fun f(useCase: UnsubscribePushTokenUseCase, token: String, timestamp: Long, sender: String, device: Device): Any =
            useCase.pushApi.unsubscribe(
                useCase.storage.siteId, useCase.storage.clientId, SubscribePushTokenUseCase.body(token, timestamp, sender, device)
            )

        @JvmStatic
        fun c(useCase: UnsubscribePushTokenUseCase, handler: ResourceHandler<PushTokenResult>): Any {
            handler.result(UnsubscribePushTokenFunction(useCase, 1))
            handler.error(UnsubscribePushTokenFunction(useCase, 2))
            return Unit
        }

        @JvmStatic
        fun b(useCase: UnsubscribePushTokenUseCase, result: PushTokenResult): Any {
            // Unlike subscribing, which stores false for any other result, this only clears the
            // flag and never sets it.
            if (result == PushTokenResult.UNSUBSCRIBED) useCase.storage.pushSubscribed = false
            return Unit
        }

        @JvmStatic
        fun d(useCase: UnsubscribePushTokenUseCase, error: String): Any {
            // Logs under "PushToken", the same tag the subscribe use case uses.
            Log.w("PushToken", "push token not removed: $error")
            return Unit
        }

        /**
         * Ignores its argument.
         */
        @JvmStatic
        fun a(unit: Unit): Any = PushTokenResult.UNSUBSCRIBED
    }
}
