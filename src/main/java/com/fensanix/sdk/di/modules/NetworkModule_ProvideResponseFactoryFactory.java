package com.fensanix.sdk.di.modules;

import A5.Provider;

import com.fensanix.sdk.network.response.ApiResponse;

import r7.Preconditions;

import u4.Moshi;

import y4.Factory;

/**
 * Supplies ApiResponse.Factory from NetworkModule using Moshi. The call-adapter factory takes an
 * ApiResponse.Factory provider as its second dependency.
 */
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
    return provideResponseFactory(module, moshiProvider.get());
  }

  public static NetworkModule_ProvideResponseFactoryFactory create(NetworkModule module,
      Provider<Moshi> moshiProvider) {
    return new NetworkModule_ProvideResponseFactoryFactory(module, moshiProvider);
  }

  /**
   * Static form for callers that already hold Moshi. Nothing here caches the result.
   */
  public static ApiResponse.Factory provideResponseFactory(NetworkModule instance, Moshi moshi) {
    ApiResponse.Factory responseFactory = instance.provideResponseFactory(moshi);
    Preconditions.checkNotNull(responseFactory);
    return responseFactory;
  }
}
