/*
 * Holds paging flags in a StateRepository; each setter copies its value into the current
 * PaginationState.
 */
package com.fensanix.sdk.model.repository.pagination

import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.support.async.Schedulers

class PaginationRepositoryImpl(
    schedulers: Schedulers
) : StateRepository<PaginationState>(schedulers, "Pagination", PaginationState()), PaginationRepository {

    override fun setLoading(loading: Boolean) {
        updateStateInRepoThread("setLoading") { it.transform { state: PaginationState -> state.copy(loading = loading) } }
    }

    override fun setHasMore(hasMore: Boolean) {
        updateStateInRepoThread("setHasMore") {
            // Setting hasMore also clears loading, so reporting a page's outcome ends loading in
            // the same update.
            it.transform { state: PaginationState -> state.copy(hasMore = hasMore, loading = false) }
        }
    }
}
