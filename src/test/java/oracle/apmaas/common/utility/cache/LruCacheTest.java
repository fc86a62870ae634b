/*
 * Fills an LruCache of base size 10 and load factor 1.0 past its limit and waits for its
 * background cleaner to trim it back, least recently used keys first. The cleaner runs on its own
 * schedule, so the test polls the size for up to ten seconds and shuts the cache down in finally
 * to stop it.
 */
package oracle.apmaas.common.utility.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LruCacheTest {

    @Test
    void cleanerTrimsLeastRecentlyUsedEntriesPastBaseSizeTimesLoadFactor() throws Exception {
        LruCache<Integer, String> cache = new LruCache<Integer, String>("test", 10, 1.0f);
        try {
            for (int i = 0; i < 10; i++) {
                cache.put(i, "v" + i);
            }
            // Reading key 0 makes it the most recently used. When keys 10 to 14 push the count to
            // 15, the five evicted are therefore 1 to 5, not 0 to 4.
            assertEquals("v0", cache.get(0));
            for (int i = 10; i < 15; i++) {
                cache.put(i, "v" + i);
            }
            // putIfAbsent on a key already present leaves v14 in place.
            cache.putIfAbsent(14, "other");

            long deadline = System.currentTimeMillis() + 10000;
            while (cache.size() > 10 && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
            }
            assertEquals(10, cache.size());
            assertTrue(cache.containsKey(0));
            for (int i = 1; i <= 5; i++) {
                assertFalse(cache.containsKey(i), "key " + i);
            }
            assertEquals("v14", cache.get(14));
        } finally {
            cache.shutdown();
        }
    }
}
