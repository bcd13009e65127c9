/*
 * Wraps a DisplayMetrics with an id taken from a static counter starting at Integer.MIN_VALUE.
 */
package flutter.sensitive;

import android.util.DisplayMetrics;

public class UniqueDisplayMetrics {
  public static int nextId = Integer.MIN_VALUE;

  public final DisplayMetrics metrics;

  public final int id;

  public UniqueDisplayMetrics(DisplayMetrics m) {
    this.metrics = m;
    this.id = nextId++;
  }
}
