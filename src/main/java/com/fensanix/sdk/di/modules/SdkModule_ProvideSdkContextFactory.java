/*
 * Supplies the SdkContext by calling SdkModule.provideSdkContext with no inputs and rejecting a
 * null result. The database and OkHttpClient factories in this package take this type as a
 * Provider<SdkContext>.
 */
package com.fensanix.sdk.di.modules;

import com.fensanix.sdk.model.SdkContext;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
public final class SdkModule_ProvideSdkContextFactory implements Factory<SdkContext> {
  private final SdkModule module;

  public SdkModule_ProvideSdkContextFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public SdkContext get() {
    return provideSdkContext(module);
  }

  public static SdkModule_ProvideSdkContextFactory create(SdkModule module) {
    return new SdkModule_ProvideSdkContextFactory(module);
  }

  public static SdkContext provideSdkContext(SdkModule instance) {
    SdkContext context = instance.provideSdkContext();
    // Throws NullPointerException if the module returns no context.
    Preconditions.checkNotNull(context);
    return context;
  }
}
