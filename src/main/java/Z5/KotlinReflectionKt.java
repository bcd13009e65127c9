/*
 * Maps Kotlin reflection objects back to Java members. getJavaField resolves the property's
 * container through Q0_2.c and reads its s value as a Field. getJavaMethod resolves the function
 * through Q0_2.a, asks it for a caller and asks that caller for a member. Null comes back when a
 * lookup step yields null, or, for methods, when the member is not a Method.
 */
package Z5;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KFunction;
import kotlin.reflect.KProperty;
import a6.Q0_2;
import a6.q_2;
import a6.v0_2;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;

public abstract class KotlinReflectionKt {
    public static final Field getJavaField(KProperty property) {
        Intrinsics.checkNotNullParameter(property, "<this>");
        v0_2 container = Q0_2.c(property);
        if (container != null) {
            return (Field) container.s.getValue();
        }
        return null;
    }

    public static final Method getJavaMethod(KFunction function) {
        Intrinsics.checkNotNullParameter(function, "<this>");
        q_2 descriptor = Q0_2.a(function);
        b6.g_2 caller;
        Member member;
        if (descriptor != null && (caller = descriptor.e()) != null) {
            member = caller.s();
        } else {
            member = null;
        }
        if (member instanceof Method) {
            return (Method) member;
        }
        return null;
    }
}
