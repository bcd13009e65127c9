/*
 * Marker subtype of KotlinTypeMarker that declares no members of its own.
 */
package app.typesystem;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

public interface WritableCollection extends KotlinTypeMarker {
}
