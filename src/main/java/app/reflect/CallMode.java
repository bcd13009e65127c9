/*
 * Two modes: calling by parameter names or by argument position.
 */
package app.reflect;

public enum CallMode {
    CALL_BY_NAME,
    POSITIONAL_CALL
}
