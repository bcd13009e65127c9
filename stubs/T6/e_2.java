// Stands in for kotlin-reflect's AnnotationAndConstantLoader under its obfuscated member names; hands on to a real one.
package T6;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotationAndConstantLoader;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class e_2 {
    public final AnnotationAndConstantLoader loader;

    public e_2(AnnotationAndConstantLoader loader) {
        this.loader = loader;
    }

    public Object g(ProtoContainer container, ProtoBuf.Property proto, KotlinType expectedType) {
        return loader.loadPropertyConstant(container, proto, expectedType);
    }

    public Object e(ProtoContainer container, ProtoBuf.Property proto, KotlinType expectedType) {
        return loader.loadAnnotationDefaultValue(container, proto, expectedType);
    }

    public List i(ProtoContainer container, ProtoBuf.Property proto) {
        return loader.loadPropertyDelegateFieldAnnotations(container, proto);
    }

    public List c(ProtoContainer container, ProtoBuf.Property proto) {
        return loader.loadPropertyBackingFieldAnnotations(container, proto);
    }

    /** kind is the callable kind as an unboxed enum: its ordinal plus one. */
    public List j(ProtoContainer container, MessageLite callable, int kind, int parameterIndex, ProtoBuf.ValueParameter proto) {
        return loader.loadValueParameterAnnotations(container, callable, AnnotatedCallableKind.values()[kind - 1], parameterIndex, proto);
    }
}
