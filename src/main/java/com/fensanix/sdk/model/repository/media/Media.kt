package com.fensanix.sdk.model.repository.media

import com.fensanix.sdk.model.pojo.response.Response
import com.squareup.moshi.Json

/** A media file's signed address; [loading] and [error] tell where fetching it stands. */
data class Media(
    @Json(name = "ok") override val isOk: Boolean = false,
    @Json(name = "url") val url: String? = null,
    @Transient val loading: Boolean = false,
    @Transient val error: String? = null
) : Response()
