/*
 * Turns one of five MediaRepositoryImpl static helpers into a one-argument function. The
 * constructor fixes the repository, a key and a kind, and each invoke passes those plus its
 * argument to the helper that kind selects. The argument is cast according to kind: 0 to Boolean,
 * 1 to Media, 2 to String, 3 to Map, and any other kind to ResourceHandler, so an argument of the
 * wrong type throws ClassCastException.
 */
package jivo.sdk;

import com.fensanix.sdk.model.repository.media.Media;
import com.fensanix.sdk.model.repository.media.MediaRepositoryImpl;
import com.fensanix.sdk.network.resource.ResourceHandler;

import kotlin.jvm.functions.Function1;

import java.util.Map;

public final class MediaRepositoryFunction implements Function1 {
  public final String key;
  public final MediaRepositoryImpl repository;
  public final int kind;

  public MediaRepositoryFunction(final MediaRepositoryImpl repository, final String key, final int kind) {
    this.kind = kind;
    this.repository = repository;
    this.key = key;
  }

  @Override
  public final Object invoke(Object object) {
    switch(this.kind) {
      case 0: {
        // A null argument here throws NullPointerException when it is unboxed to a boolean.
        return MediaRepositoryImpl.c(this.repository, this.key, ((boolean)((Boolean)object)));
      }
      case 1: {
        return MediaRepositoryImpl.a(this.repository, this.key, ((Media)object));
      }
      case 2: {
        return MediaRepositoryImpl.f(this.repository, this.key, ((String)object));
      }
      case 3: {
        return MediaRepositoryImpl.d(this.repository, this.key, ((Map)object));
      }
      // Every kind outside 0 to 3, negatives included, ends up here.
      default:
        return MediaRepositoryImpl.b(this.repository, this.key, ((ResourceHandler)object));
    }
  }
}
