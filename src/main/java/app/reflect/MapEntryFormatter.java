/*
 * Kotlin function object that renders one Map.Entry with a String key as key=value. Array values
 * are printed by content through the matching Arrays.toString overload instead of the array's
 * identity string.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.Arrays;
import java.util.Map;

public final class MapEntryFormatter extends Lambda implements Function1 {
    /**
     * Shared instance; the argument 1 is the function's arity.
     */
    public static final MapEntryFormatter INSTANCE = new MapEntryFormatter(1);

    @Override
    public final Object invoke(Object argument) {
        Map.Entry entry = (Map.Entry) argument;
        Intrinsics.checkNotNullParameter(entry, "entry");
        // A key that is not a String throws ClassCastException here.
        String str = (String) entry.getKey();
        Object value = entry.getValue();
        // Each primitive array type needs its own overload, and Object[] is tested last, so every
        // other value falls through to toString. Arrays nested inside an Object[] still print by
        // identity, and a null value throws at value.toString().
        String string = !(value instanceof boolean[]) ? !(value instanceof char[]) ? !(value instanceof byte[]) ? !(value instanceof short[]) ? !(value instanceof int[]) ? !(value instanceof float[]) ? !(value instanceof long[]) ? !(value instanceof double[]) ? !(value instanceof Object[]) ? value.toString() : Arrays.toString((Object[]) value) : Arrays.toString((double[]) value) : Arrays.toString((long[]) value) : Arrays.toString((float[]) value) : Arrays.toString((int[]) value) : Arrays.toString((short[]) value) : Arrays.toString((byte[]) value) : Arrays.toString((char[]) value) : Arrays.toString((boolean[]) value);
        Intrinsics.checkNotNullExpressionValue(string, "toString(this)");
        // For example, key ids with value int[]{1, 2} gives ids=[1, 2].
        return str + '=' + string;
    }

    public MapEntryFormatter(int i) {
        super(i);
    }
}
