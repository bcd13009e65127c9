package com.fensanix.sdk.model.repository.upload

import androidx.lifecycle.LiveData
import com.fensanix.sdk.model.pojo.file.JivoMediaFile

interface UploadRepository {
    val observableState: LiveData<UploadFilesState>
    val state: UploadFilesState

    /** Uploads [file]; [onUploaded] gets it back with its url. */
    fun upload(file: JivoMediaFile, onUploaded: (JivoMediaFile) -> Any?)

    fun remove(uri: String)
}
