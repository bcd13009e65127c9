// Stands in for Kotlin's kotlin.jvm.internal.FunctionReference; d and e are its owner and JVM signature.
package Q5;

import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;

public abstract class h_2 extends FunctionReference {
    public h_2(int arity) {
        super(arity);
    }

    public abstract KDeclarationContainer d();

    public abstract String e();

    @Override
    public KDeclarationContainer getOwner() {
        return d();
    }

    @Override
    public String getSignature() {
        return e();
    }
}
