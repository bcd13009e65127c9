/*
 * Stores a single value behind the getValue/setValue shape of a Kotlin property delegate, with a
 * beforeChange hook that subclasses can override. setValue always runs the hook before storing,
 * and getValue only returns the current value. Both ignore thisRef and throw on a null property.
 */
package observable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;
public abstract class ObservableValue {
    public Object value;

    public ObservableValue(Object initialValue) {
        value = initialValue;
    }

    // Hook run before a new value is stored.
    public void beforeChange(KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
    }

    public final Object getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return value;
    }

    public final void setValue(Object thisRef, KProperty property, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        // The hook runs before the assignment, so an override that throws leaves the old value in
        // place.
        beforeChange(property);
        value = newValue;
    }

    @Override
    public final String toString() {
        return "ObservableProperty(value=" + value + ")";
    }
}
