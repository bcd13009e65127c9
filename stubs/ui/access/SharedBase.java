// Stands in for the shared base class of AndroidX's accessibility compat variants.
package ui.access;

public class SharedBase {
}
