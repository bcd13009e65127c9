// Stands in for kotlin-reflect's property descriptor type.
package j6;

public interface Q_2 {
}
