/*
 * Produces the TelemetryApi by resolving a Retrofit and handing it to
 * NetworkModule.provideTelemetryApi. get() delegates to the static provideTelemetryApi, which
 * makes the module call and throws if it returns null, so both routes behave alike.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;
import com.fensanix.sdk.api.TelemetryApi;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import dagger.internal.Factory;
public final class NetworkModule_ProvideTelemetryApiFactory implements Factory<TelemetryApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideTelemetryApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TelemetryApi get() {
    // The Retrofit provider is consulted on every get(), and no TelemetryApi is held between
    // calls.
    return provideTelemetryApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideTelemetryApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideTelemetryApiFactory(module, retrofitProvider);
  }

  public static TelemetryApi provideTelemetryApi(NetworkModule instance, Retrofit retrofit) {
    TelemetryApi api = instance.provideTelemetryApi(retrofit);
    // Throws NullPointerException on a null TelemetryApi.
    Preconditions.checkNotNull(api);
    return api;
  }
}
