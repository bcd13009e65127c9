// Stands in for the source object of a library callback binding.
package Z4;

public class a_2 {
}
