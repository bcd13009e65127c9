package com.fensanix.sdk.model.repository.rating

import com.fensanix.sdk.model.pojo.rate.RateSettings

/** The chat's rate form: whether it shows, the client's rate and comment, and whether they went out. */
data class RatingState(
    val shown: Boolean = false,
    val settings: RateSettings? = null,
    val rate: String? = null,
    val comment: String? = null,
    val sent: Boolean = false
)
