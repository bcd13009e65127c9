/*
 * Supplies RemoteMessageHandler objects for dependency injection, wiring a Moshi parser, a
 * PushMessageHandler, Schedulers, the push API and the profile and history repositories. create
 * stores the six providers in a new factory. get() resolves them one by one and forwards the
 * results to newInstance, which calls the handler's constructor. Each get() builds a new handler;
 * whether the six parts are shared between handlers rests on what the providers return.
 */
package com.fensanix.sdk.push;

import javax.inject.Provider;
import com.fensanix.sdk.api.PushApi;
import com.fensanix.sdk.model.repository.history.HistoryRepository;
import com.fensanix.sdk.model.repository.profile.ProfileRepository;
import com.fensanix.sdk.push.handler.PushMessageHandler;
import com.fensanix.sdk.support.async.Schedulers;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
public final class RemoteMessageHandler_Factory implements Factory<RemoteMessageHandler> {
  private final Provider<Moshi> parserProvider;

  private final Provider<PushMessageHandler> handlerProvider;

  private final Provider<Schedulers> schedulersProvider;

  private final Provider<PushApi> pushApiProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  public RemoteMessageHandler_Factory(Provider<Moshi> parserProvider,
      Provider<PushMessageHandler> handlerProvider, Provider<Schedulers> schedulersProvider,
      Provider<PushApi> pushApiProvider, Provider<ProfileRepository> profileRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider) {
    this.parserProvider = parserProvider;
    this.handlerProvider = handlerProvider;
    this.schedulersProvider = schedulersProvider;
    this.pushApiProvider = pushApiProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public RemoteMessageHandler get() {
    // Each provider is asked exactly once per get(), left to right. If one throws, the providers
    // after it are never asked and no handler is built.
    return newInstance(parserProvider.get(), handlerProvider.get(), schedulersProvider.get(), pushApiProvider.get(), profileRepositoryProvider.get(), historyRepositoryProvider.get());
  }

  public static RemoteMessageHandler_Factory create(Provider<Moshi> parserProvider,
      Provider<PushMessageHandler> handlerProvider, Provider<Schedulers> schedulersProvider,
      Provider<PushApi> pushApiProvider, Provider<ProfileRepository> profileRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new RemoteMessageHandler_Factory(parserProvider, handlerProvider, schedulersProvider, pushApiProvider, profileRepositoryProvider, historyRepositoryProvider);
  }

  /**
   * Builds the handler straight from ready objects without touching any provider, for callers that
   * already hold all six dependencies.
   */
  public static RemoteMessageHandler newInstance(Moshi parser, PushMessageHandler handler,
      Schedulers schedulers, PushApi pushApi, ProfileRepository profileRepository,
      HistoryRepository historyRepository) {
    return new RemoteMessageHandler(parser, handler, schedulers, pushApi, profileRepository, historyRepository);
  }
}
