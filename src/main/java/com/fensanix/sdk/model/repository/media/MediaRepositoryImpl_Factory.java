/*
 * Produces MediaRepositoryImpl for Dagger from a MediaApi provider and a Schedulers provider. Both
 * are resolved only when get is called, and each call builds a new repository.
 */
package com.fensanix.sdk.model.repository.media;

import javax.inject.Provider;
import com.fensanix.sdk.api.MediaApi;
import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Factory;
public final class MediaRepositoryImpl_Factory implements Factory<MediaRepositoryImpl> {
  private final Provider<MediaApi> apiProvider;

  private final Provider<Schedulers> schedulersProvider;

  public MediaRepositoryImpl_Factory(Provider<MediaApi> apiProvider,
      Provider<Schedulers> schedulersProvider) {
    this.apiProvider = apiProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static MediaRepositoryImpl_Factory create(Provider<MediaApi> apiProvider,
      Provider<Schedulers> schedulersProvider) {
    return new MediaRepositoryImpl_Factory(apiProvider, schedulersProvider);
  }

  public static MediaRepositoryImpl newInstance(MediaApi api, Schedulers schedulers) {
    return new MediaRepositoryImpl(api, schedulers);
  }

  @Override
  public MediaRepositoryImpl get() {
    // The argument order matches the constructor: the API first, then schedulers.
    return newInstance(apiProvider.get(), schedulersProvider.get());
  }
}
