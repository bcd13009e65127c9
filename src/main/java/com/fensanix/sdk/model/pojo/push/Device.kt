/*
 * Device description serialized with snake_case JSON keys; platform defaults to "android".
 */
package com.fensanix.sdk.model.pojo.push

import com.squareup.moshi.Json

data class Device(
    @Json(name = "platform") val platform: String = "android",
    @Json(name = "model") val model: String,
    @Json(name = "os_version") val osVersion: String,
    @Json(name = "app_id") val appId: String
)
