// Stands in for the base class of an extension point; DefaultExtension inherits all of it unchanged.
package core;

public class Extension {
}
