/*
 * ArrayList that is also a TypeArgumentListMarker and treats only v0_2 elements as searchable.
 * contains, indexOf, lastIndexOf and remove(Object) answer false or -1 for any other argument,
 * including null, without scanning. add is inherited unchanged, so the filter affects lookups
 * only.
 */
package app.typesystem;

import X6.v0_2;

import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker;

import java.util.ArrayList;

public final class TypedValueList extends ArrayList implements TypeArgumentListMarker {
    /**
     * i is the initial capacity passed to ArrayList, not a size.
     */
    public TypedValueList(int i) {
        super(i);
    }

    @Override // java.util.AbstractCollection, java.util.ArrayList
    public final boolean contains(Object obj) {
        if (obj instanceof v0_2) {
            return super.contains((v0_2) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof v0_2) {
            return super.indexOf((v0_2) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof v0_2) {
            return super.lastIndexOf((v0_2) obj);
        }
        return -1;
    }

    /**
     * Only the object overload is filtered; remove(int) by index is inherited as is.
     */
    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof v0_2) {
            return super.remove((v0_2) obj);
        }
        return false;
    }
}
