package com.fensanix.sdk.model.repository.profile

/** Who the client is: the id the chat server gave, and the app's user token if it set one. */
data class ProfileState(
    val id: String = "",
    val userToken: String = "",
    val pushToken: String = ""
)
