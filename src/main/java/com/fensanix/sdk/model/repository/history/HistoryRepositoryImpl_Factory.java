package com.fensanix.sdk.model.repository.history;

import A5.a_2;

import com.fensanix.sdk.model.repository.profile.ProfileRepository;
import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.support.async.Schedulers;

import y4.c_2;

/**
 * Builds HistoryRepositoryImpl from providers for schedulers, storage and the profile repository.
 */
public final class HistoryRepositoryImpl_Factory implements c_2<HistoryRepositoryImpl> {
  private final a_2<Schedulers> schedulersProvider;

  private final a_2<SharedStorage> storageProvider;

  private final a_2<ProfileRepository> profileRepositoryProvider;

  public HistoryRepositoryImpl_Factory(a_2<Schedulers> schedulersProvider,
      a_2<SharedStorage> storageProvider, a_2<ProfileRepository> profileRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.storageProvider = storageProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static HistoryRepositoryImpl_Factory create(a_2<Schedulers> schedulersProvider,
      a_2<SharedStorage> storageProvider, a_2<ProfileRepository> profileRepositoryProvider) {
    return new HistoryRepositoryImpl_Factory(schedulersProvider, storageProvider, profileRepositoryProvider);
  }

  public static HistoryRepositoryImpl newInstance(Schedulers schedulers, SharedStorage storage,
      ProfileRepository profileRepository) {
    return new HistoryRepositoryImpl(schedulers, storage, profileRepository);
  }

  @Override
  public HistoryRepositoryImpl get() {
    // The profile repository is fetched from its provider at this point, not when the factory is
    // made, so each new history repository gets whatever the provider returns then.
    return newInstance(schedulersProvider.get(), storageProvider.get(), profileRepositoryProvider.get());
  }
}
