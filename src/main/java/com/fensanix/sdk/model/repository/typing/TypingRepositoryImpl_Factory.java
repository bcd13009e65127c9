/*
 * Dagger factory for TypingRepositoryImpl whose only dependency is a schedulers provider. get
 * reads the provider and builds a new repository through newInstance on every call.
 */
package com.fensanix.sdk.model.repository.typing;

import javax.inject.Provider;

import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Factory;
public final class TypingRepositoryImpl_Factory implements Factory {
  private final Provider schedulersProvider;

  public TypingRepositoryImpl_Factory(Provider schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public TypingRepositoryImpl get() {
    // The provider's result is cast to Schedulers, so a provider of another type fails here rather
    // than in the constructor.
    return newInstance((Schedulers) schedulersProvider.get());
  }

  public static TypingRepositoryImpl_Factory create(Provider schedulersProvider) {
    return new TypingRepositoryImpl_Factory(schedulersProvider);
  }

  public static TypingRepositoryImpl newInstance(Schedulers schedulers) {
    return new TypingRepositoryImpl(schedulers);
  }
}
