/*
 * Retrofit calls for the SDK's startup data: getConfig fetches a widget's config by widget id, and
 * getHistory fetches a client's history on a site. Both return LiveData of ApiResponse.
 */
package com.fensanix.sdk.api

import androidx.lifecycle.LiveData
import com.fensanix.sdk.model.pojo.config.Config
import com.fensanix.sdk.model.pojo.history.HistoryResult
import com.fensanix.sdk.network.response.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SdkApi {
    @GET("sdk/config/{widget_id}")
    fun getConfig(@Path("widget_id") widgetId: String): LiveData<ApiResponse<Config>>

    /**
     * The site id goes in the path and the client id in the query string.
     */
    @GET("sdk/history/{site_id}")
    fun getHistory(
        @Path("site_id") siteId: String,
        @Query("client_id") clientId: String
    ): LiveData<ApiResponse<HistoryResult>>
}
