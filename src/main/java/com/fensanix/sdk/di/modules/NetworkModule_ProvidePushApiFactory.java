/*
 * Produces the PushApi by resolving a Retrofit and passing it to NetworkModule.providePushApi.
 * get() delegates to the static providePushApi, so both routes share the module call and the null
 * check.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;
import com.fensanix.sdk.api.PushApi;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import dagger.internal.Factory;
public final class NetworkModule_ProvidePushApiFactory implements Factory<PushApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePushApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PushApi get() {
    // A fresh lookup from the Retrofit provider happens on each get(), and no PushApi is stored
    // here.
    return providePushApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidePushApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePushApiFactory(module, retrofitProvider);
  }

  public static PushApi providePushApi(NetworkModule instance, Retrofit retrofit) {
    PushApi api = instance.providePushApi(retrofit);
    // A null PushApi from the module throws NullPointerException.
    Preconditions.checkNotNull(api);
    return api;
  }
}
