/*
 * A singleton predicate that passes a sidecar display feature when its rect's left or top
 * coordinate is 0 and fails it when both are nonzero. The Object overload casts its argument and
 * delegates to the typed one.
 */
package window.layout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class OriginEdgeFilter extends Lambda implements Function1 {
  public static final OriginEdgeFilter INSTANCE;

  static {
    INSTANCE = new OriginEdgeFilter(1);
  }

  public OriginEdgeFilter(int arity) {
    super(arity);
  }

  public final Boolean invoke(SidecarDisplayFeature $this$require) {
    Intrinsics.checkNotNullParameter($this$require, "$this$require");
    // For example, left 0 and top 30 passes, left 20 and top 0 passes, and left 20 and top 30
    // fails.
    if($this$require.getRect().left != 0 && $this$require.getRect().top != 0) {
      return false;
    }
    return true;
  }

  @Override
  public final Object invoke(Object object) {
    return this.invoke(((SidecarDisplayFeature)object));
  }
}
