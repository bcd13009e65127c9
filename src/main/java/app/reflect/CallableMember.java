/*
 * Contract for a reflectively callable member: it exposes the Member, a raw parameter list and the
 * return type, and invokes with positional arguments, passing reflection failures through as
 * checked exceptions.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public interface CallableMember {
    Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException;

    Member getMember();

    List getParameters();

    Type getReturnType();
}
