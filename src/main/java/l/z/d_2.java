package l.z;

public final class d_2 {
    public static void b(int from, int until) {
        if (until <= from) {
            throw new IllegalArgumentException("Random range is empty: [" + from + ", " + until + ").");
        }
    }
    
    /**
     * The bit count of a power-of-two range.
     */
    public static int c(int value) {
        return 31 - Integer.numberOfLeadingZeros(value);
    }
}
