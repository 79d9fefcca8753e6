/*
 * Hands each calling thread its own java.util.Random: getImpl reads a ThreadLocal whose
 * initialValue builds one on that thread's first access, and the inherited nextInt and nextBits
 * draw from it.
 */
package l.z;

import kotlin.jvm.internal.Intrinsics;

public final class FallbackThreadLocalRandom extends AbstractPlatformRandom {
    private final ImplStorage implStorage;
    
    public FallbackThreadLocalRandom() {
        this.implStorage = new ImplStorage();
    }
    
    @Override
    public java.util.Random getImpl() {
        java.util.Random random = implStorage.get();
        // Throws NullPointerException if get() yields null, which initialValue rules out.
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        return random;
    }
    
    /**
     * Gives each thread its own Random.
     */
    private static final class ImplStorage extends ThreadLocal<java.util.Random> {
        @Override
        protected java.util.Random initialValue() {
            return new java.util.Random();
        }
    }
}
