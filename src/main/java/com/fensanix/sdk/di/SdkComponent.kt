/*
 * Builds the SDK's object graph by hand in the style of Dagger's generated code. Five module
 * instances feed factory classes, and most results are wrapped by single, so each is made on its
 * first get and then reused. Properties initialize top to bottom, and a factory's create receives
 * the provider objects themselves, so each provider must be declared above every property that
 * passes it. A Provider lambda reads other providers only when get runs. Jivo and the two inject
 * methods pull from the public providers; the private ones are reached only through them.
 */
package com.fensanix.sdk.di

import android.content.Context
import com.fensanix.sdk.di.modules.DbModule
import com.fensanix.sdk.di.modules.DbModule_ProvideAgentsDaoFactory
import com.fensanix.sdk.di.modules.DbModule_ProvideSdkDbFactory
import com.fensanix.sdk.di.modules.NetworkModule
import com.fensanix.sdk.di.modules.NetworkModule_ProvideCallAdapterFactory
import com.fensanix.sdk.di.modules.NetworkModule_ProvideConverterFactory
import com.fensanix.sdk.di.modules.NetworkModule_ProvideJivoRetrofitFactory
import com.fensanix.sdk.di.modules.NetworkModule_ProvideMediaApiFactory
import com.fensanix.sdk.di.modules.NetworkModule_ProvideOkHttpClientFactory
import com.fensanix.sdk.di.modules.NetworkModule_ProvidePushApiFactory
import com.fensanix.sdk.di.modules.NetworkModule_ProvideResponseFactoryFactory
import com.fensanix.sdk.di.modules.NetworkModule_ProvideSdkApiFactory
import com.fensanix.sdk.di.modules.NetworkModule_ProvideTelemetryApiFactory
import com.fensanix.sdk.di.modules.ParseModule
import com.fensanix.sdk.di.modules.ParseModule_ProvideParserFactory
import com.fensanix.sdk.di.modules.PushMessageHandlerModule
import com.fensanix.sdk.di.modules.PushMessageHandlerModule_ProvidePushMessageHandlerFactory
import com.fensanix.sdk.di.modules.PushMessageHandlerModule_ProviderRemoteMessageHandlerFactory
import com.fensanix.sdk.di.modules.SdkModule
import com.fensanix.sdk.di.modules.SdkModule_ProvideLoggerFactory
import com.fensanix.sdk.di.modules.SdkModule_ProvideMarkwonFactory
import com.fensanix.sdk.di.modules.SdkModule_ProvideSchedulersFactory
import com.fensanix.sdk.di.modules.SdkModule_ProvideSdkContextFactory
import com.fensanix.sdk.di.modules.SdkModule_ProvideSharedStorageFactory
import com.fensanix.sdk.di.modules.SdkModule_ProvideTransmitterFactory
import com.fensanix.sdk.logger.DebugLogger
import com.fensanix.sdk.logger.LogsRepository
import com.fensanix.sdk.model.repository.agent.AgentRepository
import com.fensanix.sdk.model.repository.agent.AgentRepositoryImpl
import com.fensanix.sdk.model.repository.chat.ChatStateRepository
import com.fensanix.sdk.model.repository.connection.ConnectionStateRepository
import com.fensanix.sdk.model.repository.connection.ConnectionStateRepositoryImpl_Factory
import com.fensanix.sdk.model.repository.contacts.ContactFormRepository
import com.fensanix.sdk.model.repository.contacts.ContactFormRepositoryImpl_Factory
import com.fensanix.sdk.model.repository.history.HistoryRepository
import com.fensanix.sdk.model.repository.history.HistoryRepositoryImpl_Factory
import com.fensanix.sdk.model.repository.media.MediaRepository
import com.fensanix.sdk.model.repository.media.MediaRepositoryImpl_Factory
import com.fensanix.sdk.model.repository.pagination.PaginationRepository
import com.fensanix.sdk.model.repository.pagination.PaginationRepositoryImpl_Factory
import com.fensanix.sdk.model.repository.pending.PendingRepository
import com.fensanix.sdk.model.repository.pending.PendingRepositoryImpl_Factory
import com.fensanix.sdk.model.repository.profile.ProfileRepository
import com.fensanix.sdk.model.repository.profile.ProfileRepositoryImpl_Factory
import com.fensanix.sdk.model.repository.rating.RatingRepository
import com.fensanix.sdk.model.repository.rating.RatingRepositoryImpl_Factory
import com.fensanix.sdk.model.repository.send.SendMessageRepository
import com.fensanix.sdk.model.repository.send.SendMessageRepositoryImpl_Factory
import com.fensanix.sdk.model.repository.typing.TypingRepository
import com.fensanix.sdk.model.repository.typing.TypingRepositoryImpl_Factory
import com.fensanix.sdk.model.repository.unsupported.UnsupportedRepository
import com.fensanix.sdk.model.repository.unsupported.UnsupportedRepositoryImpl_Factory
import com.fensanix.sdk.model.repository.upload.UploadRepository
import com.fensanix.sdk.model.repository.upload.UploadRepositoryImpl_Factory
import com.fensanix.sdk.push.RemoteMessageHandler
import com.fensanix.sdk.push.handler.PushMessageDelegate
import com.fensanix.sdk.push.handler.delegates.TextMessageDelegate
import com.fensanix.sdk.push.handler.delegates.TextMessageDelegate_Factory
import com.fensanix.sdk.socket.JivoWebSocketService
import com.fensanix.sdk.socket.JivoWebSocketService_MembersInjector
import com.fensanix.sdk.socket.handler.SocketMessageHandler
import com.fensanix.sdk.socket.states.ServiceStateFactory
import com.fensanix.sdk.socket.transmitter.DefaultTransmitter
import com.fensanix.sdk.support.usecase.DeleteClientUseCase
import com.fensanix.sdk.support.usecase.HistoryUseCase
import com.fensanix.sdk.support.usecase.SdkConfigUseCase
import com.fensanix.sdk.support.usecase.SendContactInfoUseCase
import com.fensanix.sdk.support.usecase.SendCustomDataUseCase
import com.fensanix.sdk.support.usecase.SubscribePushTokenUseCase
import com.fensanix.sdk.support.usecase.UnsubscribePushTokenUseCase
import com.fensanix.sdk.support.vm.ViewModelFactory
import com.fensanix.sdk.support.vm.ViewModelFactory_Factory
import com.fensanix.sdk.ui.chat.ChatAdapter
import com.fensanix.sdk.ui.chat.JivoChatFragment
import com.fensanix.sdk.ui.chat.JivoChatFragment_MembersInjector
import com.fensanix.sdk.ui.chat.JivoChatViewModel
import com.fensanix.sdk.ui.chat.JivoChatViewModel_Factory
import com.fensanix.sdk.ui.chat.items.contacts.ContactFormItemViewModel_Factory
import com.fensanix.sdk.ui.chat.items.event.EventItemViewModel_Factory
import com.fensanix.sdk.ui.chat.items.message.file.agent.AgentFileItemViewModel_Factory
import com.fensanix.sdk.ui.chat.items.message.file.client.ClientFileItemViewModel_Factory
import com.fensanix.sdk.ui.chat.items.message.image.agent.AgentImageItemViewModel_Factory
import com.fensanix.sdk.ui.chat.items.message.image.client.ClientImageItemViewModel_Factory
import com.fensanix.sdk.ui.chat.items.message.media.MediaItemViewModel_Factory
import com.fensanix.sdk.ui.chat.items.rate.RateItemViewModel
import dagger.internal.DoubleCheck
import javax.inject.Provider

