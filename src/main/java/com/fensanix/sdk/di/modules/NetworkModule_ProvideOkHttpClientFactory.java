/*
 * Creates the OkHttpClient by collecting an SdkContext, a SharedStorage and a Logger from their
 * providers and passing them to NetworkModule.provideOkHttpClient. The constructor or create()
 * stores the three providers unresolved, and they are read only when get() is called. The static
 * provideOkHttpClient makes the module call and throws on a null client, so the instance and
 * static routes behave the same.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;
import com.fensanix.sdk.logger.Logger;
import com.fensanix.sdk.model.SdkContext;
import com.fensanix.sdk.model.storage.SharedStorage;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<SdkContext> sdkContextProvider;

  private final Provider<SharedStorage> storageProvider;

  private final Provider<Logger> loggerProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<SdkContext> sdkContextProvider, Provider<SharedStorage> storageProvider,
      Provider<Logger> loggerProvider) {
    this.module = module;
    this.sdkContextProvider = sdkContextProvider;
    this.storageProvider = storageProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Resolution follows the argument list: context, then storage, then logger. A provider that
    // throws prevents the later ones and the module call from running.
    return provideOkHttpClient(module, sdkContextProvider.get(), storageProvider.get(), loggerProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      Provider<SdkContext> sdkContextProvider, Provider<SharedStorage> storageProvider,
      Provider<Logger> loggerProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, sdkContextProvider, storageProvider, loggerProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance,
      SdkContext sdkContext, SharedStorage storage, Logger logger) {
    OkHttpClient client = instance.provideOkHttpClient(sdkContext, storage, logger);
    // Raises NullPointerException if the module returns no client.
    Preconditions.checkNotNull(client);
    return client;
  }
}
