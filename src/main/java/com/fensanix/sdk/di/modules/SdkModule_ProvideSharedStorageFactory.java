/*
 * Supplies the SharedStorage by calling SdkModule.provideSharedStorage, which needs no graph
 * inputs. get() delegates to the static helper, so both routes share the null check. The
 * OkHttpClient factory in this package takes this type as one of its inputs.
 */
package com.fensanix.sdk.di.modules;

import com.fensanix.sdk.model.storage.SharedStorage;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
public final class SdkModule_ProvideSharedStorageFactory implements Factory<SharedStorage> {
  private final SdkModule module;

  public SdkModule_ProvideSharedStorageFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public SharedStorage get() {
    return provideSharedStorage(module);
  }

  public static SdkModule_ProvideSharedStorageFactory create(SdkModule module) {
    return new SdkModule_ProvideSharedStorageFactory(module);
  }

  public static SharedStorage provideSharedStorage(SdkModule instance) {
    SharedStorage storage = instance.provideSharedStorage();
    // A null storage from the module raises NullPointerException.
    Preconditions.checkNotNull(storage);
    return storage;
  }
}
