/*
 * Retrofit calls for push registration. subscribe and unsubscribe post a free-form body for one
 * client of a site. setDelivered reports that one push message reached its client. Each returns
 * LiveData of ApiResponse.
 */
package com.fensanix.sdk.api

import androidx.lifecycle.LiveData
import com.fensanix.sdk.model.pojo.response.Response
import com.fensanix.sdk.network.response.ApiResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface PushApi {
    @POST("push/{site_id}/{client_id}")
    fun subscribe(
        @Path("site_id") siteId: String,
        @Path("client_id") clientId: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): LiveData<ApiResponse<Unit>>

    /**
     * Same path as subscribe with /remove appended, and it takes the same kind of body.
     */
    @POST("push/{site_id}/{client_id}/remove")
    fun unsubscribe(
        @Path("site_id") siteId: String,
        @Path("client_id") clientId: String,
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): LiveData<ApiResponse<Unit>>

    /**
     * Keyed by client and message only, with no site id and no body.
     */
    @POST("push/delivered/{client_id}/{msg_id}")
    fun setDelivered(
        @Path("client_id") clientId: String,
        @Path("msg_id") messageId: String
    ): LiveData<ApiResponse<Response>>
}
