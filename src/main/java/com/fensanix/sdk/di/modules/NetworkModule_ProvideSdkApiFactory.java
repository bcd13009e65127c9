/*
 * Produces the SdkApi by resolving a Retrofit from its provider and passing it to
 * NetworkModule.provideSdkApi. get() and the static provideSdkApi share one path, so both reject a
 * null service.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;
import com.fensanix.sdk.api.SdkApi;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import dagger.internal.Factory;
public final class NetworkModule_ProvideSdkApiFactory implements Factory<SdkApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSdkApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SdkApi get() {
    // Retrofit is looked up again on each get(), because this factory caches nothing.
    return provideSdkApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideSdkApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSdkApiFactory(module, retrofitProvider);
  }

  public static SdkApi provideSdkApi(NetworkModule instance, Retrofit retrofit) {
    SdkApi api = instance.provideSdkApi(retrofit);
    // A null SdkApi from the module throws NullPointerException here.
    Preconditions.checkNotNull(api);
    return api;
  }
}