/** The SDK's object graph, wired from its modules and factories; every object is made once. */
@Suppress("UNCHECKED_CAST")
class SdkComponent(context: Context, widgetId: String, configHost: String) {
    /**
     * Keeps the application context rather than a caller's Activity, so the graph does not hold
     * that Activity. The given context is used only when applicationContext is null.
     */
    private val sdkModule = SdkModule(context.applicationContext ?: context, widgetId, configHost)
    private val networkModule = NetworkModule()
    private val parseModule = ParseModule()
    private val dbModule = DbModule()
    private val pushModule = PushMessageHandlerModule()

    /**
     * DoubleCheck.provider memoizes: the first get calls the wrapped provider and later gets
     * return that same instance, across threads. The cast is unchecked, so a mismatched T only
     * fails where the result is used.
     */
    private fun <T : Any> single(provider: Provider<*>): Provider<T> = DoubleCheck.provider<Provider<T>, T>(provider as Provider<T>)

    val sdkContext = single<com.fensanix.sdk.model.SdkContext>(SdkModule_ProvideSdkContextFactory.create(sdkModule))
    val storage = single<com.fensanix.sdk.model.storage.SharedStorage>(SdkModule_ProvideSharedStorageFactory.create(sdkModule))
    val schedulers = single<com.fensanix.sdk.support.async.Schedulers>(SdkModule_ProvideSchedulersFactory.create(sdkModule))
    /**
     * One LogsRepository for the whole graph: debugLogger writes into it, and the chat view model
     * receives the same provider.
     */
    val logsRepository = single<LogsRepository>(Provider { LogsRepository() })
    val debugLogger = single<DebugLogger>(Provider { DebugLogger(logsRepository.get()) })
    /**
     * Built from sdkModule and debugLogger. Jivo.enableLogging switches debugLogger's enabled
     * flag, and the HTTP client, socket service and Jivo.init all receive this logger.
     */
    val logger = single<com.fensanix.sdk.logger.Logger>(SdkModule_ProvideLoggerFactory.create(sdkModule, debugLogger))
    val markwon = single<l5.Markwon>(SdkModule_ProvideMarkwonFactory.create(sdkModule))
    val moshi = single<com.squareup.moshi.Moshi>(ParseModule_ProvideParserFactory.create(parseModule))

