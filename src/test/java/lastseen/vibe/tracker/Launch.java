package lastseen.vibe.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric, standing in for Android, creates App from the manifest; this launches
 * MainActivity (with -Dlink=… as a deep link) and sends the INSTALL_REFERRER broadcast for
 * -Dreferrer=…. What reaches Dart is printed by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        String link = System.getProperty("link");
        String referrer = System.getProperty("referrer");
        Intent intent = link == null
                ? Intent.makeMainActivity(new ComponentName(app, MainActivity.class))
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        if (referrer != null) {
            app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Launched " + intent);
    }
}
