package com.fensanix.sdk.model.repository.media;

import A5.a_2;

import com.fensanix.sdk.api.MediaApi;
import com.fensanix.sdk.support.async.Schedulers;

import y4.c_2;

/**
 * Builds MediaRepositoryImpl from an api provider and a schedulers provider.
 */
public final class MediaRepositoryImpl_Factory implements c_2<MediaRepositoryImpl> {
  private final a_2<MediaApi> apiProvider;

  private final a_2<Schedulers> schedulersProvider;

  public MediaRepositoryImpl_Factory(a_2<MediaApi> apiProvider,
      a_2<Schedulers> schedulersProvider) {
    this.apiProvider = apiProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static MediaRepositoryImpl_Factory create(a_2<MediaApi> apiProvider,
      a_2<Schedulers> schedulersProvider) {
    return new MediaRepositoryImpl_Factory(apiProvider, schedulersProvider);
  }

  public static MediaRepositoryImpl newInstance(MediaApi api, Schedulers schedulers) {
    return new MediaRepositoryImpl(api, schedulers);
  }

  @Override
  public MediaRepositoryImpl get() {
    // Returns a new repository per call, with the api and schedulers fetched from their providers
    // at call time.
    return newInstance(apiProvider.get(), schedulersProvider.get());
  }
}
