/*
 * A singleton predicate that passes a sidecar display feature unless it has type 1 together with a
 * nonzero width and a nonzero height. A feature of any other type passes whatever its bounds. The
 * Object overload casts its argument and delegates to the typed one.
 */
package window.layout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class NotFoldOrZeroSizeFilter extends Lambda implements Function1 {
  public static final NotFoldOrZeroSizeFilter INSTANCE;

  static {
    INSTANCE = new NotFoldOrZeroSizeFilter(1);
  }

  public NotFoldOrZeroSizeFilter(int arity) {
    super(arity);
  }

  public final Boolean invoke(SidecarDisplayFeature $this$require) {
    Intrinsics.checkNotNullParameter($this$require, "$this$require");
    // For example, type 1 with a 0x50 rect passes, type 1 with a 10x50 rect fails, and type 2 with
    // a 10x50 rect passes.
    return $this$require.getType() != 1 || $this$require.getRect().width() == 0 || $this$require
        .getRect().height() == 0;
  }

  @Override
  public final Object invoke(Object object) {
    return this.invoke(((SidecarDisplayFeature)object));
  }
}
