// Stands in for kotlin-reflect's KCallableImpl of a function; e gives its caller.
package a6;

import java.lang.reflect.Member;

import kotlin.reflect.KFunction;
import kotlin.reflect.jvm.ReflectJvmMapping;

public final class q_2 {
    public final KFunction function;

    public q_2(KFunction function) {
        this.function = function;
    }

    /** The caller of the method or constructor behind the function, or null when there is none. */
    public b6.g_2 e() {
        Member member = ReflectJvmMapping.getJavaMethod(function);
        if (member == null) {
            member = ReflectJvmMapping.getJavaConstructor(function);
        }
        return member == null ? null : new b6.g_2(member);
    }
}
