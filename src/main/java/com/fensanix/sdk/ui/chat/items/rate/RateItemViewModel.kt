/*
 * Exposes the bound rating entry's state and whether it was sent, and forwards the client's rate
 * and comment to the rating repository. The state and sent streams each pass through a
 * ResponseDispatcher chosen by number.
 */
package com.fensanix.sdk.ui.chat.items.rate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fensanix.sdk.model.repository.rating.RatingRepository
import com.fensanix.sdk.model.repository.rating.RatingState
import com.fensanix.sdk.model.repository.send.ResponseDispatcher
import com.fensanix.sdk.ui.chat.items.RatingEntry

/** The rate form's row: the client rates the chat and may add a comment. */
class RateItemViewModel(private val ratingRepository: RatingRepository) : ViewModel() {
    val entry = MutableLiveData<RatingEntry>()

    @Suppress("UNCHECKED_CAST")
    val state: LiveData<RatingState> = entry.map(ResponseDispatcher(10) as (RatingEntry) -> RatingState)

    /**
     * Follows the state, so it changes only when a new entry is bound.
     */
    @Suppress("UNCHECKED_CAST")
    val sent: LiveData<Boolean> = state.map(ResponseDispatcher(11) as (RatingState) -> Boolean)

    /**
     * Neither call looks at entry or sent; both go to the repository as given.
     */
    fun rate(rate: String) = ratingRepository.rate(rate)

    fun comment(comment: String) = ratingRepository.comment(comment)

    companion object {
        @JvmStatic
        fun b(entry: RatingEntry): Any = entry.state

        @JvmStatic
        fun a(state: RatingState): Any = state.sent
    }
}
