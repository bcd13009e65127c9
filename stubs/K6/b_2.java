// Stands in for kotlin-reflect's annotation.
package K6;

public interface b_2 {
}
