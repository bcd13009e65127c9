// Stand-in for the engine's cursor table (a HashMap from cursor kind to PointerIcon type).
package embedding;

import java.util.HashMap;

public class CursorMap extends HashMap<String, Integer> {
    public CursorMap(int initialCapacity) {
        super(initialCapacity);
    }
}
