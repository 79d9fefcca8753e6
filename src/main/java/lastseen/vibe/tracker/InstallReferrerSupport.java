/*
 * Starts the install referrer lookup only while no referrer is stored. The module, client and
 * preferences go to an InstallReferrerListener, which finishes the work asynchronously.
 */
package lastseen.vibe.tracker;

import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.android.installreferrer.api.InstallReferrerClient;

public final class InstallReferrerSupport {
    @OnModuleCreate
    @Keep
    public static void defaultOnInstallReferrerModuleCreate(final InstallReferrerModule installReferrerModule) {
        final SharedPreferences preferences = installReferrerModule.getPreferences();
        if (!preferences.contains("installReferrer")) {
            // Any failure while building or connecting the client is swallowed. The key stays
            // absent, so the next start retries.
            try {
                final InstallReferrerClient client = InstallReferrerClient.newBuilder(installReferrerModule.getApplication()).build();
                client.startConnection(new InstallReferrerListener(installReferrerModule, client, preferences));
            }
            catch (Exception ex) {}
        }
    }
}
