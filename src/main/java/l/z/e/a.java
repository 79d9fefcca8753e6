package l.z.e;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

public final class a extends l.z.a {
    @Override
    public int d(final int from, final int until) {
        // ThreadLocalRandom throws IllegalArgumentException when from is not below until.
        return ThreadLocalRandom.current().nextInt(from, until);
    }
    
    @Override
    public Random e() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return (Random)current;
    }
}
