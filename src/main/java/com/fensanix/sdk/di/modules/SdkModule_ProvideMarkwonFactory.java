/*
 * Supplies the Markwon instance by calling SdkModule.provideMarkwon with no graph inputs and
 * rejecting a null result. get() simply delegates to the static provideMarkwon.
 */
package com.fensanix.sdk.di.modules;

import l5.Markwon;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
public final class SdkModule_ProvideMarkwonFactory implements Factory<Markwon> {
  private final SdkModule module;

  public SdkModule_ProvideMarkwonFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Markwon get() {
    return provideMarkwon(module);
  }

  public static SdkModule_ProvideMarkwonFactory create(SdkModule module) {
    return new SdkModule_ProvideMarkwonFactory(module);
  }

  public static Markwon provideMarkwon(SdkModule instance) {
    Markwon markwon = instance.provideMarkwon();
    // Throws NullPointerException on a null Markwon.
    Preconditions.checkNotNull(markwon);
    return markwon;
  }
}
