package com.fensanix.sdk.network.response

import com.squareup.moshi.Moshi
import retrofit2.Response

/** What a call of the SDK api gave: its body, or an error with the HTTP code (0 when none came). */
sealed class ApiResponse<T> {
    data class Success<T>(val body: T?) : ApiResponse<T>()
    data class Error<T>(val code: Int, val message: String) : ApiResponse<T>()

    /** Makes an [ApiResponse] from a Retrofit answer or a failure; error bodies give their "error" text. */
    class Factory(moshi: Moshi) {
        private val errorAdapter = moshi.adapter(Map::class.java)

        fun <T> create(response: Response<T>): ApiResponse<T> {
            if (response.isSuccessful) return Success(response.body())
            val text = response.errorBody()?.string().orEmpty()
            val message = runCatching { errorAdapter.fromJson(text)?.get("error") as String? }.getOrNull()
            return Error(response.code(), message ?: text.ifEmpty { response.message() })
        }

        fun <T> create(error: Throwable): ApiResponse<T> = Error(0, error.message ?: error.toString())
    }
}
