// Stands in for kotlin-reflect's type argument list of a type constructor.
package X6;

public interface x0_2 {
}
