package app.typesystem;

import app.typesystem.g_2;

/**
 * Single abstract method, so a lambda can implement it.
 */
public interface SubtypeChecker {
    boolean isSubtype(g_2 typeMarker, g_2 typeMarker2);
}
