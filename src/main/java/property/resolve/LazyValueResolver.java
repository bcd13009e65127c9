/*
 * Produces either a ConstantValue for a property or a storage wrapper around a deferred
 * computation, depending on kind. Kinds 0 and 2 resolve a ConstantValue at once from the owner's
 * ProtoContainer, the property's return type and a Property message. Kinds 1 and 3 create a kind 0
 * or kind 2 resolver over the same inputs and hand it to the storage object at context.a,
 * returning the W6.j.b_2 that wraps it. Every other kind builds a t6.y_2 body and wraps it the
 * same way.
 */
package property.resolve;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property;

import j6.Q_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import T6.D_2;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;
import T6.m_2;

public final class LazyValueResolver extends Lambda implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object typeArgs;
    public final Q_2 property;

    /**
     * Because the fields are typed Object and Q_2, each branch casts them to the types it needs,
     * so a wrong type fails only when invoke runs.
     */
    public LazyValueResolver(Object owner, Object typeArgs, Q_2 property, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.typeArgs = typeArgs;
        this.property = property;
    }

    @Override
    public final Object invoke() {
        // Kinds 1 and 3 wrap kinds 0 and 2 in a lazily computed storage value.
        switch (this.kind) {
            // Kinds 0 and 2 differ only in the final context call, g versus e. Both cast property
            // to V6.x_2 and typeArgs to Property.
            case 0:
                {
                    D_2 owner = (D_2) this.owner;
                    ProtoContainer descriptor = owner.a(owner.a.c);
                    // Throws when the owner yields no descriptor, so kinds 0 and 2 never return a
                    // value computed without one.
                    Intrinsics.checkNotNull(descriptor);
                    m_2 context = owner.a.a;
                    KotlinType returnType = ((V6.x_2) this.property).q();
                    // Fails with the message property.returnType if q() returns null.
                    Intrinsics.checkNotNullExpressionValue(returnType, "property.returnType");
                    Property typeArgs = (Property) this.typeArgs;
                    return (ConstantValue) context.e.g(descriptor, typeArgs, returnType);
                }
            case 1:
                {
                    D_2 d = (D_2) this.owner;
                    m_2 context = d.a.a;
                    V6.x_2 property = (V6.x_2) this.property;
                    // The cast to Property happens here, so a mismatched typeArgs fails when the
                    // wrapper is built rather than when it is later evaluated.
                    LazyValueResolver body = new LazyValueResolver(d, (Property) this.typeArgs, property, 0);
                    W6.j storage = (W6.j) context.a;
                    // Calling getClass() on a null storage throws NullPointerException, so a
                    // missing storage is reported here before the wrapper is created.
                    storage.getClass();
                    return new W6.j.b_2(storage, body);
                }
            case 2:
                {
                    D_2 d = (D_2) this.owner;
                    ProtoContainer descriptor = d.a(d.a.c);
                    Intrinsics.checkNotNull(descriptor);
                    m_2 context = d.a.a;
                    KotlinType returnType = ((V6.x_2) this.property).q();
                    Intrinsics.checkNotNullExpressionValue(returnType, "property.returnType");
                    Property typeArgs = (Property) this.typeArgs;
                    return (ConstantValue) context.e.e(descriptor, typeArgs, returnType);
                }
            case 3:
                {
                    D_2 d = (D_2) this.owner;
                    m_2 context = d.a.a;
                    V6.x_2 property = (V6.x_2) this.property;
                    LazyValueResolver body = new LazyValueResolver(d, (Property) this.typeArgs, property, 2);
                    W6.j storage = (W6.j) context.a;
                    storage.getClass();
                    return new W6.j.b_2(storage, body);
                }
            // This branch expects t6.x_2, JavaField and r6.f_2 values. Passing the A6-typed arguments
            // used by kinds 0 to 3 throws ClassCastException.
            default:
                {
                    t6.x_2 owner = (t6.x_2) this.owner;
                    s6.a_2 context = owner.b.a;
                    t6.y_2 body = new t6.y_2(owner, (JavaField) this.typeArgs, (r6.f_2) this.property);
                    W6.j storage = (W6.j) context.a;
                    storage.getClass();
                    return new W6.j.b_2(storage, body);
                }
        }
    }
}
