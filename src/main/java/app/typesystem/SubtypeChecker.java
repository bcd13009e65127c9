/*
 * One boolean query, isSubtype, over two KotlinTypeMarkers.
 */
package app.typesystem;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

public interface SubtypeChecker {
    boolean isSubtype(KotlinTypeMarker typeMarker, KotlinTypeMarker typeMarker2);
}
