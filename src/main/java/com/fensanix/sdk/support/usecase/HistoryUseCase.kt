/*
 * Reads the site and client ids from storage and submits a DispatchTask carrying them to the io
 * executor. The companion holds the static steps of the fetch. They skip a request when an id is
 * empty, call the history endpoint through a MediaResource, unwrap the messages of a result,
 * append a list to the history repository and log a warning on failure. Nothing is returned to the
 * caller.
 */
package com.fensanix.sdk.support.usecase

import android.util.Log
import app.bridge.DispatchTask
import com.fensanix.sdk.api.SdkApi
import com.fensanix.sdk.model.pojo.history.HistoryResult
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.model.repository.history.HistoryRepository
import com.fensanix.sdk.model.repository.send.ResponseDispatcher
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.network.resource.MediaResource
import com.fensanix.sdk.network.resource.ResourceHandler
import com.fensanix.sdk.support.async.Schedulers
import usecase.HistoryUseCaseFunction

/** Fetches the client's chat history from the SDK api into the history repository. */
class HistoryUseCase(
    private val schedulers: Schedulers,
    private val sdkApi: SdkApi,
    private val storage: SharedStorage,
    private val historyRepository: HistoryRepository
) : UseCase {

    override fun execute() {
        // The ids are read here, on the calling thread, so the task gets the values stored at this
        // moment.
        schedulers.io.execute(DispatchTask(this, storage.siteId, storage.clientId, 12))
    }

    companion object {
        private const val TAG = "HistoryUseCase"

        @JvmStatic
        fun d(useCase: HistoryUseCase, siteId: String, clientId: String) {
            // An empty site id or client id ends the step with no request.
            if (siteId.isEmpty() || clientId.isEmpty()) return
            MediaResource<List<SocketMessage>, HistoryResult>(
                useCase.schedulers, { useCase.sdkApi.getHistory(siteId, clientId) }, ResponseDispatcher(16)
            ).handle(HistoryUseCaseFunction(useCase, 1))
        }

        @JvmStatic
        fun c(useCase: HistoryUseCase, handler: ResourceHandler<List<SocketMessage>>): Any {
            // Registers one callback for a result and one for an error on the handler, then
            // returns Unit.
            handler.result(HistoryUseCaseFunction(useCase, 0))
            handler.error(ResponseDispatcher(17))
            return Unit
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun f(useCase: HistoryUseCase, messages: List<*>): Any {
            // The cast is unchecked, so the list's elements are not verified here. An element that
            // is not a SocketMessage fails only where it is read.
            useCase.historyRepository.addMessages(messages as List<SocketMessage>)
            return Unit
        }

        @JvmStatic
        fun e(result: HistoryResult): Any = result.messages.orEmpty()

        @JvmStatic
        fun a(error: String): Any {
            // A failure is only logged, and the history repository stays unchanged.
            Log.w(TAG, "history not loaded: $error")
            return Unit
        }
    }
}
