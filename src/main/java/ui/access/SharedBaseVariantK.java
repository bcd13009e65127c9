/*
 * Adds no members to SharedBase; it is only a distinct final type.
 */
package ui.access;

public final class SharedBaseVariantK extends SharedBase {}
