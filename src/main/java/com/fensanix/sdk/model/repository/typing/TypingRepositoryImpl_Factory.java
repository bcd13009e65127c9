package com.fensanix.sdk.model.repository.typing;

import com.fensanix.sdk.support.async.Schedulers;

import y4.c_2;

/**
 * Builds a new TypingRepositoryImpl on every get(), querying schedulersProvider each time and
 * casting its result to Schedulers.
 */
public final class TypingRepositoryImpl_Factory implements c_2 {
  private final A5.a_2 schedulersProvider;

  public TypingRepositoryImpl_Factory(A5.a_2 schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public TypingRepositoryImpl get() {
    return newInstance((Schedulers) schedulersProvider.get());
  }

  public static TypingRepositoryImpl_Factory create(A5.a_2 schedulersProvider) {
    return new TypingRepositoryImpl_Factory(schedulersProvider);
  }

  public static TypingRepositoryImpl newInstance(Schedulers schedulers) {
    return new TypingRepositoryImpl(schedulers);
  }
}
