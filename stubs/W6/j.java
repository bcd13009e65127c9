// Stands in for kotlin-reflect's LockBasedStorageManager; b_2 is a nullable value computed once, on first use.
package W6;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import kotlin.reflect.jvm.internal.impl.storage.NullableLazyValue;

public class j extends LockBasedStorageManager {
    public j(String debugText) {
        super(debugText);
    }

    public static final class b_2 implements NullableLazyValue<Object> {
        private final NullableLazyValue<Object> value;

        public b_2(j storage, Function0<?> computable) {
            this.value = storage.createNullableLazyValue(computable);
        }

        @Override
        public Object invoke() {
            return value.invoke();
        }
    }
}
