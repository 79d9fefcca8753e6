package l.z;

import java.util.Random;

/**
 * Gives each thread its own Random for l.z.b.
 */
final class b$a extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
