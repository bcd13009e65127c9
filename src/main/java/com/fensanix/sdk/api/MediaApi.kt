/*
 * Retrofit calls for chat files. getAccess returns signed form fields for uploading one named file
 * for a client of a site. getSignedUrl asks the server to sign a file URL. uploadFile posts a
 * multipart form. The first two return LiveData of ApiResponse, while uploadFile returns a plain
 * Call that its caller must run.
 */
package com.fensanix.sdk.api

import androidx.lifecycle.LiveData
import com.fensanix.sdk.model.pojo.file.AccessResponse
import com.fensanix.sdk.model.repository.media.Media
import com.fensanix.sdk.network.response.ApiResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface MediaApi {
    /** Signed form fields for uploading one file to the files host. */
    @GET("media/access/{site_id}")
    fun getAccess(
        @Path("site_id") siteId: String,
        @Query("client_id") clientId: String,
        @Query("file_name") fileName: String
    ): LiveData<ApiResponse<AccessResponse>>

    @GET("media/sign")
    fun getSignedUrl(@Query("url") url: String): LiveData<ApiResponse<Media>>

    @Multipart
    @POST
    fun uploadFile(
        @Url url: String,
        @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part
    ): Call<Unit>
}