    /**
     * The client is made once with sdkContext, storage and logger, and every API below shares it
     * through retrofit.
     */
    private val okHttpClient = single<okhttp3.OkHttpClient>(
        NetworkModule_ProvideOkHttpClientFactory.create(networkModule, sdkContext, storage, logger)
    )
    /**
     * Turns responses into ApiResponse using moshi; the call adapter below uses it, which is why
     * it is declared first.
     */
    private val responseFactory = single<com.fensanix.sdk.network.response.ApiResponse.Factory>(
        NetworkModule_ProvideResponseFactoryFactory.create(networkModule, moshi)
    )
    /**
     * The converter and call adapter factories are not wrapped by single; retrofit itself is, so
     * each is asked for only when retrofit is first built. The call adapter takes schedulers,
     * which is how these APIs can hand back LiveData.
     */
    private val retrofit = single<retrofit2.Retrofit>(
        NetworkModule_ProvideJivoRetrofitFactory.create(
            networkModule, okHttpClient,
            NetworkModule_ProvideConverterFactory.create(networkModule, moshi),
            NetworkModule_ProvideCallAdapterFactory.create(networkModule, schedulers, responseFactory)
        )
    )
    /**
     * The four API interfaces all come from the one retrofit, so they share its base URL, client
     * and adapters.
     */
    val sdkApi = single<com.fensanix.sdk.api.SdkApi>(NetworkModule_ProvideSdkApiFactory.create(networkModule, retrofit))
    val mediaApi = single<com.fensanix.sdk.api.MediaApi>(NetworkModule_ProvideMediaApiFactory.create(networkModule, retrofit))
    val pushApi = single<com.fensanix.sdk.api.PushApi>(NetworkModule_ProvidePushApiFactory.create(networkModule, retrofit))
    val telemetryApi = single<com.fensanix.sdk.api.TelemetryApi>(NetworkModule_ProvideTelemetryApiFactory.create(networkModule, retrofit))

    /**
     * The database is made from sdkContext and opened through DbModule; the DAO below shares that
     * one helper.
     */
    private val sdkDb = single<com.fensanix.sdk.db.SdkDb>(DbModule_ProvideSdkDbFactory.create(dbModule, sdkContext))
    private val agentDao = single<com.fensanix.sdk.db.dao.AgentDao>(DbModule_ProvideAgentsDaoFactory.create(dbModule, sdkDb))

    /**
     * Built directly from moshi and logger, then handed to sdkModule. transmitter is whatever
     * SdkModule returns for it.
     */
    private val defaultTransmitter = single<DefaultTransmitter>(Provider { DefaultTransmitter(moshi.get(), logger.get()) })
    val transmitter = single<com.fensanix.sdk.socket.transmitter.Transmitter>(
        SdkModule_ProvideTransmitterFactory.create(sdkModule, defaultTransmitter)
    )

