package com.fensanix.sdk.model.repository.media

import androidx.lifecycle.LiveData

interface MediaRepository {
    /** The signed address of the media at [url], fetched on first sight. */
    fun observeMedia(url: String): LiveData<Media?>
}
