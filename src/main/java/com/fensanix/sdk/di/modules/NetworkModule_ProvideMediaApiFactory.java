/*
 * Produces the MediaApi by resolving a Retrofit from its provider and passing it to
 * NetworkModule.provideMediaApi. get() and the static provideMediaApi share one path, so callers
 * of the static method directly get the same null guard.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;
import com.fensanix.sdk.api.MediaApi;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import dagger.internal.Factory;
public final class NetworkModule_ProvideMediaApiFactory implements Factory<MediaApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideMediaApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MediaApi get() {
    // Retrofit is resolved on each get(), and this factory caches nothing.
    return provideMediaApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideMediaApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideMediaApiFactory(module, retrofitProvider);
  }

  public static MediaApi provideMediaApi(NetworkModule instance, Retrofit retrofit) {
    MediaApi api = instance.provideMediaApi(retrofit);
    // Throws NullPointerException if the module returns no MediaApi.
    Preconditions.checkNotNull(api);
    return api;
  }
}
