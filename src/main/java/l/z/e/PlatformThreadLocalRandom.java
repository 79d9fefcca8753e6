/*
 * A Random backed by the calling thread's ThreadLocalRandom, taking ranged draws straight from it
 * instead of the inherited rejection loops.
 */
package l.z.e;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

public final class PlatformThreadLocalRandom extends l.z.AbstractPlatformRandom {
    @Override
    public int nextInt(final int from, final int until) {
        // ThreadLocalRandom throws IllegalArgumentException when from is not below until.
        return ThreadLocalRandom.current().nextInt(from, until);
    }
    
    @Override
    public Random getImpl() {
        // Looked up on each call, so every thread draws from its own generator.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}