    /**
     * The only repository backed by the database, through agentDao. The others below use
     * schedulers, storage, the APIs or each other.
     */
    val agentRepository = single<AgentRepository>(Provider { AgentRepositoryImpl(schedulers.get(), agentDao.get()) })
    val profileRepository = single<ProfileRepository>(ProfileRepositoryImpl_Factory.create(schedulers, storage))
    /**
     * Takes profileRepository's provider, so profileRepository must be declared above it.
     * sendMessageRepository, remoteMessageHandler and deleteClientUseCase share this same history
     * instance.
     */
    val historyRepository = single<HistoryRepository>(HistoryRepositoryImpl_Factory.create(schedulers, storage, profileRepository))
    val paginationRepository = single<PaginationRepository>(PaginationRepositoryImpl_Factory.create(schedulers))
    val typingRepository = single<TypingRepository>(TypingRepositoryImpl_Factory.create(schedulers))
    val sendMessageRepository = single<SendMessageRepository>(
        SendMessageRepositoryImpl_Factory.create(schedulers, profileRepository, historyRepository)
    )
    /**
     * Gets transmitter and moshi, and can send through the socket transmitter as well as store
     * through storage.
     */
    val ratingRepository = single<RatingRepository>(RatingRepositoryImpl_Factory.create(schedulers, storage, transmitter, moshi))
    /**
     * mediaRepository and uploadRepository share one mediaApi. Only uploadRepository also gets
     * sdkContext and storage.
     */
    val mediaRepository = single<MediaRepository>(MediaRepositoryImpl_Factory.create(mediaApi, schedulers))
    val uploadRepository = single<UploadRepository>(UploadRepositoryImpl_Factory.create(sdkContext, schedulers, mediaApi, storage))
    val pendingRepository = single<PendingRepository>(PendingRepositoryImpl_Factory.create(schedulers, storage, moshi))
    val unsupportedRepository = single<UnsupportedRepository>(UnsupportedRepositoryImpl_Factory.create(schedulers))
    /**
     * Has no dependencies. The chat view model and serviceStateFactory share the one instance.
     */
    val connectionStateRepository = single<ConnectionStateRepository>(ConnectionStateRepositoryImpl_Factory.create())
    val chatStateRepository = single<ChatStateRepository>(Provider { ChatStateRepository(schedulers.get()) })

    /**
     * These two use cases are private and reach only contactFormRepository, which sends contact
     * details and custom fields through the transmitter. Jivo.b calls sendCustomData on that
     * repository.
     */
    private val sendContactInfoUseCase = single<SendContactInfoUseCase>(Provider { SendContactInfoUseCase(transmitter.get(), moshi.get()) })
    private val sendCustomDataUseCase = single<SendCustomDataUseCase>(Provider { SendCustomDataUseCase(transmitter.get(), moshi.get()) })
    val contactFormRepository = single<ContactFormRepository>(
        ContactFormRepositoryImpl_Factory.create(schedulers, storage, moshi, sendContactInfoUseCase, sendCustomDataUseCase)
    )

    /**
     * Jivo.init runs this first. historyUseCase and subscribePushTokenUseCase run only in its
     * success callback, and a failure is only logged.
     */
    val sdkConfigUseCase = single<SdkConfigUseCase>(Provider { SdkConfigUseCase(schedulers.get(), sdkApi.get(), storage.get(), sdkContext.get()) })
    val historyUseCase = single<HistoryUseCase>(Provider {
        HistoryUseCase(schedulers.get(), sdkApi.get(), storage.get(), historyRepository.get())
    })
    /**
     * Runs from Jivo.init once the config loads, and again from Jivo.updatePushToken after the new
     * token is stored.
     */
    val subscribePushTokenUseCase = single<SubscribePushTokenUseCase>(Provider {
        SubscribePushTokenUseCase(schedulers.get(), pushApi.get(), storage.get(), sdkContext.get())
    })
    /**
     * Used by Jivo.unsubscribeFromPush. It gets the same pushApi, storage and sdkContext as the
     * subscribe use case.
     */
    val unsubscribePushTokenUseCase = single<UnsubscribePushTokenUseCase>(Provider {
        UnsubscribePushTokenUseCase(schedulers.get(), pushApi.get(), storage.get(), sdkContext.get())
    })
    /**
     * Used only by the socket service. It gets storage plus the profile and history repositories.
     */
    val deleteClientUseCase = single<DeleteClientUseCase>(Provider {
        DeleteClientUseCase(storage.get(), profileRepository.get(), historyRepository.get())
    })

