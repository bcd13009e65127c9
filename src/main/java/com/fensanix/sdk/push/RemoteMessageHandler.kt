/*
 * Turns the string map of a remote message into PushData and lets the PushMessageHandler act on it
 * by its type. For a text push with a message id, it also adds the message to the history and
 * reports delivery through the push api. handleRemoteMessage returns what the delegate returned. A
 * parse failure or a null parse returns false and stops there. The delivery report only logs its
 * outcome.
 */
package com.fensanix.sdk.push

import android.util.Log
import com.fensanix.sdk.api.PushApi
import com.fensanix.sdk.model.pojo.push.PushData
import com.fensanix.sdk.model.pojo.response.Response
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.model.repository.history.HistoryRepository
import com.fensanix.sdk.model.repository.profile.ProfileRepository
import com.fensanix.sdk.model.repository.send.ResponseDispatcher
import com.fensanix.sdk.network.resource.MediaResource
import com.fensanix.sdk.push.handler.PushMessageHandler
import com.fensanix.sdk.support.async.Schedulers
import com.squareup.moshi.Moshi

/**
 * Takes the data of a remote (push) message: parses it, hands it to its delegate, puts a text
 * message into the history and tells the push api it was delivered.
 */
class RemoteMessageHandler(
    moshi: Moshi,
    private val handler: PushMessageHandler,
    private val schedulers: Schedulers,
    private val pushApi: PushApi,
    private val profileRepository: ProfileRepository,
    private val historyRepository: HistoryRepository
) {
    private val adapter = moshi.adapter(PushData::class.java)

    /** [data] is the remote message's data: its "payload" JSON, or the push's fields themselves. */
    fun handleRemoteMessage(data: Map<String, String>): Boolean {
        // A "payload" entry is parsed as JSON. Without one, the whole map is read as the push
        // object, e.g. a map with type and text entries.
        val push = runCatching {
            data[KEY_PAYLOAD]?.let(adapter::fromJson) ?: adapter.fromJsonValue(data)
        }.getOrElse {
            Log.w(TAG, "not a chat push: ${it.message}")
            return false
        } ?: return false
        // The delegate runs first. The history write and the delivery report below do not depend
        // on its result.
        val handled = handler.handle(push)
        if (push.messageId != null && push.type == TYPE_TEXT) {
            historyRepository.addMessage(SocketMessage(SocketMessage.TYPE_MESSAGE, push.text, push.messageId, push.title, push.createdTs))
            confirmDelivery(push.messageId)
        }
        return handled
    }

    private fun confirmDelivery(messageId: String) {
        // With no client id in the profile, the report is skipped.
        val clientId = profileRepository.state.id.ifEmpty { return }
        // handle also starts the request on the ui thread, so no further call is needed.
        MediaResource<Boolean, Response>(schedulers, { pushApi.setDelivered(clientId, messageId) }, ResponseDispatcher(4))
            .handle { handler ->
                handler.result { ok -> if (ok != true) Log.w(TAG, "delivery of $messageId not taken") }
                handler.error { Log.w(TAG, "delivery of $messageId not sent: $it") }
            }
    }

    companion object {
        private const val TAG = "RemoteMessageHandler"
        const val KEY_PAYLOAD = "payload"
        private const val TYPE_TEXT = "text"

        /**
         * Gives the response's isOk flag.
         */
        @JvmStatic
        fun c(response: Response): Any = response.isOk
    }
}
