package com.fensanix.sdk.model.repository.upload

import com.fensanix.sdk.model.pojo.file.JivoMediaFile

/** The files being uploaded or uploaded (with their url), by their uri; and the last upload error. */
data class UploadFilesState(
    val files: Map<String, JivoMediaFile> = emptyMap(),
    val error: String? = null
)
