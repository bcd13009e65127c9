// Stands in for kotlin-reflect's DeserializationComponents: a is the storage manager, e the annotation and constant loader.
package T6;

import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public final class m_2 {
    public final StorageManager a;
    public final e_2 e;

    public m_2(StorageManager a, e_2 e) {
        this.a = a;
        this.e = e;
    }
}
