/*
 * Supplies the Moshi parser by calling ParseModule.provideParser, which takes no graph inputs.
 * get() delegates to the static provideParser, which rejects a null result.
 */
package com.fensanix.sdk.di.modules;

import dagger.internal.Preconditions;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
public final class ParseModule_ProvideParserFactory implements Factory<Moshi> {
  private final ParseModule module;

  public ParseModule_ProvideParserFactory(ParseModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideParser(module);
  }

  public static ParseModule_ProvideParserFactory create(ParseModule module) {
    return new ParseModule_ProvideParserFactory(module);
  }

  public static Moshi provideParser(ParseModule instance) {
    Moshi moshi = instance.provideParser();
    // A null Moshi from the module raises NullPointerException here.
    Preconditions.checkNotNull(moshi);
    return moshi;
  }
}
