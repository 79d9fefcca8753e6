/*
 * Handles the result of an install referrer connection. On a successful setup it reads the
 * referrer and closes the connection. A non-empty value is saved under "installReferrer", sent to
 * Dart through notifyReferrer, and handed to the analytics campaign receiver as an install
 * broadcast. That saved key is what InstallReferrerSupport and ReferrerReceiver check, so it stops
 * later lookups.
 */
package lastseen.vibe.tracker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.analytics.CampaignTrackingReceiver;

class InstallReferrerListener implements InstallReferrerStateListener
{
    final InstallReferrerClient client;
    final SharedPreferences preferences;
    final InstallReferrerModule module;
    
    InstallReferrerListener(final InstallReferrerModule module, final InstallReferrerClient client, final SharedPreferences preferences) {
        this.module = module;
        this.client = client;
        this.preferences = preferences;
    }
    
    @Override
    public void onInstallReferrerSetupFinished(final int responseCode) {
        // Any code but OK closes the connection without reading.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                final ReferrerDetails details = this.client.getInstallReferrer();
                // The details object is already held, so the connection is closed before the value
                // is used.
                this.client.endConnection();
                final String referrer = details.getInstallReferrer();
                // A null or empty referrer stores nothing, which leaves the key absent so the next
                // start tries again.
                if (!TextUtils.isEmpty(referrer)) {
                    this.preferences.edit().putString("installReferrer", referrer).apply();
                    this.module.notifyReferrer(referrer);
                    // Builds an intent shaped like the store's install broadcast and calls
                    // onReceive directly instead of sending it through the system.
                    final CampaignTrackingReceiver receiver = new CampaignTrackingReceiver();
                    final Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
                    intent.putExtra("referrer", referrer);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    receiver.onReceive(this.module.getApplication(), intent);
                }
            }
            catch (RemoteException ex) {
                // Nothing is stored on this failure path either, so the lookup repeats on the next
                // start.
                ex.printStackTrace();
                this.client.endConnection();
            }
        }
        else {
            this.client.endConnection();
        }
    }
    
    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
