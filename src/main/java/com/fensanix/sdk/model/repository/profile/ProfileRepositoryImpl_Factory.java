package com.fensanix.sdk.model.repository.profile;

import A5.a_2;

import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.support.async.Schedulers;

import y4.c_2;

/**
 * Builds ProfileRepositoryImpl from providers for schedulers and storage.
 */
public final class ProfileRepositoryImpl_Factory implements c_2<ProfileRepositoryImpl> {
  private final a_2<Schedulers> schedulersProvider;

  private final a_2<SharedStorage> storageProvider;

  public ProfileRepositoryImpl_Factory(a_2<Schedulers> schedulersProvider,
      a_2<SharedStorage> storageProvider) {
    this.schedulersProvider = schedulersProvider;
    this.storageProvider = storageProvider;
  }

  public static ProfileRepositoryImpl_Factory create(a_2<Schedulers> schedulersProvider,
      a_2<SharedStorage> storageProvider) {
    return new ProfileRepositoryImpl_Factory(schedulersProvider, storageProvider);
  }

  public static ProfileRepositoryImpl newInstance(Schedulers schedulers, SharedStorage storage) {
    return new ProfileRepositoryImpl(schedulers, storage);
  }

  @Override
  public ProfileRepositoryImpl get() {
    // Each call returns a new repository. The storage is shared with the other repositories only
    // if the storage provider returns the same object.
    return newInstance(schedulersProvider.get(), storageProvider.get());
  }
}
