package com.fensanix.sdk.model.pojo.push

import com.squareup.moshi.Json

/** A push message's data, parsed from the remote message's "payload" JSON. */
data class PushData(
    @Json(name = "type") val type: String,
    @Json(name = "title") val title: String = "",
    @Json(name = "text") val text: String = "",
    @Json(name = "msg_id") val messageId: String? = null,
    @Json(name = "created_ts") val createdTs: Long? = null
)
