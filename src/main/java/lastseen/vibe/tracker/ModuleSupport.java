/*
 * Default application-module behavior: registering for lifecycle callbacks, opening the shared
 * preferences file, and tracking the resumed activity in a static weak reference. Resume stores
 * the activity. Pause clears it only if the paused activity is the one stored, so
 * getCurrentActivity returns the foreground activity or null. The other lifecycle callbacks do
 * nothing.
 */
package lastseen.vibe.tracker;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Keep;

import java.lang.ref.WeakReference;

public final class ModuleSupport {
    @OnModuleCreate
    @Keep
    public static void defaultOnApplicationModuleCreate(final ApplicationModule applicationModule) {
        // Without this registration the lifecycle callbacks never fire and getCurrentActivity
        // stays null.
        applicationModule.getApplication().registerActivityLifecycleCallbacks(applicationModule);
    }
    
    public static Activity getCurrentActivity(final ApplicationModule applicationModule) {
        if (ApplicationModule.ActivityHolder.currentActivity != null) {
            // This can also be null once the activity has been garbage collected.
            return ApplicationModule.ActivityHolder.currentActivity.get();
        }
        else {
            return null;
        }
    }
    
    /**
     * Every module shares the same private "app_prefs" file.
     */
    public static SharedPreferences getPreferences(final ApplicationModule applicationModule) {
        // Every module shares the one private "app_prefs" file.
        return applicationModule.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }
    
    public static void onActivityCreated(final ApplicationModule applicationModule, final Activity activity, final Bundle bundle) {
    }
    
    public static void onActivityDestroyed(final ApplicationModule applicationModule, final Activity activity) {
    }
    
    public static void onActivityPaused(final ApplicationModule applicationModule, final Activity activity) {
        // If B was stored by its resume and A's pause arrives later, A is not equal to B, so B
        // stays stored. When nothing is stored, equals(null) is false and nothing changes.
        if (activity.equals(applicationModule.getCurrentActivity())) {
            ApplicationModule.ActivityHolder.currentActivity = null;
        }
    }
    
    public static void onActivityResumed(final ApplicationModule applicationModule, final Activity activity) {
        ApplicationModule.ActivityHolder.currentActivity = new WeakReference<Activity>(activity);
    }
    
    public static void onActivitySaveInstanceState(final ApplicationModule applicationModule, final Activity activity, final Bundle bundle) {
    }
    
    public static void onActivityStarted(final ApplicationModule applicationModule, final Activity activity) {
    }
    
    public static void onActivityStopped(final ApplicationModule applicationModule, final Activity activity) {
    }
}
