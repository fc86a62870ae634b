/*
 * Feeds an ArrayTDigest the numbers 1 to 10000 in a seeded shuffled order and checks its
 * percentile estimates and cluster count. It also checks the results for an empty digest and a
 * one-value digest.
 */
package oracle.apmaas.common.utility.percentile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

class ArrayTDigestTest {

    @Test
    void medianAndTailsOfAKnownSeries() {
        List<Integer> values = new ArrayList<Integer>();
        for (int i = 1; i <= 10000; i++) {
            values.add(i);
        }
        Collections.shuffle(values, new Random(42));
        ArrayTDigest digest = new ArrayTDigest();
        for (int value : values) {
            digest.add(value);
        }
        // For 1..10000 the true quantile q is about q times 10000, so 0.5 gives 5000; the allowed
        // error shrinks toward the tail, 200 at the median and 50 at 0.99.
        assertEquals(5000, digest.evaluate(0.5f), 200);
        assertEquals(1000, digest.evaluate(0.1f), 100);
        assertEquals(9900, digest.evaluate(0.99f), 50);
        assertTrue(digest.numClusters() < 1000, "clusters " + digest.numClusters());
    }

    @Test
    void emptyAndSingleValueDigests() {
        ArrayTDigest digest = new ArrayTDigest();
        assertEquals(0.0f, digest.evaluate(0.5f));
        digest.add(7);
        assertEquals(7.0f, digest.evaluate(0.99f));
    }
}
