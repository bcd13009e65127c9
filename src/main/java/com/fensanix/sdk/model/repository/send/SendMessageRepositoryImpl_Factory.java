/*
 * Dagger factory that builds SendMessageRepositoryImpl from three providers: schedulers, the
 * profile repository and the history repository. get asks each provider for a value and passes the
 * three, in that order, to newInstance, which calls the constructor directly.
 */
package com.fensanix.sdk.model.repository.send;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.history.HistoryRepository;
import com.fensanix.sdk.model.repository.profile.ProfileRepository;
import com.fensanix.sdk.support.async.Schedulers;

public final class SendMessageRepositoryImpl_Factory implements Factory {
  private final Provider schedulersProvider;

  private final Provider profileRepositoryProvider;

  private final Provider historyRepositoryProvider;

  /**
   * Only stores the providers; nothing is requested from them until get runs, so they can be wired
   * before their targets exist.
   */
  public SendMessageRepositoryImpl_Factory(Provider schedulersProvider,
      Provider profileRepositoryProvider,
      Provider historyRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public SendMessageRepositoryImpl get() {
    // Each call reads all three providers and constructs a new repository with new. A provider
    // returning a value of another type fails the cast here, before the constructor is reached.
    return newInstance((Schedulers) schedulersProvider.get(),
        (ProfileRepository) profileRepositoryProvider.get(),
        (HistoryRepository) historyRepositoryProvider.get());
  }

  public static SendMessageRepositoryImpl_Factory create(
      Provider schedulersProvider, Provider profileRepositoryProvider,
      Provider historyRepositoryProvider) {
    return new SendMessageRepositoryImpl_Factory(schedulersProvider, profileRepositoryProvider, historyRepositoryProvider);
  }

  /**
   * Builds the repository without any providers, for callers that already hold the three
   * dependencies.
   */
  public static SendMessageRepositoryImpl newInstance(Schedulers schedulers,
      ProfileRepository profileRepository, HistoryRepository historyRepository) {
    return new SendMessageRepositoryImpl(schedulers, profileRepository, historyRepository);
  }
}
