/*
 * Singleton CallableMember with no backing member: it reports a void return type and no
 * parameters, returns null for its member, and rejects every call.
 */
package app.reflect;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public final class VoidReturnCallable implements CallableMember {
    public static final VoidReturnCallable INSTANCE = new VoidReturnCallable();

    @Override
    public final Type getReturnType() {
        Class cls = Void.TYPE;
        Intrinsics.checkNotNullExpressionValue(cls, "TYPE");
        return cls;
    }

    @Override
    public final List getParameters() {
        return CollectionsKt.emptyList();
    }

    @Override
    public final Member getMember() {
        // Callers reading getMember must handle null.
        return null;
    }

    @Override
    public final Object call(Object[] args) {
        // Thrown on every call whatever the arguments, so this member can be described but never
        // invoked.
        throw new UnsupportedOperationException("call/callBy are not supported for this declaration.");
    }
}