    /**
     * Not memoized: each get builds a new map and a new TextMessageDelegate. Keys are message
     * types, so only TextMessageDelegate.TYPE has a delegate here.
     */
    private val pushDelegates = Provider<Map<String, PushMessageDelegate>> {
        mapOf(TextMessageDelegate.TYPE to TextMessageDelegate_Factory.create(sdkContext, schedulers).get())
    }
    private val pushMessageHandler = single<com.fensanix.sdk.push.handler.PushMessageHandler>(
        PushMessageHandlerModule_ProvidePushMessageHandlerFactory.create(pushModule, pushDelegates)
    )
    /**
     * Jivo.handleRemoteMessage delegates here. This handler takes the push handler and pushApi,
     * along with the profile and history repositories.
     */
    val remoteMessageHandler = single<RemoteMessageHandler>(
        PushMessageHandlerModule_ProviderRemoteMessageHandlerFactory.create(
            pushModule, moshi, pushMessageHandler, schedulers, pushApi, profileRepository, historyRepository
        )
    )

    /**
     * Not memoized: each get calls provideSocketEndpoint again with the current storage and
     * sdkContext.
     */
    private val socketEndpoint = Provider { sdkModule.provideSocketEndpoint(storage.get(), sdkContext.get()) }
    /**
     * Takes nine repositories and moshi. It is built once, on first injection of the socket
     * service.
     */
    private val socketMessageHandler = single<SocketMessageHandler>(Provider {
        SocketMessageHandler(
            moshi.get(), historyRepository.get(), agentRepository.get(), typingRepository.get(), sendMessageRepository.get(),
            ratingRepository.get(), unsupportedRepository.get(), profileRepository.get(), contactFormRepository.get()
        )
    })
    /**
     * Not memoized, so each get makes a new ServiceStateFactory that shares the one
     * connectionStateRepository.
     */
    private val serviceStateFactory = Provider { ServiceStateFactory(connectionStateRepository.get()) }

    /**
     * Not wrapped by single, so each get builds a new view model. The providers are passed by
     * position and must stay in the generated factory's parameter order.
     */
    private val chatViewModel = JivoChatViewModel_Factory.create(
        agentRepository, profileRepository, connectionStateRepository, chatStateRepository, historyRepository,
        paginationRepository, sendMessageRepository, typingRepository, transmitter, logsRepository, uploadRepository,
        storage, sdkContext, pendingRepository, contactFormRepository, unsupportedRepository, ratingRepository
    )
    /**
     * Wraps the view model provider in a ViewModelFactory, which the chat fragment receives on
     * injection.
     */
    val chatViewModelFactory: Provider<ViewModelFactory<JivoChatViewModel>> = ViewModelFactory_Factory.create(chatViewModel)

    /** Makers of the chat list's item view models, by item kind: what the chat screen's adapter needs. */
    val chatItemViewModels: Provider<Map<String, Provider<*>>> = Provider {
        // Each get builds a new map of factories; the factories capture providers, not instances.
        // "rating" uses an inline Provider that makes a new RateItemViewModel on each get.
        mapOf(
            "event" to EventItemViewModel_Factory.create(),
            "contact_form" to ContactFormItemViewModel_Factory.create(storage, contactFormRepository, agentRepository),
            "media" to MediaItemViewModel_Factory.create<com.fensanix.sdk.ui.chat.items.HistoryMessageEntry>(agentRepository, mediaRepository),
            "agent_file" to AgentFileItemViewModel_Factory.create(agentRepository, mediaRepository),
            "client_file" to ClientFileItemViewModel_Factory.create(agentRepository, mediaRepository),
            "agent_image" to AgentImageItemViewModel_Factory.create(agentRepository, mediaRepository),
            "client_image" to ClientImageItemViewModel_Factory.create(agentRepository, mediaRepository),
            "rating" to Provider { RateItemViewModel(ratingRepository.get()) }
        )
    }

    fun inject(fragment: JivoChatFragment) {
        // Each call makes a new adapter provider. Each adapter it yields gets the item view model
        // map fetched at that moment.
        JivoChatFragment_MembersInjector.create(Provider { ChatAdapter(chatItemViewModels.get()) }, chatViewModelFactory).injectMembers(fragment)
    }

    fun inject(service: JivoWebSocketService) {
        // Passes providers rather than instances. socketEndpoint and serviceStateFactory give
        // fresh objects on each get, while the rest are shared singles.
        JivoWebSocketService_MembersInjector.create(
            socketEndpoint, socketMessageHandler, serviceStateFactory, logger, transmitter, sdkContext,
            contactFormRepository, chatStateRepository, deleteClientUseCase
        ).injectMembers(service)
    }
}
