/*
 * Loads the config for the context's widget id through a MediaResource, saves it to storage and
 * then calls the success callback. Loading changes go to a LiveData, and errors go to the error
 * callback. The callbacks sit in volatile fields that each execute call overwrites. A second call
 * that starts before the first one finishes therefore replaces the callbacks the first call would
 * have used.
 */
package com.fensanix.sdk.support.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fensanix.sdk.api.SdkApi
import com.fensanix.sdk.model.SdkContext
import com.fensanix.sdk.model.pojo.config.Config
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.network.resource.MediaResource
import com.fensanix.sdk.network.resource.ResourceHandler
import com.fensanix.sdk.support.async.Schedulers
import jivo.sdk.SdkDeferredAction
import usecase.SdkConfigUseCaseFunction

/** Fetches the widget's config and saves it; the hosts it names serve everything after. */
class SdkConfigUseCase(
    private val schedulers: Schedulers,
    private val sdkApi: SdkApi,
    private val storage: SharedStorage,
    private val sdkContext: SdkContext
) : UseCase {
    /**
     * Starts false and is updated by a with each loading value. LiveData.setValue must run on the
     * main thread, so a has to be called there.
     */
    private val _observableLoading = MutableLiveData(false)
    val observableLoading: LiveData<Boolean>
        get() = _observableLoading

    /**
     * Volatile, so a response handled on another thread reads the callback set by the latest
     * execute.
     */
    @Volatile
    private var onSuccess: (Config) -> Unit = {}

    @Volatile
    private var onError: (String) -> Unit = {}

    /**
     * The plain UseCase entry passes no-op callbacks, so only storage and the loading LiveData see
     * the outcome.
     */
    override fun execute() = execute({}, {})

    fun execute(onSuccess: (Config) -> Unit, onError: (String) -> Unit) {
        // The callbacks are stored before the request starts, so the handlers of this request find
        // them.
        this.onSuccess = onSuccess
        this.onError = onError
        MediaResource<Config, Config>(schedulers, SdkDeferredAction(4, this, sdkContext.widgetId)) { it }
            .handle(SdkConfigUseCaseFunction(this, 0))
    }

    companion object {
        /**
         * Asks the api for the config of the given widget id.
         */
        @JvmStatic
        fun f(useCase: SdkConfigUseCase, widgetId: String): Any = useCase.sdkApi.getConfig(widgetId)

        @JvmStatic
        fun b(useCase: SdkConfigUseCase, handler: ResourceHandler<Config>): Any {
            handler.loading(SdkConfigUseCaseFunction(useCase, 1))
            handler.result(SdkConfigUseCaseFunction(useCase, 3))
            handler.error(SdkConfigUseCaseFunction(useCase, 2))
            return Unit
        }

        @JvmStatic
        fun a(useCase: SdkConfigUseCase, loading: Boolean): Any {
            useCase._observableLoading.value = loading
            return Unit
        }

        @JvmStatic
        fun d(useCase: SdkConfigUseCase, config: Config): Any {
            // The config is stored before onSuccess runs, so the callback can already read it from
            // storage.
            useCase.storage.saveConfig(config)
            useCase.onSuccess(config)
            return Unit
        }

        @JvmStatic
        fun c(useCase: SdkConfigUseCase, error: String): Any {
            // An error is only forwarded, and storage keeps any config it had.
            useCase.onError(error)
            return Unit
        }
    }
}
