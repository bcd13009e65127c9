/*
 * Runs one upload across threads. start registers on the ui thread. Once given the access answer,
 * the companion's a stops listening and moves to the io thread, where b does the network work and
 * then reports back on the ui thread. A MediatorLiveData held active by an empty observer keeps
 * the access LiveData observed. The file name and type pass from the ui thread to the io thread
 * through volatile fields. handle only sets the callbacks and starts nothing.
 */
package com.fensanix.sdk.network.resource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.bridge.DispatchTask
import com.fensanix.sdk.api.MediaApi
import com.fensanix.sdk.model.pojo.file.AccessResponse
import com.fensanix.sdk.model.repository.send.UploadSendFunction
import com.fensanix.sdk.network.response.ApiResponse
import com.fensanix.sdk.support.async.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Uploads one file: waits for the signed form that the access call gives, posts the form with the
 * file to the files host, and hands the file's address to the [ResourceHandler] on the ui thread.
 */
class UploadResource(
    private val schedulers: Schedulers,
    private val api: MediaApi,
    private val readFile: () -> ByteArray
) {
    private val handler = ResourceHandler<String>()
    /**
     * Observing the mediator forever makes it active, and that activates the access source added
     * to it. The empty observer exists only to hold it active.
     */
    private val pending = MediatorLiveData<Any?>()
    private val keepActive = Observer<Any?> { }

    @Volatile
    private var fileName = ""

    @Volatile
    private var mimeType = ""

    fun handle(block: (ResourceHandler<String>) -> Any?): UploadResource {
        block(handler)
        return this
    }

    fun start(access: LiveData<ApiResponse<AccessResponse>>, fileName: String, mimeType: String) {
        schedulers.ui.execute {
            handler.onLoading?.invoke(true)
            pending.observeForever(keepActive)
            val next = UploadSendFunction(this, access, fileName, mimeType)
            pending.addSource(access) { next.invoke(it) }
        }
    }

    companion object {
        /** The access call answered: stop listening to it and upload on the io thread. */
        @JvmStatic
        fun a(resource: UploadResource, access: LiveData<*>, fileName: String, mimeType: String, response: ApiResponse<*>): Any {
            // Removing both source and observer ends the listening, so a later value from the
            // access LiveData cannot start a second upload.
            resource.pending.removeSource(access)
            resource.pending.removeObserver(resource.keepActive)
            resource.fileName = fileName
            resource.mimeType = mimeType
            resource.schedulers.io.execute(DispatchTask(resource, response, resource.schedulers, 7))
            return Unit
        }

        /** Posts the signed form and the file (io thread), then reports on the ui thread. */
        @JvmStatic
        fun b(resource: UploadResource, response: ApiResponse<*>, schedulers: Schedulers) {
            val outcome: Result<String> = runCatching {
                val access = when (response) {
                    is ApiResponse.Success -> response.body as AccessResponse?
                    is ApiResponse.Error -> throw IllegalStateException(response.message)
                }
                // A null body or a refusal fails with this text before any bytes are read.
                check(access != null && access.isOk) { "upload not allowed" }
                // readFile runs here on the io thread; if it throws, runCatching turns that into
                // the error text.
                val bytes = resource.readFile()
                val file = MultipartBody.Part.createFormData(
                    "file", resource.fileName, bytes.toRequestBody(resource.mimeType.toMediaTypeOrNull())
                )
                // execute blocks this io thread until the files host answers. The access answer
                // supplies both the target url and the signed form fields.
                val answer = resource.api.uploadFile(access.url, access.requestBody(resource.fileName, resource.mimeType), file).execute()
                check(answer.isSuccessful) { "upload failed: HTTP ${answer.code()}" }
                // For example, url "files/up/" and key "k1" give "files/up/k1"; trimming the
                // trailing slash prevents a double slash.
                access.url.trimEnd('/') + "/" + access.key
            }
            schedulers.ui.execute {
                // Loading is switched off before the result or error callback, whichever applies.
                resource.handler.onLoading?.invoke(false)
                outcome.fold({ resource.handler.onResult?.invoke(it) }, { resource.handler.onError?.invoke(it.message ?: it.toString()) })
            }
        }
    }
}
