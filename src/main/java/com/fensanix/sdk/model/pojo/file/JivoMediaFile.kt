package com.fensanix.sdk.model.pojo.file

import android.net.Uri

/** A file the client picked to send: where to read it, its name and type; [url] once uploaded. */
data class JivoMediaFile(
    val uri: Uri,
    val name: String,
    val mimeType: String,
    val url: String? = null
)
