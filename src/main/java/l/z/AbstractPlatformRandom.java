package l.z;

public abstract class AbstractPlatformRandom extends Random {
    public abstract java.util.Random getImpl();
    
    @Override
    public int nextBits(int bitCount) {
        // The top bitCount bits of the next int; the mask makes 0 bits give 0.
        return (getImpl().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }
    
    @Override
    public int nextInt() {
        return getImpl().nextInt();
    }
}
