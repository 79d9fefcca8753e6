package l.z;

import java.util.Random;

public abstract class a extends c {
    public abstract Random e();
    
    @Override
    public int b(int bitCount) {
        // The top bitCount bits of the next int; the mask makes 0 bits give 0.
        return (e().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }
    
    @Override
    public int c() {
        return e().nextInt();
    }
}
