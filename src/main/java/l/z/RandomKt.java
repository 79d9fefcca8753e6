/*
 * Helpers for Random.nextInt(from, until): an empty-range check and a power of two's exponent.
 */
package l.z;

public final class RandomKt {
    public static void checkRangeBounds(int from, int until) {
        if (until <= from) {
            throw new IllegalArgumentException("Random range is empty: [" + from + ", " + until + ").");
        }
    }
    
    /**
     * The bit count of a power-of-two range.
     */
    public static int fastLog2(int value) {
        // 8 has 28 leading zeros, giving 3; Integer.MIN_VALUE has none, giving 31 bits for its
        // 2^31 values.
        return 31 - Integer.numberOfLeadingZeros(value);
    }
}
