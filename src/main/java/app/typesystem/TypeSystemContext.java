package app.typesystem;

import X6.E_2;
import X6.H0_2;
import X6.U_2;
import X6.p0_2;
import X6.v0_2;
import X6.v_2;
import X6.x0_2;

import app.typesystem.b_2;
import app.typesystem.f_2;
import app.typesystem.g_2;
import app.typesystem.h_2;
import app.typesystem.i_2;
import app.typesystem.j;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Extends SubtypeChecker, so every implementation must also answer isSubtype for two g_2 markers.
 */
public interface TypeSystemContext extends SubtypeChecker {
    void addSubtypeConstraint(g_2 typeMarker, i_2 type);

    U_2 asFlexible(g_2 typeMarker);

    H0_2 asSimpleType(ReadableCollection readable);

    v_2 asCapturedType(g_2 typeMarker);

    f_2 asTypeConstructor(f_2 typeConstructor);

    U_2 asTypeBound(f_2 typeConstructor);

    /**
     * Takes the same h_2 list type that getTypeArgumentAt reads by index.
     */
    int sizeOfCollection(h_2 typeList);

    boolean areEqualTypes(i_2 a, i_2 b);

    /**
     * Takes a raw ArrayList, so element types are not checked at compile time.
     */
    H0_2 createUnionType(ArrayList arrayList);

    E_2 getLowerBound(f_2 typeConstructor);

    List getArguments(f_2 typeConstructor);

    v0_2 getArgumentOfType(g_2 typeMarker, int i);

    v0_2 getArgumentAt(f_2 typeConstructor, int index);

    int getArgumentsCount(v0_2 argument);

    Y6.b_2 getContainingType(g_2 typeMarker);

    u6.i_2 getAnnotationOf(E_2 flexibleType);

    p0_2 getCaptureStatus(f_2 typeConstructor);

    U_2 getCapturedOf(f_2 typeConstructor);

    U_2 getCapturedTypeFlex(f_2 typeConstructor);

    U_2 getFlexibleLower(E_2 flexibleType);

    U_2 getFlexibleUpper(E_2 flexibleType);

    U_2 getFlexibleUpperBound(WritableCollection writable);

    /**
     * The j returned here is the type that getVariance and isSubtypeOf accept.
     */
    j getTypeWithVariance(i_2 type, int index);

    int getVariance(j variance);

    Collection getSupertypesOf(i_2 type);

    Set getSupertypesSet(g_2 typeMarker);

    b_2 getTypeParameterOf(ReadableCollection readable);

    Y6.l_2 getTypeVariableOf(ReadableCollection readable);

    v0_2 getTypeArgumentAt(h_2 typeList, int i);

    x0_2 getTypeArgumentsOf(f_2 typeConstructor);

    g_2 getDelegate(g_2 typeMarker);

    H0_2 getTypeNotNull(f_2 typeConstructor);

    v0_2 getTypeFromAnnotation(K6.b_2 annotation);

    h_2 getSupertypesAsList(g_2 typeMarker);

    ReadableCollection removeAnnotations(g_2 typeMarker);

    /**
     * The wanted nullability is passed as a flag rather than toggled.
     */
    U_2 withNullability(g_2 typeMarker, boolean nullable);

    boolean isCapturedConst(f_2 typeConstructor);

    boolean isCaptured(v0_2 argument);

    boolean isCapturedArgs(f_2 typeConstructor);

    boolean isFunctionType(i_2 type);

    boolean isDynamic(g_2 typeMarker);

    boolean isError(g_2 typeMarker);

    boolean isInlineClass(i_2 type);

    boolean isDefinitelyNotNull(g_2 typeMarker);

    boolean isNotNullTypeParameter(ReadableCollection readable);

    boolean isMarkedNotNull(g_2 typeMarker);

    boolean isIntersection(i_2 type);

    boolean isNothingType(g_2 typeMarker);

    boolean isNullableType(g_2 typeMarker);

    boolean isStubType(i_2 type);

    boolean isMarkedNullable(i_2 type);

    boolean isAnyType(f_2 typeConstructor);

    boolean isNothingConstructor(f_2 typeConstructor);

    boolean isUnitType(f_2 typeConstructor);

    boolean isPrimitive(i_2 type);

    boolean isSubtypeOf(j variance, i_2 type);

    boolean isTypeVariable(ReadableCollection readable);

    boolean isRawType(g_2 typeMarker);

    boolean isReified(i_2 type);

    int getTypeArgumentCount(i_2 type);

    p0_2 getCaptureStatusOf(g_2 typeMarker);

    H0_2 getProjectionType(v0_2 argument);

    List getParameters(i_2 type);

    int getParameterCount(f_2 typeConstructor);
}
