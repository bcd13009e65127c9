/*
 * Supplies the ApiResponse.Factory by handing the graph's Moshi instance to
 * NetworkModule.provideResponseFactory. The resulting factory is the same type that the call
 * adapter factory in this package takes as its second input. get() and the static
 * provideResponseFactory follow one path ending in a null check.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;
import com.fensanix.sdk.network.response.ApiResponse;

import dagger.internal.Preconditions;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
public final class NetworkModule_ProvideResponseFactoryFactory implements Factory<ApiResponse.Factory> {
  private final NetworkModule module;

  private final Provider<Moshi> moshiProvider;

  public NetworkModule_ProvideResponseFactoryFactory(NetworkModule module,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ApiResponse.Factory get() {
    // Moshi is resolved on each call, and this factory keeps no response factory.
    return provideResponseFactory(module, moshiProvider.get());
  }

  public static NetworkModule_ProvideResponseFactoryFactory create(NetworkModule module,
      Provider<Moshi> moshiProvider) {
    return new NetworkModule_ProvideResponseFactoryFactory(module, moshiProvider);
  }

  public static ApiResponse.Factory provideResponseFactory(NetworkModule instance, Moshi moshi) {
    ApiResponse.Factory responseFactory = instance.provideResponseFactory(moshi);
    // Throws NullPointerException if the module yields no response factory.
    Preconditions.checkNotNull(responseFactory);
    return responseFactory;
  }
}
