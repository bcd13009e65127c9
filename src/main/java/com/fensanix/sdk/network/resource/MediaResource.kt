package com.fensanix.sdk.network.resource

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.bridge.DispatchTask
import com.fensanix.sdk.network.response.ApiResponse
import com.fensanix.sdk.support.async.Schedulers

/**
 * One request of the SDK api: [createCall] makes the call's LiveData, [convert] turns its body into
 * the result that the [ResourceHandler] given to [handle] receives on the ui thread.
 */
class MediaResource<ResultType, ApiType>(
    private val schedulers: Schedulers,
    private val createCall: () -> Any?,
    private val convert: (ApiType) -> Any?
) {
    private val handler = ResourceHandler<ResultType>()

    fun handle(block: (ResourceHandler<ResultType>) -> Any?): MediaResource<ResultType, ApiType> {
        block(handler)
        schedulers.ui.execute { start() }
        return this
    }

    @Suppress("UNCHECKED_CAST")
    private fun start() {
        handler.onLoading?.invoke(true)
        val source = createCall() as LiveData<ApiResponse<ApiType>>
        source.observeForever(object : Observer<ApiResponse<ApiType>> {
            override fun onChanged(value: ApiResponse<ApiType>) {
                source.removeObserver(this)
                schedulers.io.execute(DispatchTask(this@MediaResource, value, schedulers, 6))
            }
        })
    }

    companion object {
        /** Converts [response] on the calling thread, then hands the outcome to the handler on the ui thread. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun c(resource: MediaResource<*, *>, response: ApiResponse<*>, schedulers: Schedulers) {
            val outcome: Result<Any?> = when (response) {
                is ApiResponse.Success -> runCatching { (resource.convert as (Any?) -> Any?)(response.body) }
                is ApiResponse.Error -> Result.failure(IllegalStateException(response.message))
            }
            val handler = resource.handler as ResourceHandler<Any?>
            schedulers.ui.execute {
                handler.onLoading?.invoke(false)
                outcome.fold(
                    { handler.onResult?.invoke(it) },
                    { handler.onError?.invoke(it.message ?: it.toString()) }
                )
            }
        }
    }
}
