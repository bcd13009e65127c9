/*
 * Contract for the client profile: id, user token and push token, each settable, with id read from
 * the current state.
 */
package com.fensanix.sdk.model.repository.profile

import androidx.lifecycle.LiveData

interface ProfileRepository {
    val observableState: LiveData<ProfileState>
    val state: ProfileState

    val id: String
        get() = state.id

    fun setId(id: String)
    fun setUserToken(userToken: String)
    fun setPushToken(pushToken: String)
    fun clear()
}
