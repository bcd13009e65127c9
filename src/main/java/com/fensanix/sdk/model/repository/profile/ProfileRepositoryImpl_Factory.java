/*
 * A Dagger factory that builds ProfileRepositoryImpl from Schedulers and SharedStorage providers.
 * Both are resolved each time get runs and passed to newInstance, which creates a new repository.
 */
package com.fensanix.sdk.model.repository.profile;

import javax.inject.Provider;
import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Factory;
public final class ProfileRepositoryImpl_Factory implements Factory<ProfileRepositoryImpl> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<SharedStorage> storageProvider;

  public ProfileRepositoryImpl_Factory(Provider<Schedulers> schedulersProvider,
      Provider<SharedStorage> storageProvider) {
    this.schedulersProvider = schedulersProvider;
    this.storageProvider = storageProvider;
  }

  public static ProfileRepositoryImpl_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<SharedStorage> storageProvider) {
    return new ProfileRepositoryImpl_Factory(schedulersProvider, storageProvider);
  }

  /**
   * This method is static so the repository can be built from ready values without a factory
   * instance. Its arguments follow constructor order: schedulers, then storage.
   */
  public static ProfileRepositoryImpl newInstance(Schedulers schedulers, SharedStorage storage) {
    return new ProfileRepositoryImpl(schedulers, storage);
  }

  @Override
  public ProfileRepositoryImpl get() {
    return newInstance(schedulersProvider.get(), storageProvider.get());
  }
}
