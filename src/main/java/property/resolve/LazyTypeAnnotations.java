/*
 * Defers one annotation lookup as a zero-argument Kotlin Lambda. The constructor captures an
 * owner, a ProtoContainer, a MessageLite, two ints and a ValueParameter. Its invoke passes all of
 * these except the owner to context.e.j, where context is owner.a.a, and returns the result as a
 * list.
 */
package property.resolve;

import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.ValueParameter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import T6.D_2;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;
import T6.m_2;

public final class LazyTypeAnnotations extends Lambda implements Function0 {
    public final D_2 owner;
    public final ProtoContainer descriptor;
    public final MessageLite typeTable;
    public final int flags;
    public final int flags2;
    public final ValueParameter typeAnnotations;

    public LazyTypeAnnotations(D_2 owner, ProtoContainer descriptor, MessageLite typeTable, int flags, int flags2, ValueParameter typeAnnotations) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.owner = owner;
        this.descriptor = descriptor;
        this.typeTable = typeTable;
        this.flags = flags;
        this.flags2 = flags2;
        this.typeAnnotations = typeAnnotations;
    }

    /**
     * The fields are final, so every invoke repeats the call with identical inputs. The result
     * still passes through CollectionsKt.toList.
     */
    @Override
    public final Object invoke() {
        // The context is looked up through owner each time invoke runs, rather than being stored
        // in a field.
        m_2 context = owner.a.a;
        ProtoContainer descriptor = this.descriptor;
        ValueParameter typeAnnotations = this.typeAnnotations;
        return CollectionsKt.toList(context.e.j(descriptor, typeTable, flags, flags2, typeAnnotations));
    }
}
