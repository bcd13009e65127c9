/*
 * Describes a two-argument callable reference to D_2's loadFunction, so Kotlin reflection can
 * report its owner, name and JVM signature. Invoking it casts the arguments to D_2 and a ProtoBuf
 * Function, then calls e on the loader. INSTANCE is created with arity 2 to match Function2.
 */
package Z5;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import T6.D_2;

import kotlin.reflect.KDeclarationContainer;
public final class LoadFunctionReference extends FunctionReference implements Function2 {
    public static final LoadFunctionReference INSTANCE = new LoadFunctionReference(2);

    public LoadFunctionReference(int arity) {
        super(arity);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(D_2.class);
    }

    @Override
    public final String getSignature() {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;";
    }

    @Override
    public final String getName() {
        return "loadFunction";
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        D_2 loader = (D_2) obj;
        Function proto = (Function) obj2;
        // These checks run after the casts, so a null argument fails here, while a wrong type
        // fails at the cast.
        Intrinsics.checkNotNullParameter(loader, "p0");
        Intrinsics.checkNotNullParameter(proto, "p1");
        return loader.e(proto);
    }
}
