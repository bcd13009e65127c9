/*
 * Clears the stored client data, then the profile repository, then the history repository, in that
 * order, each time execute runs; it takes no input and gives no result.
 */
package com.fensanix.sdk.support.usecase

import com.fensanix.sdk.model.repository.history.HistoryRepository
import com.fensanix.sdk.model.repository.profile.ProfileRepository
import com.fensanix.sdk.model.storage.SharedStorage

/** Forgets the client: its saved data, profile and history. */
class DeleteClientUseCase(
    private val storage: SharedStorage,
    private val profileRepository: ProfileRepository,
    private val historyRepository: HistoryRepository
) : UseCase {
    override fun execute() {
        storage.clearClient()
        profileRepository.clear()
        historyRepository.clear()
    }
}
