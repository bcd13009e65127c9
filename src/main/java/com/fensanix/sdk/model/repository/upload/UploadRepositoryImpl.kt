/*
 * Tracks file uploads in its state, keyed by uri string, and runs each upload through an
 * UploadResource. upload first records the file and clears the last error. It then reads the
 * file's bytes through the content resolver and asks the media api for access for the file's name.
 * On success the entry becomes a copy carrying the returned url, and the callback gets that copy.
 * On failure the entry is dropped and the error text is kept. The companion's l removes one key
 * from the map.
 */
package com.fensanix.sdk.model.repository.upload

import Z3.RepositoryDispatcher
import com.fensanix.sdk.api.MediaApi
import com.fensanix.sdk.model.SdkContext
import com.fensanix.sdk.model.pojo.file.JivoMediaFile
import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.network.resource.UploadResource
import com.fensanix.sdk.support.async.Schedulers

class UploadRepositoryImpl(
    private val sdkContext: SdkContext,
    schedulers: Schedulers,
    private val api: MediaApi,
    private val storage: SharedStorage
) : StateRepository<UploadFilesState>(schedulers, "Upload", UploadFilesState()), UploadRepository {

    override fun upload(file: JivoMediaFile, onUploaded: (JivoMediaFile) -> Any?) {
        // The uri's string form is the key, so remove must be given the same string to drop this
        // entry.
        val key = file.uri.toString()
        updateStateInRepoThread("upload") {
            it.transform { state: UploadFilesState -> state.copy(files = state.files + (key to file), error = null) }
        }
        UploadResource(schedulers, api) {
            sdkContext.appContext.contentResolver.openInputStream(file.uri)?.use { input -> input.readBytes() }
                ?: throw IllegalStateException("cannot read $key")
        }.handle { handler ->
            handler.result { url ->
                val uploaded = file.copy(url = url)
                updateStateInRepoThread("uploaded") {
                    // Checks that the uri is still listed before storing the uploaded copy,
                    // because remove can drop it while the upload runs.
                    it.doBefore { state: UploadFilesState -> key in state.files }
                    it.transform { state: UploadFilesState -> state.copy(files = state.files + (key to uploaded)) }
                }
                // Called with the uploaded copy even when the entry was removed in the meantime.
                onUploaded(uploaded)
            }
            handler.error { message ->
                updateStateInRepoThread("failed") {
                    // Drops the failed file and records its error. The error stays until the next
                    // upload sets it back to null.
                    it.transform { state: UploadFilesState -> (l(key, state) as UploadFilesState).copy(error = message) }
                }
            }
        }.start(api.getAccess(storage.siteId, storage.clientId, file.name), file.name, file.mimeType)
    }

    override fun remove(uri: String) {
        updateStateInRepoThread("remove", block = RepositoryDispatcher(uri, 8))
    }

    companion object {
        @JvmStatic
        fun l(uri: String, state: UploadFilesState): Any = state.copy(files = state.files - uri)

        @JvmStatic
        fun n(uri: String, action: StateRepository.Action<UploadFilesState>): Any {
            action.transform(RepositoryDispatcher(uri, 7))
            return Unit
        }
    }
}
