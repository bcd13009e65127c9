package property.resolve;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import T6.D_2;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;
import T6.m_2;

/**
 * Builds a list from the owner's descriptor and the bound annotations only when invoked.
 */
public final class LazyListResolver extends Lambda implements Function0 {
    public final Property annotations;
    public final D_2 owner;
    public final boolean nullable;

    public LazyListResolver(D_2 owner, boolean nullable, Property annotations) {
        super(0);
        this.owner = owner;
        this.nullable = nullable;
        this.annotations = annotations;
    }

    @Override
    public final Object invoke() {
        D_2 owner = this.owner;
        ProtoContainer descriptor = owner.a(owner.a.c);
        List list;
        if (descriptor != null) {
            m_2 context = owner.a.a;
            boolean nullable = this.nullable;
            Property annotations = this.annotations;
            // The nullable flag selects context call i over c. Both results go through the same
            // CollectionsKt.toList step.
            if (nullable) {
                list = CollectionsKt.toList(context.e.i(descriptor, annotations));
            } else {
                list = CollectionsKt.toList(context.e.c(descriptor, annotations));
            }
        } else {
            list = null;
        }
        // When the owner yields no descriptor, an empty list is returned in place of null, so this
        // method never returns null.
        return list == null ? CollectionsKt.emptyList() : list;
    }
}
