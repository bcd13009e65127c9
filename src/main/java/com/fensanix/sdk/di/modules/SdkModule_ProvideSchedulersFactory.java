/*
 * Supplies Schedulers from SdkModule.provideSchedulers, which takes no dependencies. get()
 * delegates to the static provideSchedulers, so both routes apply the same null check.
 */
package com.fensanix.sdk.di.modules;

import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
public final class SdkModule_ProvideSchedulersFactory implements Factory<Schedulers> {
  private final SdkModule module;

  public SdkModule_ProvideSchedulersFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Schedulers get() {
    return provideSchedulers(module);
  }

  public static SdkModule_ProvideSchedulersFactory create(SdkModule module) {
    return new SdkModule_ProvideSchedulersFactory(module);
  }

  public static Schedulers provideSchedulers(SdkModule instance) {
    Schedulers schedulers = instance.provideSchedulers();
    // A null Schedulers from the module throws NullPointerException here.
    Preconditions.checkNotNull(schedulers);
    return schedulers;
  }
}
