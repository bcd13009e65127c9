/*
 * A singleton predicate on a sidecar display feature. It accepts the feature only when its type is
 * 1 or 2 and rejects every other type. The Object overload casts its argument and delegates to the
 * typed one, so the instance can be used as a Function1.
 */
package window.layout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class FoldFeatureFilter extends Lambda implements Function1 {
  public static final FoldFeatureFilter INSTANCE;

  static {
    INSTANCE = new FoldFeatureFilter(1);
  }

  public FoldFeatureFilter(int arity) {
    super(arity);
  }

  public final Boolean invoke(SidecarDisplayFeature $this$require) {
    // A null feature throws here and never yields false.
    Intrinsics.checkNotNullParameter($this$require, "$this$require");
    return $this$require.getType() == 1 || $this$require.getType() == 2;
  }

  @Override
  public final Object invoke(Object object) {
    return this.invoke(((SidecarDisplayFeature)object));
  }
}
