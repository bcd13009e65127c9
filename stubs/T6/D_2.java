// Stands in for kotlin-reflect's MemberDeserializer under its obfuscated member names; hands on to a real one.
package T6;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor;

public final class D_2 {
    public final o_2 a;
    public final MemberDeserializer deserializer;

    public D_2(o_2 a) {
        this.a = a;
        this.deserializer = new MemberDeserializer(a.context);
    }

    /** The proto container of a package or deserialized class; null for anything else. */
    public ProtoContainer a(DeclarationDescriptor declaration) {
        if (declaration instanceof PackageFragmentDescriptor) {
            return new ProtoContainer.Package(((PackageFragmentDescriptor) declaration).getFqName(), a.context.getNameResolver(),
                    a.context.getTypeTable(), a.context.getContainerSource());
        }
        if (declaration instanceof DeserializedClassDescriptor) {
            return ((DeserializedClassDescriptor) declaration).getThisAsProtoContainer$deserialization();
        }
        return null;
    }

    public SimpleFunctionDescriptor e(ProtoBuf.Function proto) {
        return deserializer.loadFunction(proto);
    }
}
