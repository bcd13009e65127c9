/*
 * Supplies the Logger binding by resolving a DebugLogger and passing it to
 * SdkModule.provideLogger, which decides what Logger to expose. get() and the static provideLogger
 * share one path that ends in a null check.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;
import com.fensanix.sdk.logger.DebugLogger;
import com.fensanix.sdk.logger.Logger;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
public final class SdkModule_ProvideLoggerFactory implements Factory<Logger> {
  private final SdkModule module;

  private final Provider<DebugLogger> debugLoggerProvider;

  public SdkModule_ProvideLoggerFactory(SdkModule module,
      Provider<DebugLogger> debugLoggerProvider) {
    this.module = module;
    this.debugLoggerProvider = debugLoggerProvider;
  }

  @Override
  public Logger get() {
    // DebugLogger is resolved before every module call, and no Logger is cached in this factory.
    return provideLogger(module, debugLoggerProvider.get());
  }

  public static SdkModule_ProvideLoggerFactory create(SdkModule module,
      Provider<DebugLogger> debugLoggerProvider) {
    return new SdkModule_ProvideLoggerFactory(module, debugLoggerProvider);
  }

  public static Logger provideLogger(SdkModule instance, DebugLogger debugLogger) {
    Logger logger = instance.provideLogger(debugLogger);
    // Raises NullPointerException if the module yields no logger.
    Preconditions.checkNotNull(logger);
    return logger;
  }
}
