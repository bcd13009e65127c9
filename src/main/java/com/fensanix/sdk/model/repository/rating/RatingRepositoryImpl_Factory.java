package com.fensanix.sdk.model.repository.rating;

import A5.a_2;

import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.socket.transmitter.Transmitter;
import com.fensanix.sdk.support.async.Schedulers;

import u4.N_2;

import y4.c_2;

/**
 * Builds RatingRepositoryImpl from four providers: schedulers, storage, transmitter and moshi.
 */
public final class RatingRepositoryImpl_Factory implements c_2<RatingRepositoryImpl> {
  private final a_2<Schedulers> schedulersProvider;

  private final a_2<SharedStorage> storageProvider;

  private final a_2<Transmitter> transmitterProvider;

  private final a_2<N_2> moshiProvider;

  public RatingRepositoryImpl_Factory(a_2<Schedulers> schedulersProvider,
      a_2<SharedStorage> storageProvider, a_2<Transmitter> transmitterProvider,
      a_2<N_2> moshiProvider) {
    this.schedulersProvider = schedulersProvider;
    this.storageProvider = storageProvider;
    this.transmitterProvider = transmitterProvider;
    this.moshiProvider = moshiProvider;
  }

  public static RatingRepositoryImpl_Factory create(a_2<Schedulers> schedulersProvider,
      a_2<SharedStorage> storageProvider, a_2<Transmitter> transmitterProvider,
      a_2<N_2> moshiProvider) {
    return new RatingRepositoryImpl_Factory(schedulersProvider, storageProvider, transmitterProvider, moshiProvider);
  }

  /**
   * The parameter order is schedulers, storage, transmitter, moshi. It must match the constructor
   * and the get() below.
   */
  public static RatingRepositoryImpl newInstance(Schedulers schedulers, SharedStorage storage,
      Transmitter transmitter, N_2 moshi) {
    return new RatingRepositoryImpl(schedulers, storage, transmitter, moshi);
  }

  @Override
  public RatingRepositoryImpl get() {
    // The transmitter and the other dependencies are fetched from their providers on every call,
    // which returns a new repository.
    return newInstance(schedulersProvider.get(), storageProvider.get(), transmitterProvider.get(), moshiProvider.get());
  }
}
