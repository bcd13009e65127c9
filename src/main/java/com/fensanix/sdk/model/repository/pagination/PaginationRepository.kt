/*
 * Contract for history paging: observe the state, set loading, and set whether more pages exist.
 */
package com.fensanix.sdk.model.repository.pagination

import androidx.lifecycle.LiveData

interface PaginationRepository {
    val observableState: LiveData<PaginationState>
    val state: PaginationState

    fun setLoading(loading: Boolean)
    fun setHasMore(hasMore: Boolean)
}
