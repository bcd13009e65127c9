/*
 * Rating form settings; type defaults to "good_bad", while title and goal are optional.
 */
package com.fensanix.sdk.model.pojo.rate

import com.squareup.moshi.Json

data class RateSettings(
    @Json(name = "type") val type: String = "good_bad",
    @Json(name = "custom_title") val customTitle: String? = null,
    @Json(name = "goal") val goal: String? = null
)
