/*
 * A Dagger factory for PaginationRepositoryImpl whose only dependency is Schedulers. get resolves
 * the provider, and newInstance constructs a new repository per call.
 */
package com.fensanix.sdk.model.repository.pagination;

import javax.inject.Provider;
import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Factory;
public final class PaginationRepositoryImpl_Factory implements Factory<PaginationRepositoryImpl> {
  private final Provider<Schedulers> schedulersProvider;

  public PaginationRepositoryImpl_Factory(Provider<Schedulers> schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  public static PaginationRepositoryImpl_Factory create(Provider<Schedulers> schedulersProvider) {
    return new PaginationRepositoryImpl_Factory(schedulersProvider);
  }

  /**
   * Lets code outside the graph build the repository directly from a Schedulers value.
   */
  public static PaginationRepositoryImpl newInstance(Schedulers schedulers) {
    return new PaginationRepositoryImpl(schedulers);
  }

  @Override
  public PaginationRepositoryImpl get() {
    return newInstance(schedulersProvider.get());
  }
}
