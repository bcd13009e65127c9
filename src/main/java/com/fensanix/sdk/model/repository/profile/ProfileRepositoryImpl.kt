/*
 * Keeps the client's id, user token and push token in a StateRepository. The companion functions
 * hold the logic and take the repository or the new id as parameters: reading the whole profile
 * from SharedStorage, writing all of it back, and comparing or copying an id. setUserToken,
 * setPushToken and clear copy a value in their own transform. setId and the initial load take
 * their steps from the Z3 dispatchers. Each setter also registers a ProfileStateDispatcher doAfter
 * step built from the repository.
 */
package com.fensanix.sdk.model.repository.profile

import Z3.ProfileStateDispatcher
import Z3.RepositoryDispatcher
import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.support.async.Schedulers

/** The client's profile, read from the storage at start and saved there on every change. */
class ProfileRepositoryImpl(
    schedulers: Schedulers,
    private val storage: SharedStorage
) : StateRepository<ProfileState>(schedulers, "Profile", ProfileState()), ProfileRepository {

    init {
        // Registered in the initializer, so the "load" update is requested before any setter can
        // be called on this instance.
        updateStateInRepoThread("load", block = ProfileStateDispatcher(this, 0))
    }

    override fun setId(id: String) {
        updateStateInRepoThread("setId") {
            it.doBefore(RepositoryDispatcher(id, 0))
            it.transform(RepositoryDispatcher(id, 1))
            it.doAfter(ProfileStateDispatcher(this, 2))
        }
    }

    override fun setUserToken(userToken: String) {
        updateStateInRepoThread("setUserToken") {
            it.transform { state: ProfileState -> state.copy(userToken = userToken) }
            it.doAfter(ProfileStateDispatcher(this, 2))
        }
    }

    override fun setPushToken(pushToken: String) {
        updateStateInRepoThread("setPushToken") {
            it.transform { state: ProfileState -> state.copy(pushToken = pushToken) }
            it.doAfter(ProfileStateDispatcher(this, 2))
        }
    }

    override fun clear() {
        updateStateInRepoThread("clear") {
            // clear keeps the push token and resets id and user token to defaults. For example,
            // {id=a, userToken=t, pushToken=p} becomes a state whose only non-default field is
            // pushToken=p.
            it.transform { state: ProfileState -> ProfileState(pushToken = state.pushToken) }
            it.doAfter(ProfileStateDispatcher(this, 2))
        }
    }

    companion object {
        @JvmStatic
        fun i(repository: ProfileRepositoryImpl, action: StateRepository.Action<ProfileState>): Any {
            action.transform(ProfileStateDispatcher(repository, 1))
            return Unit
        }

        /** The profile as the storage holds it. */
        @JvmStatic
        fun h(repository: ProfileRepositoryImpl, state: ProfileState): Any = with(repository.storage) {
            // Ignores the incoming state. The result comes only from storage's clientId, userToken
            // and pushToken, so any value held only in memory is replaced.
            ProfileState(id = clientId, userToken = userToken, pushToken = pushToken)
        }

        /** Saves the profile to the storage. */
        @JvmStatic
        fun d(repository: ProfileRepositoryImpl, state: ProfileState): Any {
            // Writes all three fields every time, even when only one of them changed.
            with(repository.storage) {
                clientId = state.id
                userToken = state.userToken
                pushToken = state.pushToken
            }
            return Unit
        }

        @JvmStatic
        fun j(id: String, state: ProfileState): Any = state.id != id

        @JvmStatic
        fun g(id: String, state: ProfileState): Any = state.copy(id = id)
    }
}
