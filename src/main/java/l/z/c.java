package l.z;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class c {
    public static final a a = new a(null);
    private static final c b_3 = l.w.b.a.b();
    
    public static final c a() {
        return b_3;
    }
    
    public abstract int b(int bitCount);
    
    public abstract int c();
    
    public int d(int from, int until) {
        d_2.b(from, until);
        int range = until - from;
        final int r;
        // A positive range, or one that overflowed to exactly Integer.MIN_VALUE (2^31 values), can
        // be drawn as an offset from from.
        if ((range > 0) || (range == Integer.MIN_VALUE)) {
            // True only for powers of two and MIN_VALUE; for example 8 passes and 6 does not.
            if ((-range & range) == range) {
                r = b(d_2.c(range));
            } else {
                int n,v;
                do {
                    n = c() >>> 1;
                    v = n % range;
                } while (n - v + (range - 1) < 0);
                r = v;
            }
        } else {
            // The range overflowed, so draw whole ints until one falls in [from, until).
            int rnd;
            boolean ok;
            do {
                rnd = c();
                ok = (from <= rnd) && (rnd < until);
            } while (!ok);
            return rnd;
        }
        return from + r;
    }
    
    public static final class a extends c implements Serializable {
        private a() { }
        
        public a(DefaultConstructorMarker marker) {
            this();
        }
        
        @Override
        public int b(int bitCount) {
            return c.a().b(bitCount);
        }
        
        @Override
        public int c() {
            return c.a().c();
        }
        
        @Override
        public int d(final int from, final int until) {
            return c.a().d(from, until);
        }
    }
}
