/*
 * Contract for the rate form: show it with settings, record a rate or comment, and reset it.
 */
package com.fensanix.sdk.model.repository.rating

import androidx.lifecycle.LiveData
import com.fensanix.sdk.model.pojo.rate.RateSettings

interface RatingRepository {
    val observableState: LiveData<RatingState>
    val state: RatingState

    fun showRateForm(settings: RateSettings?)
    fun rate(rate: String)
    fun comment(comment: String)
    fun clear()
}
