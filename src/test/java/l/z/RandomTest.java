package l.z;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RandomTest {
    /** Draws from a power-of-two range, another range and one wider than an int holds. */
    private static void drawsStayInRange(c random) {
        int[][] ranges = {{-4, 4}, {10, 16}, {Integer.MIN_VALUE, Integer.MAX_VALUE}};
        for (int[] range : ranges) {
            for (int i = 0; i < 2000; i++) {
                int drawn = random.d(range[0], range[1]);
                assertTrue(range[0] + " <= " + drawn + " < " + range[1], range[0] <= drawn && drawn < range[1]);
            }
        }
    }

    @Test
    public void defaultRandomStaysInRange() {
        assertTrue(c.a() instanceof l.z.e.a);
        drawsStayInRange(c.a);
        assertThrows(IllegalArgumentException.class, () -> c.a.d(5, 5));
        for (int i = 0; i < 2000; i++) {
            assertTrue(c.a.b(3) >>> 3 == 0);
        }
        assertTrue(c.a.b(0) == 0);
    }

    @Test
    public void perThreadRandomUsesOwnRangeCode() throws Exception {
        b random = new b();
        Random[] other = new Random[1];
        Thread thread = new Thread(() -> other[0] = random.e());
        thread.start();
        thread.join();
        assertSame(random.e(), random.e());
        assertNotSame(random.e(), other[0]);
        drawsStayInRange(random);
        assertThrows(IllegalArgumentException.class, () -> random.d(1, 0));
    }

    @Test
    public void threadLocalRandomIsTheThreads() {
        l.z.e.a random = new l.z.e.a();
        assertSame(ThreadLocalRandom.current(), random.e());
        assertThrows(IllegalArgumentException.class, () -> random.d(3, 3));
    }
}
