/*
 * Contract for querying and building the type markers of a Kotlin-style type system. Values flow
 * between methods by type. removeAnnotations yields the ReadableCollection that several queries
 * accept, and getLowerBound yields the E_2 taken by getAnnotationOf, getFlexibleLower and
 * getFlexibleUpper. Four methods yield the v0_2 taken by getArgumentsCount, isCaptured and
 * getProjectionType. No method returns a SimpleTypeMarker or a WritableCollection, so those always
 * come from outside this interface.
 */
package app.typesystem;

import X6.E_2;
import X6.H0_2;
import X6.U_2;
import X6.p0_2;
import X6.v0_2;
import X6.v_2;
import X6.x0_2;

import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Extends SubtypeChecker, so every implementation must also answer isSubtype for two KotlinTypeMarkers.
 */
public interface TypeSystemContext extends SubtypeChecker {
    /**
     * This is the only method with no result, so any effect it has is a change in implementation
     * state or an exception.
     */
    void addSubtypeConstraint(KotlinTypeMarker typeMarker, SimpleTypeMarker type);

    U_2 asFlexible(KotlinTypeMarker typeMarker);

    H0_2 asSimpleType(ReadableCollection readable);

    v_2 asCapturedType(KotlinTypeMarker typeMarker);

    /**
     * The only method here that returns a TypeConstructorMarker, and it also needs one as input.
     */
    TypeConstructorMarker asTypeConstructor(TypeConstructorMarker typeConstructor);

    U_2 asTypeBound(TypeConstructorMarker typeConstructor);

    /**
     * Takes the same TypeArgumentListMarker list type that getTypeArgumentAt reads by index.
     */
    int sizeOfCollection(TypeArgumentListMarker typeList);

    boolean areEqualTypes(SimpleTypeMarker a, SimpleTypeMarker b);

    /**
     * Takes a raw ArrayList, so element types are not checked at compile time.
     */
    H0_2 createUnionType(ArrayList arrayList);

    E_2 getLowerBound(TypeConstructorMarker typeConstructor);

    List getArguments(TypeConstructorMarker typeConstructor);

    /**
     * The index has no declared range; the count queries offered here are sizeOfCollection,
     * getArgumentsCount, getTypeArgumentCount and getParameterCount.
     */
    v0_2 getArgumentOfType(KotlinTypeMarker typeMarker, int i);

    v0_2 getArgumentAt(TypeConstructorMarker typeConstructor, int index);

    int getArgumentsCount(v0_2 argument);

    Y6.b_2 getContainingType(KotlinTypeMarker typeMarker);

    u6.i_2 getAnnotationOf(E_2 flexibleType);

    p0_2 getCaptureStatus(TypeConstructorMarker typeConstructor);

    U_2 getCapturedOf(TypeConstructorMarker typeConstructor);

    U_2 getCapturedTypeFlex(TypeConstructorMarker typeConstructor);

    U_2 getFlexibleLower(E_2 flexibleType);

    U_2 getFlexibleUpper(E_2 flexibleType);

    /**
     * The only method accepting a WritableCollection.
     */
    U_2 getFlexibleUpperBound(WritableCollection writable);

    /**
     * The TypeArgumentMarker returned here is the type that getVariance and isSubtypeOf accept.
     */
    TypeArgumentMarker getTypeWithVariance(SimpleTypeMarker type, int index);

    int getVariance(TypeArgumentMarker variance);

    /**
     * Raw Collection and Set results leave element types unchecked, so callers must cast.
     */
    Collection getSupertypesOf(SimpleTypeMarker type);

    Set getSupertypesSet(KotlinTypeMarker typeMarker);

    TypeParameterMarker getTypeParameterOf(ReadableCollection readable);

    Y6.l_2 getTypeVariableOf(ReadableCollection readable);

    v0_2 getTypeArgumentAt(TypeArgumentListMarker typeList, int i);

    x0_2 getTypeArgumentsOf(TypeConstructorMarker typeConstructor);

    /**
     * The only method returning a plain KotlinTypeMarker.
     */
    KotlinTypeMarker getDelegate(KotlinTypeMarker typeMarker);

    H0_2 getTypeNotNull(TypeConstructorMarker typeConstructor);

    v0_2 getTypeFromAnnotation(K6.b_2 annotation);

    /**
     * Its result fits sizeOfCollection and getTypeArgumentAt; TypedValueList is one
     * TypeArgumentListMarker implementation.
     */
    TypeArgumentListMarker getSupertypesAsList(KotlinTypeMarker typeMarker);

    ReadableCollection removeAnnotations(KotlinTypeMarker typeMarker);

    U_2 withNullability(KotlinTypeMarker typeMarker, boolean nullable);

    boolean isCapturedConst(TypeConstructorMarker typeConstructor);

    boolean isCaptured(v0_2 argument);

    boolean isCapturedArgs(TypeConstructorMarker typeConstructor);

    boolean isFunctionType(SimpleTypeMarker type);

    boolean isDynamic(KotlinTypeMarker typeMarker);

    boolean isError(KotlinTypeMarker typeMarker);

    boolean isInlineClass(SimpleTypeMarker type);

    boolean isDefinitelyNotNull(KotlinTypeMarker typeMarker);

    boolean isNotNullTypeParameter(ReadableCollection readable);

    boolean isMarkedNotNull(KotlinTypeMarker typeMarker);

    boolean isIntersection(SimpleTypeMarker type);

    boolean isNothingType(KotlinTypeMarker typeMarker);

    boolean isNullableType(KotlinTypeMarker typeMarker);

    boolean isStubType(SimpleTypeMarker type);

    boolean isMarkedNullable(SimpleTypeMarker type);

    boolean isAnyType(TypeConstructorMarker typeConstructor);

    boolean isNothingConstructor(TypeConstructorMarker typeConstructor);

    boolean isUnitType(TypeConstructorMarker typeConstructor);

    boolean isPrimitive(SimpleTypeMarker type);

    boolean isSubtypeOf(TypeArgumentMarker variance, SimpleTypeMarker type);

    boolean isTypeVariable(ReadableCollection readable);

    boolean isRawType(KotlinTypeMarker typeMarker);

    boolean isReified(SimpleTypeMarker type);

    int getTypeArgumentCount(SimpleTypeMarker type);

    p0_2 getCaptureStatusOf(KotlinTypeMarker typeMarker);

    H0_2 getProjectionType(v0_2 argument);

    List getParameters(SimpleTypeMarker type);

    int getParameterCount(TypeConstructorMarker typeConstructor);
}
