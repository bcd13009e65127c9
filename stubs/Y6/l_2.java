// Stands in for kotlin-reflect's type variable.
package Y6;

public interface l_2 {
}
