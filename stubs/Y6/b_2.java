// Stands in for kotlin-reflect's containing type of a type.
package Y6;

public interface b_2 {
}
