// Stands in for kotlin-reflect's JavaResolverComponents: a the storage manager, and the initializer evaluator of Java fields.
package s6;

import kotlin.reflect.jvm.internal.impl.load.java.components.JavaPropertyInitializerEvaluator;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public final class a_2 {
    public final StorageManager a;
    public final JavaPropertyInitializerEvaluator evaluator;

    public a_2(StorageManager a, JavaPropertyInitializerEvaluator evaluator) {
        this.a = a;
        this.evaluator = evaluator;
    }
}
