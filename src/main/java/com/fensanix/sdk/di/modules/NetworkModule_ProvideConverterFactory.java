/*
 * Supplies the Retrofit Converter.Factory by feeding the Moshi instance from the graph into
 * NetworkModule.provideConverter. get() resolves Moshi and defers to the static provideConverter,
 * which can also be called directly with an explicit module and Moshi and applies the same null
 * check.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import retrofit2.Converter;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
public final class NetworkModule_ProvideConverterFactory implements Factory<Converter.Factory> {
  private final NetworkModule module;

  private final Provider<Moshi> moshiProvider;

  public NetworkModule_ProvideConverterFactory(NetworkModule module,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideConverter(module, moshiProvider.get());
  }

  public static NetworkModule_ProvideConverterFactory create(NetworkModule module,
      Provider<Moshi> moshiProvider) {
    return new NetworkModule_ProvideConverterFactory(module, moshiProvider);
  }

  public static Converter.Factory provideConverter(NetworkModule instance, Moshi moshi) {
    Converter.Factory converterFactory = instance.provideConverter(moshi);
    // Throws NullPointerException when the module yields no converter factory.
    Preconditions.checkNotNull(converterFactory);
    return converterFactory;
  }
}
