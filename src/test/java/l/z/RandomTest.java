/*
 * Robolectric tests of both Random backends. They check that ranged draws stay inside their
 * bounds, including a range too wide for int subtraction, and that empty ranges throw. They also
 * check that nextBits keeps to its bit count and that each thread gets its own generator.
 */
package l.z;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RandomTest {
    /** Draws from a power-of-two range, another range and one wider than an int holds. */
    private static void drawsStayInRange(Random random) {
        // -4..4 spans 8, a power of two drawn with nextBits; 10..16 spans 6 and takes the
        // rejection loop; the last spans 2^32 - 1, which overflows to -1 and takes the
        // draw-until-inside loop.
        int[][] ranges = {{-4, 4}, {10, 16}, {Integer.MIN_VALUE, Integer.MAX_VALUE}};
        for (int[] range : ranges) {
            for (int i = 0; i < 2000; i++) {
                int drawn = random.nextInt(range[0], range[1]);
                assertTrue(range[0] + " <= " + drawn + " < " + range[1], range[0] <= drawn && drawn < range[1]);
            }
        }
    }

    @Test
    public void defaultRandomStaysInRange() {
        // Holds only when the runner's SDK level is 34 or higher, since Random's static setup
        // picks the default once from Build.VERSION.SDK_INT.
        assertTrue(Random.getDefaultRandom() instanceof l.z.e.PlatformThreadLocalRandom);
        drawsStayInRange(Random.Default);
        assertThrows(IllegalArgumentException.class, () -> Random.Default.nextInt(5, 5));
        for (int i = 0; i < 2000; i++) {
            // Three bits leave nothing above bit 2, so shifting right by 3 must give 0.
            assertTrue(Random.Default.nextBits(3) >>> 3 == 0);
        }
        // Checks the zero-bit edge, where shifting by 32 leaves the int unchanged.
        assertTrue(Random.Default.nextBits(0) == 0);
    }

    @Test
    public void perThreadRandomUsesOwnRangeCode() throws Exception {
        FallbackThreadLocalRandom random = new FallbackThreadLocalRandom();
        java.util.Random[] other = new java.util.Random[1];
        Thread thread = new Thread(() -> other[0] = random.getImpl());
        thread.start();
        thread.join();
        // The same thread gets the same Random on every call, while the other thread got a
        // different one.
        assertSame(random.getImpl(), random.getImpl());
        assertNotSame(random.getImpl(), other[0]);
        drawsStayInRange(random);
        // Reversed bounds throw through Random's own check, since this class keeps the inherited
        // nextInt(from, until).
        assertThrows(IllegalArgumentException.class, () -> random.nextInt(1, 0));
    }

    @Test
    public void threadLocalRandomIsTheThreads() {
        l.z.e.PlatformThreadLocalRandom random = new l.z.e.PlatformThreadLocalRandom();
        assertSame(ThreadLocalRandom.current(), random.getImpl());
        // Here the empty range throws from ThreadLocalRandom itself, not from RandomKt's check.
        assertThrows(IllegalArgumentException.class, () -> random.nextInt(3, 3));
    }
}
