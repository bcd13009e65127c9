package com.fensanix.sdk.model.repository.pagination

/** Whether an earlier page of the history is being fetched, and whether there are more. */
data class PaginationState(
    val loading: Boolean = false,
    val hasMore: Boolean = true
)
