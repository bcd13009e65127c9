/*
 * Supplies RatingRepositoryImpl to Dagger from four dependencies: schedulers, shared storage, a
 * socket Transmitter and Moshi. The constructor and create only store the providers. get resolves
 * them in that order and passes them to newInstance, which builds a new repository on every call.
 */
package com.fensanix.sdk.model.repository.rating;

import javax.inject.Provider;
import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.socket.transmitter.Transmitter;
import com.fensanix.sdk.support.async.Schedulers;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
public final class RatingRepositoryImpl_Factory implements Factory<RatingRepositoryImpl> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<SharedStorage> storageProvider;

  /**
   * Among these factories, only the rating repository is wired to a socket Transmitter.
   */
  private final Provider<Transmitter> transmitterProvider;

  private final Provider<Moshi> moshiProvider;

  public RatingRepositoryImpl_Factory(Provider<Schedulers> schedulersProvider,
      Provider<SharedStorage> storageProvider, Provider<Transmitter> transmitterProvider,
      Provider<Moshi> moshiProvider) {
    this.schedulersProvider = schedulersProvider;
    this.storageProvider = storageProvider;
    this.transmitterProvider = transmitterProvider;
    this.moshiProvider = moshiProvider;
  }

  public static RatingRepositoryImpl_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<SharedStorage> storageProvider, Provider<Transmitter> transmitterProvider,
      Provider<Moshi> moshiProvider) {
    return new RatingRepositoryImpl_Factory(schedulersProvider, storageProvider, transmitterProvider, moshiProvider);
  }

  public static RatingRepositoryImpl newInstance(Schedulers schedulers, SharedStorage storage,
      Transmitter transmitter, Moshi moshi) {
    return new RatingRepositoryImpl(schedulers, storage, transmitter, moshi);
  }

  @Override
  public RatingRepositoryImpl get() {
    // The provider calls must follow newInstance's parameter order. Swapping two arguments of
    // different types fails to compile, but a changed constructor signature needs a matching
    // change here.
    return newInstance(schedulersProvider.get(), storageProvider.get(), transmitterProvider.get(), moshiProvider.get());
  }
}
