/*
 * Map-backed cache that holds at most the number of entries it is built with; adding one more
 * drops the least recently used entry.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BoundedCache extends LinkedHashMap {
    public final int maxSize;

    public BoundedCache(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry eldest) {
        return size() > this.maxSize;
    }
}
