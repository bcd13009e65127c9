/*
 * Supplies the PushMessageHandler by resolving a map of PushMessageDelegate values keyed by String
 * and giving it to PushMessageHandlerModule.providePushMessageHandler. get() fetches the whole map
 * in one provider call and forwards it to the static helper, which runs the module method and
 * rejects a null handler.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;
import com.fensanix.sdk.push.handler.PushMessageDelegate;
import com.fensanix.sdk.push.handler.PushMessageHandler;

import java.util.Map;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
public final class PushMessageHandlerModule_ProvidePushMessageHandlerFactory implements Factory<PushMessageHandler> {
  private final PushMessageHandlerModule module;

  private final Provider<Map<String, PushMessageDelegate>> delegatesProvider;

  public PushMessageHandlerModule_ProvidePushMessageHandlerFactory(
      PushMessageHandlerModule module,
      Provider<Map<String, PushMessageDelegate>> delegatesProvider) {
    this.module = module;
    this.delegatesProvider = delegatesProvider;
  }

  @Override
  public PushMessageHandler get() {
    // The map is taken from the provider as one value. This factory neither inspects its keys nor
    // treats an empty map specially, and leaves both to the module method.
    return providePushMessageHandler(module, delegatesProvider.get());
  }

  public static PushMessageHandlerModule_ProvidePushMessageHandlerFactory create(
      PushMessageHandlerModule module,
      Provider<Map<String, PushMessageDelegate>> delegatesProvider) {
    return new PushMessageHandlerModule_ProvidePushMessageHandlerFactory(module, delegatesProvider);
  }

  public static PushMessageHandler providePushMessageHandler(
      PushMessageHandlerModule instance, Map<String, PushMessageDelegate> delegates) {
    PushMessageHandler handler = instance.providePushMessageHandler(delegates);
    // A null handler from the module becomes a NullPointerException here.
    Preconditions.checkNotNull(handler);
    return handler;
  }
}
