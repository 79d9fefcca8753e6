package l.w.b;

import android.os.Build;

public final class a {
    /**
     * The default random: ThreadLocalRandom from API 34 on, else a Random per thread.
     */
    public static l.z.c b() {
        if (Build.VERSION.SDK_INT >= 34) {
            return new l.z.e.a();
        }
        return new l.z.b();
    }
}
