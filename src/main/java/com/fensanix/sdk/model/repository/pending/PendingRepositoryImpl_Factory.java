package com.fensanix.sdk.model.repository.pending;

import A5.a_2;

import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.support.async.Schedulers;

import u4.N_2;

import y4.c_2;

/**
 * Builds PendingRepositoryImpl from providers for schedulers, storage and moshi.
 */
public final class PendingRepositoryImpl_Factory implements c_2<PendingRepositoryImpl> {
  private final a_2<Schedulers> schedulersProvider;

  private final a_2<SharedStorage> storageProvider;

  private final a_2<N_2> moshiProvider;

  public PendingRepositoryImpl_Factory(a_2<Schedulers> schedulersProvider,
      a_2<SharedStorage> storageProvider, a_2<N_2> moshiProvider) {
    this.schedulersProvider = schedulersProvider;
    this.storageProvider = storageProvider;
    this.moshiProvider = moshiProvider;
  }

  public static PendingRepositoryImpl_Factory create(a_2<Schedulers> schedulersProvider,
      a_2<SharedStorage> storageProvider, a_2<N_2> moshiProvider) {
    return new PendingRepositoryImpl_Factory(schedulersProvider, storageProvider, moshiProvider);
  }

  /**
   * The argument order must match the PendingRepositoryImpl constructor, because the parameters
   * have distinct types only by position here.
   */
  public static PendingRepositoryImpl newInstance(Schedulers schedulers, SharedStorage storage,
      N_2 moshi) {
    return new PendingRepositoryImpl(schedulers, storage, moshi);
  }

  @Override
  public PendingRepositoryImpl get() {
    // No instance is kept; every call returns a new repository.
    return newInstance(schedulersProvider.get(), storageProvider.get(), moshiProvider.get());
  }
}
