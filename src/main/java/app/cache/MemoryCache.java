/*
 * An in-memory store of Record values keyed by string. Every operation goes straight to one map, a
 * ReferenceMap wrapped by Collections.synchronizedMap, so each single call locks that map. A put
 * overwrites any earlier value for its key, and a lookup returns null for a key that is absent.
 */
package app.cache;

import io.rx_cache2.internal.cache.memory.apache.ReferenceMap;
import io.rx_cache2.internal.Memory;
import io.rx_cache2.internal.Record;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MemoryCache implements Memory {
    private final Map<String, Record> cacheMap;

    public MemoryCache() {
        cacheMap = Collections.synchronizedMap(new ReferenceMap<>());
    }

    @Override
    public void evictAll() {
        final Set<String> keySet = cacheMap.keySet();

        // Iterating the key view of a synchronized map needs the map's own lock held by hand, and
        // removing through the iterator clears the entries one by one.
        synchronized (cacheMap) {
            final Iterator<String> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                iterator.next();
                iterator.remove();
            }
        }
    }

    @Override
    public void evict(String key) {
        cacheMap.remove(key);
    }

    @Override
    public <T> void put(String key, Record<T> cacheContainer) {
        cacheMap.put(key, cacheContainer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Record<T> getIfPresent(String key) {
        return cacheMap.get(key);
    }

    @Override
    public Set<String> keySet() {
        return cacheMap.keySet();
    }
}
