/*
 * Checks ObservableValue's order of steps: beforeChange runs while the old value is still stored,
 * and setValue stores the new value after that. The property is taken from JvmType.ObjectType's
 * declared members only to have a real KProperty instance to pass.
 */
package observable;

import static org.junit.Assert.*;

import descriptor.JvmType;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KProperty;
import kotlin.reflect.full.KClasses;
import org.junit.Test;

public class ObservableValueTest {
    @Test
    public void beforeChangeSeesTheOldValueThenTheNewOneIsStored() {
        KProperty property = (KProperty) KClasses.getDeclaredMemberProperties(JvmClassMappingKt.getKotlinClass(JvmType.ObjectType.class)).iterator().next();
        // A one-element array lets the anonymous subclass hand its reading back to the test.
        final Object[] seen = new Object[1];
        ObservableValue value = new ObservableValue("old") {
            @Override public void beforeChange(KProperty p) { seen[0] = getValue(null, p); }
        };
        value.setValue(null, property, "new");
        assertEquals("old", seen[0]);
        assertEquals("new", value.getValue(null, property));
    }
}
