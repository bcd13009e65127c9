package com.fensanix.sdk.ui.chat

/** Why a file cannot be attached now, if it cannot. */
sealed class ErrorAttachState {
    object None : ErrorAttachState()
    object NotConnected : ErrorAttachState()
    data class UploadFailed(val message: String) : ErrorAttachState()
}
