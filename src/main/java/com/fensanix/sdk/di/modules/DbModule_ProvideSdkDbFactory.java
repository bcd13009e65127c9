/*
 * Supplies the SdkDb by pulling an SdkContext from its provider and passing it to
 * DbModule.provideSdkDb. The instance route through get() and the static provideSdkDb helper make
 * the same module call and apply the same null check.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;
import com.fensanix.sdk.db.SdkDb;
import com.fensanix.sdk.model.SdkContext;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
public final class DbModule_ProvideSdkDbFactory implements Factory<SdkDb> {
  private final DbModule module;

  private final Provider<SdkContext> sdkContextProvider;

  public DbModule_ProvideSdkDbFactory(DbModule module, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public SdkDb get() {
    // The context is resolved on every call, and this factory holds no database, so any reuse
    // depends on how the graph wraps it.
    return provideSdkDb(module, sdkContextProvider.get());
  }

  public static DbModule_ProvideSdkDbFactory create(DbModule module,
      Provider<SdkContext> sdkContextProvider) {
    return new DbModule_ProvideSdkDbFactory(module, sdkContextProvider);
  }

  public static SdkDb provideSdkDb(DbModule instance, SdkContext sdkContext) {
    SdkDb db = instance.provideSdkDb(sdkContext);
    // A null database from the module raises NullPointerException here instead of being returned.
    Preconditions.checkNotNull(db);
    return db;
  }
}
