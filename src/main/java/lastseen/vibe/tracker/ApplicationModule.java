/*
 * Contract for an app-wide module. It exposes the application, shared preferences and the resumed
 * activity, receives activity lifecycle callbacks, and has a creation hook found by reflection.
 */
package lastseen.vibe.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import java.lang.ref.WeakReference;

public interface ApplicationModule extends Application.ActivityLifecycleCallbacks {
    Activity getCurrentActivity();
    
    Application getApplication();
    
    SharedPreferences getPreferences();
    
    @OnModuleCreate
    @Keep
    void onApplicationModuleCreate();
    
    class ActivityHolder {
        /**
         * The reference is weak so a tracked activity can still be collected. ModuleSupport sets
         * it on resume and clears it on pause.
         */
        static WeakReference<Activity> currentActivity;
    }
}
