/*
 * Tests the bounds handling of ThreadLocalRandom. It checks that bounded ints, longs and doubles
 * stay within their half-open ranges, and that invalid bounds, sizes and setSeed throw.
 */
package j$.util.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ThreadLocalRandomTest {

    @Test
    public void boundedValuesStayInRange() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        for (int n = 0; n < 1000; n++) {
            // A bound of 7 is not a power of two and 8 is, so both kinds of bound are covered.
            int small = random.nextInt(7);
            assertTrue(small >= 0 && small < 7);
            int masked = random.nextInt(8);
            assertTrue(masked >= 0 && masked < 8);
        }
        assertEquals(500, random.ints(500, -3, 4).filter(v -> v >= -3 && v < 4).count());
        // The span from Long.MIN_VALUE to Long.MAX_VALUE does not fit in a long; every value must
        // still be below the exclusive bound.
        assertEquals(500, random.longs(500, Long.MIN_VALUE, Long.MAX_VALUE)
                .filter(v -> v < Long.MAX_VALUE).count());
        assertEquals(500, random.doubles(500, 1.5, 2.5).filter(v -> v >= 1.5 && v < 2.5).count());
        // A stream size of zero gives an empty stream.
        assertEquals(0, random.ints(0).count());
    }

    @Test
    public void illegalBoundsAndSeedsThrow() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        assertThrows(IllegalArgumentException.class, () -> random.nextInt(0));
        // An origin equal to the bound is rejected, since the range must be non-empty.
        assertThrows(IllegalArgumentException.class, () -> random.ints(5, 5));
        // A NaN bound fails the origin-below-bound check.
        assertThrows(IllegalArgumentException.class, () -> random.doubles(1.0, Double.NaN));
        assertThrows(IllegalArgumentException.class, () -> random.longs(-1));
        // ThreadLocalRandom does not allow its seed to be set.
        assertThrows(UnsupportedOperationException.class, () -> random.setSeed(42));
    }
}
