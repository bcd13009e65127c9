package com.fensanix.sdk.model.repository.contacts;

import A5.a_2;

import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.support.async.Schedulers;
import com.fensanix.sdk.support.usecase.SendContactInfoUseCase;
import com.fensanix.sdk.support.usecase.SendCustomDataUseCase;

import u4.N_2;

import y4.c_2;

/**
 * Builds ContactFormRepositoryImpl from five providers. The providers are kept, not their values,
 * so dependencies are looked up only when get() runs.
 */
public final class ContactFormRepositoryImpl_Factory implements c_2<ContactFormRepositoryImpl> {
  private final a_2<Schedulers> schedulersProvider;

  private final a_2<SharedStorage> storageProvider;

  private final a_2<N_2> moshiProvider;

  private final a_2<SendContactInfoUseCase> sendContactInfoUseCaseProvider;

  private final a_2<SendCustomDataUseCase> sendCustomDataUseCaseProvider;

  public ContactFormRepositoryImpl_Factory(a_2<Schedulers> schedulersProvider,
      a_2<SharedStorage> storageProvider, a_2<N_2> moshiProvider,
      a_2<SendContactInfoUseCase> sendContactInfoUseCaseProvider,
      a_2<SendCustomDataUseCase> sendCustomDataUseCaseProvider) {
    this.schedulersProvider = schedulersProvider;
    this.storageProvider = storageProvider;
    this.moshiProvider = moshiProvider;
    this.sendContactInfoUseCaseProvider = sendContactInfoUseCaseProvider;
    this.sendCustomDataUseCaseProvider = sendCustomDataUseCaseProvider;
  }

  /**
   * Unlike the connection factory, each call returns a new factory holding the given providers.
   */
  public static ContactFormRepositoryImpl_Factory create(a_2<Schedulers> schedulersProvider,
      a_2<SharedStorage> storageProvider, a_2<N_2> moshiProvider,
      a_2<SendContactInfoUseCase> sendContactInfoUseCaseProvider,
      a_2<SendCustomDataUseCase> sendCustomDataUseCaseProvider) {
    return new ContactFormRepositoryImpl_Factory(schedulersProvider, storageProvider, moshiProvider, sendContactInfoUseCaseProvider, sendCustomDataUseCaseProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the repository without providers. The
   * argument order must match the ContactFormRepositoryImpl constructor.
   */
  public static ContactFormRepositoryImpl newInstance(Schedulers schedulers, SharedStorage storage,
      N_2 moshi, SendContactInfoUseCase sendContactInfoUseCase,
      SendCustomDataUseCase sendCustomDataUseCase) {
    return new ContactFormRepositoryImpl(schedulers, storage, moshi, sendContactInfoUseCase, sendCustomDataUseCase);
  }

  @Override
  public ContactFormRepositoryImpl get() {
    // Every call asks each provider again and returns a new repository. Instances are shared only
    // if a provider hands back the same object.
    return newInstance(schedulersProvider.get(), storageProvider.get(), moshiProvider.get(), sendContactInfoUseCaseProvider.get(), sendCustomDataUseCaseProvider.get());
  }
}
