/*
 * Posts a batch of telemetry events, each a free-form map, as one list body.
 */
package com.fensanix.sdk.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TelemetryApi {
    @POST("telemetry")
    fun send(@Body events: List<Map<String, @JvmSuppressWildcards Any?>>): Call<Unit>
}
