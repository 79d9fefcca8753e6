/*
 * Supplies random integers through an abstract generator whose subclasses produce raw bits and
 * full-range ints, while the base class derives a uniform value in a half-open range from those
 * two. The nested Default instance forwards each call to one platform generator that is created
 * once, when the class loads.
 */
package l.z;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Random {
    public static final Default Default = new Default(null);
    private static final Random defaultRandom = l.w.b.PlatformImplementations.defaultPlatformRandom();
    
    public static final Random getDefaultRandom() {
        return defaultRandom;
    }
    
    public abstract int nextBits(int bitCount);
    
    public abstract int nextInt();
    
    /**
     * Returns a value in [from, until). If until - from is positive, or wraps exactly to
     * Integer.MIN_VALUE (2^31), the width is sampled and added to from. Any other negative width
     * means the subtraction overflowed, so full-range draws are retried until one falls inside the
     * bounds.
     */
    public int nextInt(int from, int until) {
        RandomKt.checkRangeBounds(from, until);
        int range = until - from;
        final int r;
        if ((range > 0) || (range == Integer.MIN_VALUE)) {
            // A power of two equals its own lowest set bit, so exactly log2(range) raw bits are
            // uniform; for example, range 8 takes 3 bits.
            if ((-range & range) == range) {
                r = nextBits(RandomKt.fastLog2(range));
            } else {
                int n,v;
                // n is a non-negative 31-bit draw. The loop test overflows below zero only when n
                // lies in the last partial block of size range, and keeping that draw would bias
                // the remainder toward small values.
                do {
                    n = nextInt() >>> 1;
                    v = n % range;
                } while (n - v + (range - 1) < 0);
                r = v;
            }
        } else {
            int rnd;
            boolean ok;
            do {
                rnd = nextInt();
                ok = (from <= rnd) && (rnd < until);
            } while (!ok);
            return rnd;
        }
        return from + r;
    }
    
    public static final class Default extends Random implements Serializable {
        private Default() { }
        
        public Default(DefaultConstructorMarker marker) {
            this();
        }
        
        @Override
        public int nextBits(int bitCount) {
            return Random.getDefaultRandom().nextBits(bitCount);
        }
        
        @Override
        public int nextInt() {
            return Random.getDefaultRandom().nextInt();
        }
        
        @Override
        public int nextInt(final int from, final int until) {
            return Random.getDefaultRandom().nextInt(from, until);
        }
    }
}
