/*
 * Exercises Kotlin reflection over compiled Kotlin declarations from the descriptor package. It
 * maps a KProperty and a KFunction back to their Java field and method, loads a function
 * descriptor from class proto data through LoadFunctionReference, and checks MapEntryFormatter,
 * VoidReturnCallable and the lookups of TypedValueList. It runs as plain JUnit without an Android
 * runtime.
 */
package Z5;

import static org.junit.Assert.*;

import app.reflect.MapEntryFormatter;
import app.reflect.VoidReturnCallable;
import app.typesystem.TypedValueList;
import descriptor.JvmType;
import descriptor.TypeFormatter;
import java.util.AbstractMap;
import kotlin.reflect.*;
import kotlin.reflect.full.KClasses;
import kotlin.reflect.jvm.internal.KClassImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor;
import org.junit.Test;

public class KotlinReflectionTest {
    /**
     * Converts a Java class to its KClass through the standard Kotlin JVM mapping.
     */
    private static KClass<?> kotlin(Class<?> type) {
        return kotlin.jvm.JvmClassMappingKt.getKotlinClass(type);
    }

    @Test
    public void javaMembersOfKotlinDeclarations() throws Exception {
        KClass<?> type = kotlin(JvmType.ObjectType.class);
        // Takes the first declared property, so the assertion depends on that property being the
        // one backed by the internalName field.
        KProperty<?> name = KClasses.getDeclaredMemberProperties(type).iterator().next();
        assertEquals(JvmType.ObjectType.class.getDeclaredField("internalName"), KotlinReflectionKt.getJavaField(name));
        KFunction<?> format = KClasses.getDeclaredMemberFunctions(kotlin(TypeFormatter.class)).iterator().next();
        // The function taken first must be format, which resolves to
        // TypeFormatter.format(JvmType).
        assertEquals(TypeFormatter.class.getMethod("format", JvmType.class), KotlinReflectionKt.getJavaMethod(format));
        // A constructor's member is no Method.
        assertNull(KotlinReflectionKt.getJavaMethod(type.getConstructors().iterator().next()));
    }

    @Test
    public void loadFunctionReferenceDeserializes() {
        // Both casts hold because TypeFormatter is compiled Kotlin, whose descriptor is
        // deserialized from metadata. Its context c supplies the storage manager and annotation
        // loader used below.
        DeserializedClassDescriptor formatter = (DeserializedClassDescriptor) ((KClassImpl<?>) kotlin(TypeFormatter.class)).getDescriptor();
        DeserializationContext c = formatter.getC();
        // The nested owner objects are built only from parts of that same deserialization context.
        T6.D_2 owner = new T6.D_2(new T6.o_2(c, new T6.m_2(c.getStorageManager(), new T6.e_2(c.getComponents().getAnnotationAndConstantLoader()))));
        // Function 0 of the class proto is loaded, and its descriptor name is expected to read
        // back as format.
        Object loaded = LoadFunctionReference.INSTANCE.invoke(owner, formatter.getClassProto().getFunction(0));
        assertEquals("format", ((FunctionDescriptor) loaded).getName().asString());
    }

    @Test
    public void mapEntryFormatterAndTheRefusingCallable() {
        // The int array value is rendered by its elements, "size=[1, 2]", rather than by array
        // identity.
        assertEquals("size=[1, 2]", MapEntryFormatter.INSTANCE.invoke(new AbstractMap.SimpleEntry<>("size", new int[] {1, 2})));
        // call refuses every invocation, even one with an empty argument array.
        assertThrows(UnsupportedOperationException.class, () -> VoidReturnCallable.INSTANCE.call(new Object[0]));
    }

    @Test
    public void typedValueListOnlyFindsTypeArguments() {
        X6.v0_2 argument = new X6.v0_2() {};
        TypedValueList list = new TypedValueList(2);
        list.add(argument);
        // The string is stored, as size 2 shows, yet indexOf, contains, lastIndexOf and remove do
        // not find it; only the X6.v0_2 element is found, at index 0.
        list.add("other");
        assertEquals(0, list.indexOf(argument));
        assertFalse(list.contains("other"));
        assertEquals(-1, list.lastIndexOf("other"));
        assertFalse(list.remove("other"));
        assertEquals(2, list.size());
    }
}
