// Stand-in for AndroidX's ViewCompat: its per-view table.
package compat;

import java.util.WeakHashMap;

public final class ViewCompat {
    public static WeakHashMap<Object, Object> viewMap = new WeakHashMap<>();
}
