/*
 * Builds ContactFormRepositoryImpl for Dagger from five injected providers. create and the
 * constructor only store the providers without resolving them. Each get call asks every provider
 * for a value, in constructor order, and passes the values to newInstance, so each call yields a
 * new repository. newInstance also lets code build the repository directly from dependencies it
 * has already resolved.
 */
package com.fensanix.sdk.model.repository.contacts;

import javax.inject.Provider;
import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.support.async.Schedulers;
import com.fensanix.sdk.support.usecase.SendContactInfoUseCase;
import com.fensanix.sdk.support.usecase.SendCustomDataUseCase;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
public final class ContactFormRepositoryImpl_Factory implements Factory<ContactFormRepositoryImpl> {
  /**
   * The factory keeps providers rather than values, so dependencies are resolved only when get
   * runs, not when the factory is built.
   */
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<SharedStorage> storageProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<SendContactInfoUseCase> sendContactInfoUseCaseProvider;

  private final Provider<SendCustomDataUseCase> sendCustomDataUseCaseProvider;

  public ContactFormRepositoryImpl_Factory(Provider<Schedulers> schedulersProvider,
      Provider<SharedStorage> storageProvider, Provider<Moshi> moshiProvider,
      Provider<SendContactInfoUseCase> sendContactInfoUseCaseProvider,
      Provider<SendCustomDataUseCase> sendCustomDataUseCaseProvider) {
    this.schedulersProvider = schedulersProvider;
    this.storageProvider = storageProvider;
    this.moshiProvider = moshiProvider;
    this.sendContactInfoUseCaseProvider = sendContactInfoUseCaseProvider;
    this.sendCustomDataUseCaseProvider = sendCustomDataUseCaseProvider;
  }

  public static ContactFormRepositoryImpl_Factory create(Provider<Schedulers> schedulersProvider,
      Provider<SharedStorage> storageProvider, Provider<Moshi> moshiProvider,
      Provider<SendContactInfoUseCase> sendContactInfoUseCaseProvider,
      Provider<SendCustomDataUseCase> sendCustomDataUseCaseProvider) {
    return new ContactFormRepositoryImpl_Factory(schedulersProvider, storageProvider, moshiProvider, sendContactInfoUseCaseProvider, sendCustomDataUseCaseProvider);
  }

  public static ContactFormRepositoryImpl newInstance(Schedulers schedulers, SharedStorage storage,
      Moshi moshi, SendContactInfoUseCase sendContactInfoUseCase,
      SendCustomDataUseCase sendCustomDataUseCase) {
    return new ContactFormRepositoryImpl(schedulers, storage, moshi, sendContactInfoUseCase, sendCustomDataUseCase);
  }

  @Override
  public ContactFormRepositoryImpl get() {
    // Each provider is queried on every call, so a provider that hands out new objects gives each
    // repository its own instances.
    return newInstance(schedulersProvider.get(), storageProvider.get(), moshiProvider.get(), sendContactInfoUseCaseProvider.get(), sendCustomDataUseCaseProvider.get());
  }
}
