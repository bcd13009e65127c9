/*
 * Builds the RemoteMessageHandler from six graph dependencies: Moshi, the PushMessageHandler,
 * Schedulers, PushApi, ProfileRepository and HistoryRepository. The constructor and create() only
 * store the module and the six providers, so no dependency is created until get() runs. get()
 * resolves all six in order and forwards them to the static providerRemoteMessageHandler. That
 * method makes the single PushMessageHandlerModule call and throws if it returns null. Because the
 * PushMessageHandler input is itself a graph binding, resolving this handler also resolves that
 * one.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;
import com.fensanix.sdk.api.PushApi;
import com.fensanix.sdk.model.repository.history.HistoryRepository;
import com.fensanix.sdk.model.repository.profile.ProfileRepository;
import com.fensanix.sdk.push.RemoteMessageHandler;
import com.fensanix.sdk.push.handler.PushMessageHandler;
import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Preconditions;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
public final class PushMessageHandlerModule_ProviderRemoteMessageHandlerFactory implements Factory<RemoteMessageHandler> {
  private final PushMessageHandlerModule module;

  private final Provider<Moshi> moshiProvider;

  /**
   * Resolved on each get(), so the handler receives whatever the PushMessageHandler binding
   * produces at that moment.
   */
  private final Provider<PushMessageHandler> pushMessageHandlerProvider;

  private final Provider<Schedulers> schedulersProvider;

  private final Provider<PushApi> pushApiProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  public PushMessageHandlerModule_ProviderRemoteMessageHandlerFactory(
      PushMessageHandlerModule module, Provider<Moshi> moshiProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<Schedulers> schedulersProvider, Provider<PushApi> pushApiProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.pushMessageHandlerProvider = pushMessageHandlerProvider;
    this.schedulersProvider = schedulersProvider;
    this.pushApiProvider = pushApiProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public RemoteMessageHandler get() {
    // Providers are read left to right in parameter order. If one throws, the later ones are not
    // resolved and the module method is not called.
    return providerRemoteMessageHandler(module, moshiProvider.get(), pushMessageHandlerProvider.get(), schedulersProvider.get(), pushApiProvider.get(), profileRepositoryProvider.get(), historyRepositoryProvider.get());
  }

  public static PushMessageHandlerModule_ProviderRemoteMessageHandlerFactory create(
      PushMessageHandlerModule module, Provider<Moshi> moshiProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<Schedulers> schedulersProvider, Provider<PushApi> pushApiProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider) {
    // All six provider types differ, so a reordered argument list would fail to compile rather
    // than wire the wrong dependency.
    return new PushMessageHandlerModule_ProviderRemoteMessageHandlerFactory(module, moshiProvider, pushMessageHandlerProvider, schedulersProvider, pushApiProvider, profileRepositoryProvider, historyRepositoryProvider);
  }

  public static RemoteMessageHandler providerRemoteMessageHandler(PushMessageHandlerModule instance,
      Moshi moshi, PushMessageHandler pushMessageHandler, Schedulers schedulers, PushApi pushApi,
      ProfileRepository profileRepository, HistoryRepository historyRepository) {
    RemoteMessageHandler remoteMessageHandler = instance.providerRemoteMessageHandler(moshi, pushMessageHandler, schedulers, pushApi, profileRepository, historyRepository);
    // Throws NullPointerException on a null handler instead of returning it.
    Preconditions.checkNotNull(remoteMessageHandler);
    return remoteMessageHandler;
  }
}
