package com.fensanix.sdk.model.repository.pagination;

import A5.a_2;

import com.fensanix.sdk.support.async.Schedulers;

import y4.c_2;

/**
 * Builds PaginationRepositoryImpl, whose only dependency is the schedulers provider.
 */
public final class PaginationRepositoryImpl_Factory implements c_2<PaginationRepositoryImpl> {
  private final a_2<Schedulers> schedulersProvider;

  public PaginationRepositoryImpl_Factory(a_2<Schedulers> schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  public static PaginationRepositoryImpl_Factory create(a_2<Schedulers> schedulersProvider) {
    return new PaginationRepositoryImpl_Factory(schedulersProvider);
  }

  public static PaginationRepositoryImpl newInstance(Schedulers schedulers) {
    return new PaginationRepositoryImpl(schedulers);
  }

  @Override
  public PaginationRepositoryImpl get() {
    // Each call fetches schedulers and returns a new repository.
    return newInstance(schedulersProvider.get());
  }
}
