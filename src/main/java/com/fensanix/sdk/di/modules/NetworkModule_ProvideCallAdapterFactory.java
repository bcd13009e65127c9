/*
 * Builds the Retrofit CallAdapter.Factory from two graph inputs, a Schedulers and an
 * ApiResponse.Factory, by delegating to NetworkModule.provideCallAdapter. The constructor and
 * create() only store the module and the two providers, so nothing is resolved until get() runs.
 * get() fetches both dependencies and forwards them to the static helper, which makes the module
 * call and does the null check.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;
import com.fensanix.sdk.network.response.ApiResponse;
import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Preconditions;
import retrofit2.CallAdapter;

import dagger.internal.Factory;
public final class NetworkModule_ProvideCallAdapterFactory implements Factory<CallAdapter.Factory> {
  private final NetworkModule module;

  private final Provider<Schedulers> schedulersProvider;

  private final Provider<ApiResponse.Factory> responseFactoryProvider;

  public NetworkModule_ProvideCallAdapterFactory(NetworkModule module,
      Provider<Schedulers> schedulersProvider,
      Provider<ApiResponse.Factory> responseFactoryProvider) {
    this.module = module;
    this.schedulersProvider = schedulersProvider;
    this.responseFactoryProvider = responseFactoryProvider;
  }

  @Override
  public CallAdapter.Factory get() {
    // Schedulers is fetched before the response factory, and both are read fresh from their
    // providers on each get().
    return provideCallAdapter(module, schedulersProvider.get(), responseFactoryProvider.get());
  }

  public static NetworkModule_ProvideCallAdapterFactory create(NetworkModule module,
      Provider<Schedulers> schedulersProvider,
      Provider<ApiResponse.Factory> responseFactoryProvider) {
    return new NetworkModule_ProvideCallAdapterFactory(module, schedulersProvider, responseFactoryProvider);
  }

  public static CallAdapter.Factory provideCallAdapter(NetworkModule instance, Schedulers schedulers,
      ApiResponse.Factory responseFactory) {
    CallAdapter.Factory callAdapterFactory = instance.provideCallAdapter(schedulers, responseFactory);
    // A null adapter factory throws NullPointerException rather than being returned to the caller.
    Preconditions.checkNotNull(callAdapterFactory);
    return callAdapterFactory;
  }
}
