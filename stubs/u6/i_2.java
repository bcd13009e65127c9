// Stands in for kotlin-reflect's annotations of a type.
package u6;

public interface i_2 {
}
