// Stands in for kotlin-reflect's DeserializationContext: a the components, c the containing declaration.
package T6;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext;

public final class o_2 {
    public final m_2 a;
    public final DeclarationDescriptor c;
    public final DeserializationContext context;

    public o_2(DeserializationContext context, m_2 a) {
        this.context = context;
        this.a = a;
        this.c = context.getContainingDeclaration();
    }
}
