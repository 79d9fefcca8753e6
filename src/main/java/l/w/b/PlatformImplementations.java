package l.w.b;

import android.os.Build;

public final class PlatformImplementations {
    /**
     * The default random: ThreadLocalRandom from API 34 on, else a Random per thread.
     */
    public static l.z.Random defaultPlatformRandom() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return new l.z.e.PlatformThreadLocalRandom();
        }
        return new l.z.FallbackThreadLocalRandom();
    }
}
