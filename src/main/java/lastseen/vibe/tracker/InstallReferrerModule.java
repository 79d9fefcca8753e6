/*
 * Module that can start an install referrer lookup at startup and report a found referrer string.
 */
package lastseen.vibe.tracker;

import androidx.annotation.Keep;

public interface InstallReferrerModule extends ApplicationModule {
    void notifyReferrer(final String referrer);
    
    @OnModuleCreate
    @Keep
    void onInstallReferrerModuleCreate();
}
