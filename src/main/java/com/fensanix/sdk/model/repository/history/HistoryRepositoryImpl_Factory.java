/*
 * Creates HistoryRepositoryImpl for Dagger from schedulers, shared storage and a profile
 * repository. The constructor stores the providers, and they are resolved only inside get. get
 * passes the three values to newInstance, which returns a new repository on every call.
 */
package com.fensanix.sdk.model.repository.history;

import javax.inject.Provider;
import com.fensanix.sdk.model.repository.profile.ProfileRepository;
import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Factory;
public final class HistoryRepositoryImpl_Factory implements Factory<HistoryRepositoryImpl> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<SharedStorage> storageProvider;

  /**
   * The profile repository is resolved lazily in get, so it is fetched or created only when a
   * history repository is requested.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public HistoryRepositoryImpl_Factory(Provider<Schedulers> schedulersProvider,
      Provider<SharedStorage> storageProvider, Provider<ProfileRepository> profileRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.storageProvider = storageProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static HistoryRepositoryImpl_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<SharedStorage> storageProvider, Provider<ProfileRepository> profileRepositoryProvider) {
    return new HistoryRepositoryImpl_Factory(schedulersProvider, storageProvider, profileRepositoryProvider);
  }

  public static HistoryRepositoryImpl newInstance(Schedulers schedulers, SharedStorage storage,
      ProfileRepository profileRepository) {
    return new HistoryRepositoryImpl(schedulers, storage, profileRepository);
  }

  @Override
  public HistoryRepositoryImpl get() {
    return newInstance(schedulersProvider.get(), storageProvider.get(), profileRepositoryProvider.get());
  }
}
