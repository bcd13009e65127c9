package app.typesystem;

import app.typesystem.g_2;

/**
 * Marker interface that adds no members beyond g_2.
 */
public interface WritableCollection extends g_2 {
}
