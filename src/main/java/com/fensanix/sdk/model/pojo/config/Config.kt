package com.fensanix.sdk.model.pojo.config

import com.fensanix.sdk.model.pojo.rate.RateSettings
import com.squareup.moshi.JsonClass

/** The widget's settings from the config api; read and written by [ConfigJsonAdapter]. */
@JsonClass(generateAdapter = true)
data class Config(
    val siteId: String,
    val chatserverHost: String,
    val apiHost: String,
    val filesHost: String,
    val license: Boolean? = false,
    val showRateForm: Int? = 0,
    val rateSettings: RateSettings? = null
)
