package Z5;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function;

import kotlin.jvm.functions.Function2;
import Q5.h_2;
import Q5.k_2;
import Q5.z_2;

import T6.D_2;

import kotlin.reflect.KDeclarationContainer;
public final class LoadFunctionReference extends h_2 implements Function2 {
    /**
     * Holds no state, so one shared instance with arity 2 serves every call.
     */
    public static final LoadFunctionReference INSTANCE = new LoadFunctionReference(2);

    public LoadFunctionReference(int arity) {
        super(arity);
    }

    @Override
    public final KDeclarationContainer d() {
        return z_2.a.b(D_2.class);
    }

    @Override
    public final String e() {
        // JVM signature of the referenced function. It must agree with the types used in invoke.
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;";
    }

    @Override
    public final String getName() {
        return "loadFunction";
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // p0 is the receiver and p1 the single argument. Other types make these casts throw
        // ClassCastException.
        D_2 loader = (D_2) obj;
        Function proto = (Function) obj2;
        k_2.f(loader, "p0");
        k_2.f(proto, "p1");
        return loader.e(proto);
    }
}
