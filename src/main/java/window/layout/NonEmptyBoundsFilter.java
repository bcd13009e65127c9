/*
 * A singleton predicate that rejects a sidecar display feature only when its rect has zero width
 * and zero height. A rect that is zero in just one dimension still passes. The Object overload
 * casts its argument and delegates to the typed one.
 */
package window.layout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class NonEmptyBoundsFilter extends Lambda implements Function1 {
  public static final NonEmptyBoundsFilter INSTANCE;

  static {
    INSTANCE = new NonEmptyBoundsFilter(1);
  }

  public NonEmptyBoundsFilter(int arity) {
    super(arity);
  }

  public final Boolean invoke(SidecarDisplayFeature $this$require) {
    Intrinsics.checkNotNullParameter($this$require, "$this$require");
    // For example, a 0x100 rect passes and a 0x0 rect fails.
    if($this$require.getRect().width() == 0 && $this$require.getRect().height() == 0) {
      return false;
    }
    return true;
  }

  @Override
  public final Object invoke(Object object) {
    return this.invoke(((SidecarDisplayFeature)object));
  }
}
