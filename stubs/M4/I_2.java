// Stands in for a library map class under the obfuscated name I_2: a hash map with an initial capacity.
package M4;

import java.util.HashMap;

public class I_2 extends HashMap {
    public I_2(int capacity) {
        super(capacity);
    }
}
