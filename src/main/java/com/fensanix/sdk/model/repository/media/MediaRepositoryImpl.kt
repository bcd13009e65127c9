/*
 * Caches one Media entry per media address in a LinkedHashMap guarded by its own lock, and
 * publishes a full copy of that map through LiveData. Companion d looks an address up in a
 * published snapshot. On the first miss it reserves a loading entry and starts load on
 * schedulers.io. load runs a MediaResource whose handler gets loading, result and error callbacks.
 * c, a and f each turn one outcome into an entry through put, which posts a new snapshot so every
 * mapped LiveData looks its address up again.
 */
package com.fensanix.sdk.model.repository.media

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.fensanix.sdk.api.MediaApi
import com.fensanix.sdk.network.resource.MediaResource
import com.fensanix.sdk.network.resource.ResourceHandler
import com.fensanix.sdk.support.async.Schedulers
import jivo.sdk.MediaRepositoryFunction
import jivo.sdk.SdkDeferredAction

/** Signed addresses of the chat's media files, each asked of the media api once. */
class MediaRepositoryImpl(
    private val api: MediaApi,
    private val schedulers: Schedulers
) : MediaRepository {
    /**
     * Guarded by synchronized(media) in put and in d. It also holds reservations that d adds
     * without posting, so it can have entries the published map lacks.
     */
    private val media = LinkedHashMap<String, Media>()
    /**
     * Starts empty, so the first lookup of any address finds nothing.
     */
    private val observableMedia = MutableLiveData<Map<String, Media>>(emptyMap())

    @Suppress("UNCHECKED_CAST")
    override fun observeMedia(url: String): LiveData<Media?> =
        observableMedia.map(MediaRepositoryFunction(this, url, 3) as (Map<String, Media>) -> Media?)

    private fun load(url: String) {
        // The { it } mapping leaves the fetched Media as it is.
        MediaResource<Media, Media>(schedulers, SdkDeferredAction(0, this, url)) { it }
            .handle(MediaRepositoryFunction(this, url, 4))
    }

    private fun put(url: String, value: Media): Any {
        // The copy is taken inside the lock, so the posted map does not change when later puts
        // modify media.
        val snapshot = synchronized(media) {
            media[url] = value
            media.toMap()
        }
        // postValue may drop an in-between snapshot when puts come quickly. Each snapshot is
        // complete, so the latest one carries every entry.
        observableMedia.postValue(snapshot)
        return Unit
    }

    companion object {
        /**
         * Returns what MediaApi.getSignedUrl gives for the address, typed as Any.
         */
        @JvmStatic
        fun e(repository: MediaRepositoryImpl, url: String): Any = repository.api.getSignedUrl(url)

        @JvmStatic
        fun b(repository: MediaRepositoryImpl, url: String, handler: ResourceHandler<Media>): Any {
            handler.loading(MediaRepositoryFunction(repository, url, 0))
            handler.result(MediaRepositoryFunction(repository, url, 1))
            handler.error(MediaRepositoryFunction(repository, url, 2))
            return Unit
        }

        @JvmStatic
        fun c(repository: MediaRepositoryImpl, url: String, loading: Boolean): Any =
            if (loading) repository.put(url, Media(loading = true)) else Unit

        @JvmStatic
        fun a(repository: MediaRepositoryImpl, url: String, media: Media): Any = repository.put(url, media.copy(loading = false))

        /**
         * An error entry has isOk false, no url, and error set to the given message.
         */
        @JvmStatic
        fun f(repository: MediaRepositoryImpl, url: String, error: String): Any = repository.put(url, Media(error = error))

        /** The media at [url] in [media]; the first look starts fetching it. */
        @JvmStatic
        fun d(repository: MediaRepositoryImpl, url: String, media: Map<*, *>): Any? {
            // Any non-null entry, loading or finished, is returned as it is and starts nothing.
            val found = media[url] as Media?
            if (found == null) {
                // Check and reservation happen under one lock, so two lookups of the same address
                // start one load. The reserved loading entry is not posted.
                val start = synchronized(repository.media) {
                    (url !in repository.media).also { if (it) repository.media[url] = Media(loading = true) }
                }
                // The load runs on the io executor, outside the lock.
                if (start) repository.schedulers.io.execute { repository.load(url) }
            }
            // The result is null until a later put publishes an entry for this address.
            return found
        }
    }
}
