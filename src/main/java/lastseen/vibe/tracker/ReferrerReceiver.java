/*
 * Handles a broadcast carrying a "referrer" extra when the application is App. If no referrer is
 * stored yet, it saves the string under "installReferrer", forwards the same intent to the
 * analytics campaign receiver, and sends the string to Dart. Once either this receiver or
 * InstallReferrerListener has stored a value, later broadcasts are ignored here.
 */
package lastseen.vibe.tracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class ReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (context.getApplicationContext() instanceof App) {
            final App app = (App)context.getApplicationContext();
            final String stringExtra = intent.getStringExtra("referrer");
            if (!TextUtils.isEmpty(stringExtra)) {
                final SharedPreferences preferences = app.getPreferences();
                // The contains check makes a repeated broadcast a no-op, so the value is not
                // stored, forwarded or sent to Dart twice.
                if (!preferences.contains("installReferrer")) {
                    preferences.edit().putString("installReferrer", stringExtra).apply();
                    new com.google.android.gms.analytics.CampaignTrackingReceiver().onReceive(context.getApplicationContext(), intent);
                    app.notifyReferrer(stringExtra);
                }
            }
        }
    }
}
