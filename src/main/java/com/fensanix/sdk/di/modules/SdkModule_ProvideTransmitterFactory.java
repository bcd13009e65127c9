/*
 * Exposes the Transmitter binding by resolving a DefaultTransmitter from its provider and handing
 * it to SdkModule.provideTransmitter. Consumers therefore depend on the Transmitter type while the
 * concrete DefaultTransmitter comes from the graph. get() and the static provideTransmitter share
 * the same module call and null check.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;
import com.fensanix.sdk.socket.transmitter.DefaultTransmitter;
import com.fensanix.sdk.socket.transmitter.Transmitter;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
public final class SdkModule_ProvideTransmitterFactory implements Factory<Transmitter> {
  private final SdkModule module;

  private final Provider<DefaultTransmitter> transmitterProvider;

  public SdkModule_ProvideTransmitterFactory(SdkModule module,
      Provider<DefaultTransmitter> transmitterProvider) {
    this.module = module;
    this.transmitterProvider = transmitterProvider;
  }

  @Override
  public Transmitter get() {
    // The DefaultTransmitter is resolved on each get(). Whether it is a shared instance depends on
    // its own binding, not on this factory.
    return provideTransmitter(module, transmitterProvider.get());
  }

  public static SdkModule_ProvideTransmitterFactory create(SdkModule module,
      Provider<DefaultTransmitter> transmitterProvider) {
    return new SdkModule_ProvideTransmitterFactory(module, transmitterProvider);
  }

  public static Transmitter provideTransmitter(SdkModule instance,
      DefaultTransmitter transmitter) {
    Transmitter provided = instance.provideTransmitter(transmitter);
    // Throws NullPointerException if the module returns no Transmitter.
    Preconditions.checkNotNull(provided);
    return provided;
  }
}
