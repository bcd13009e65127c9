package com.fensanix.sdk.model.pojo.response

import com.squareup.moshi.Json

/** Body of every SDK api answer: "ok" tells whether the server did what was asked. */
open class Response(
    @Json(name = "ok") open val isOk: Boolean = false
)
