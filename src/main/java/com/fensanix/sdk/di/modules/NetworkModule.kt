/*
 * Builds one OkHttp client, the Moshi converter, the LiveData call adapter and a single Retrofit
 * from which every api interface is created. Retrofit only knows a placeholder base. The client's
 * interceptor sends requests for that base to the stored api host, or to the config host while
 * none is stored. It reads the setting for each request, so a later config applies without
 * rebuilding anything, and then logs each request as method and URL.
 */
package com.fensanix.sdk.di.modules

import com.fensanix.sdk.api.MediaApi
import com.fensanix.sdk.api.PushApi
import com.fensanix.sdk.api.SdkApi
import com.fensanix.sdk.api.TelemetryApi
import com.fensanix.sdk.logger.LogMessage
import com.fensanix.sdk.logger.Logger
import com.fensanix.sdk.model.SdkContext
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.network.response.ApiResponse
import com.fensanix.sdk.network.retrofit.LiveDataCallAdapter
import com.fensanix.sdk.support.async.Schedulers
import com.squareup.moshi.Moshi
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The SDK api's client. Calls are made against a placeholder base and sent to the config's api
 * host, or to the SDK's config host until a config came.
 */
class NetworkModule {

    fun provideOkHttpClient(sdkContext: SdkContext, storage: SharedStorage, logger: Logger): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                var request = chain.request()
                if (request.url.host == PLACEHOLDER_HOST) {
                    val target = baseUrl(storage.apiHost.ifEmpty { sdkContext.configHost })
                    // Only scheme, host and port change: the path and query from Retrofit stay,
                    // and any path in the host setting is dropped.
                    request = request.newBuilder()
                        .url(request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build())
                        .build()
                }
                // Logged after the rewrite, so the log shows the real host.
                logger.log(LogMessage.Text("${request.method} ${request.url}"))
                chain.proceed(request)
            }
            .build()

    fun provideConverter(moshi: Moshi): Converter.Factory = MoshiConverterFactory.create(moshi)

    fun provideResponseFactory(moshi: Moshi): ApiResponse.Factory = ApiResponse.Factory(moshi)

    fun provideCallAdapter(schedulers: Schedulers, responseFactory: ApiResponse.Factory): CallAdapter.Factory =
        LiveDataCallAdapter.Factory(schedulers, responseFactory)

    /**
     * Retrofit needs a base ending in "/"; endpoint paths resolve against it and the interceptor
     * later swaps its host.
     */
    fun provideJivoRetrofit(client: OkHttpClient, converterFactory: Converter.Factory, adapter: CallAdapter.Factory): Retrofit =
        Retrofit.Builder()
            .baseUrl("https://$PLACEHOLDER_HOST/")
            .client(client)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(adapter)
            .build()

    fun provideSdkApi(retrofit: Retrofit): SdkApi = retrofit.create(SdkApi::class.java)

    fun provideMediaApi(retrofit: Retrofit): MediaApi = retrofit.create(MediaApi::class.java)

    fun providePushApi(retrofit: Retrofit): PushApi = retrofit.create(PushApi::class.java)

    fun provideTelemetryApi(retrofit: Retrofit): TelemetryApi = retrofit.create(TelemetryApi::class.java)

    companion object {
        // Must match the host in the Retrofit base, since the interceptor finds the requests to
        // rewrite by comparing against it.
        const val PLACEHOLDER_HOST = "sdk-api.invalid"

        /** "host[:port]" means https; a host with its scheme keeps it. */
        fun baseUrl(host: String) = (if ("://" in host) host else "https://$host").toHttpUrl()

        /** "host[:port]" of a host setting, without its scheme. */
        fun hostOf(host: String): String = host.substringAfter("://").trimEnd('/')
    }
}
