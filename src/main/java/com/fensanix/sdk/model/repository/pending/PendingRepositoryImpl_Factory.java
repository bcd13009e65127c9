/*
 * Creates PendingRepositoryImpl for Dagger from schedulers, shared storage and a Moshi instance.
 * create and the constructor only keep the providers. get resolves all three in that order and
 * hands them to newInstance, which returns a new repository per call.
 */
package com.fensanix.sdk.model.repository.pending;

import javax.inject.Provider;
import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.support.async.Schedulers;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
public final class PendingRepositoryImpl_Factory implements Factory<PendingRepositoryImpl> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<SharedStorage> storageProvider;

  private final Provider<Moshi> moshiProvider;

  public PendingRepositoryImpl_Factory(Provider<Schedulers> schedulersProvider,
      Provider<SharedStorage> storageProvider, Provider<Moshi> moshiProvider) {
    this.schedulersProvider = schedulersProvider;
    this.storageProvider = storageProvider;
    this.moshiProvider = moshiProvider;
  }

  public static PendingRepositoryImpl_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<SharedStorage> storageProvider, Provider<Moshi> moshiProvider) {
    return new PendingRepositoryImpl_Factory(schedulersProvider, storageProvider, moshiProvider);
  }

  public static PendingRepositoryImpl newInstance(Schedulers schedulers, SharedStorage storage,
      Moshi moshi) {
    return new PendingRepositoryImpl(schedulers, storage, moshi);
  }

  @Override
  public PendingRepositoryImpl get() {
    // Resolving the providers here rather than in the constructor defers creating the dependencies
    // until a repository is actually requested.
    return newInstance(schedulersProvider.get(), storageProvider.get(), moshiProvider.get());
  }
}
