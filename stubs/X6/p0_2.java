// Stands in for kotlin-reflect's capture status of a captured type.
package X6;

public interface p0_2 {
}
