/*
 * Builds the push chain: a PushMessageHandler over a map of delegates, and a RemoteMessageHandler
 * given that handler with Moshi, schedulers, the push api and the profile and history
 * repositories.
 */
package com.fensanix.sdk.di.modules

import com.fensanix.sdk.api.PushApi
import com.fensanix.sdk.model.repository.history.HistoryRepository
import com.fensanix.sdk.model.repository.profile.ProfileRepository
import com.fensanix.sdk.push.RemoteMessageHandler
import com.fensanix.sdk.push.handler.PushMessageDelegate
import com.fensanix.sdk.push.handler.PushMessageHandler
import com.fensanix.sdk.support.async.Schedulers
import com.squareup.moshi.Moshi

class PushMessageHandlerModule {
    /**
     * The delegate map is handed over unchanged, so which keys exist is decided where the map is
     * built.
     */
    fun providePushMessageHandler(delegates: Map<String, PushMessageDelegate>): PushMessageHandler =
        PushMessageHandler(delegates)

    fun providerRemoteMessageHandler(
        moshi: Moshi,
        pushMessageHandler: PushMessageHandler,
        schedulers: Schedulers,
        pushApi: PushApi,
        profileRepository: ProfileRepository,
        historyRepository: HistoryRepository
    ): RemoteMessageHandler =
        RemoteMessageHandler(moshi, pushMessageHandler, schedulers, pushApi, profileRepository, historyRepository)
}
