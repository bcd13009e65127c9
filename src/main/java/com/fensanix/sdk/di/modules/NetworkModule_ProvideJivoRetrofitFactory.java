/*
 * Assembles the Retrofit instance from three graph inputs: the OkHttpClient, the Converter.Factory
 * and the CallAdapter.Factory. Each input is held as a provider and resolved only inside get(), so
 * constructing this factory builds none of them. The static provideJivoRetrofit makes the
 * NetworkModule call and guards against a null result, and get() is a thin wrapper over it.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

import dagger.internal.Factory;
public final class NetworkModule_ProvideJivoRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Converter.Factory> converterProvider;

  private final Provider<CallAdapter.Factory> callAdapterProvider;

  public NetworkModule_ProvideJivoRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterProvider,
      Provider<CallAdapter.Factory> callAdapterProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
    this.callAdapterProvider = callAdapterProvider;
  }

  @Override
  public Retrofit get() {
    // Dependencies are resolved in argument order: client, then converter, then call adapter. If
    // any provider throws, construction stops before the module is reached.
    return provideJivoRetrofit(module, clientProvider.get(), converterProvider.get(), callAdapterProvider.get());
  }

  public static NetworkModule_ProvideJivoRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterProvider,
      Provider<CallAdapter.Factory> callAdapterProvider) {
    return new NetworkModule_ProvideJivoRetrofitFactory(module, clientProvider, converterProvider, callAdapterProvider);
  }

  public static Retrofit provideJivoRetrofit(NetworkModule instance, OkHttpClient client,
      Converter.Factory converterFactory, CallAdapter.Factory adapter) {
    Retrofit retrofit = instance.provideJivoRetrofit(client, converterFactory, adapter);
    // A null Retrofit from the module raises NullPointerException instead of being handed on.
    Preconditions.checkNotNull(retrofit);
    return retrofit;
  }
}
