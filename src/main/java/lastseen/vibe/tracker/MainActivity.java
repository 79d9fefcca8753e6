/*
 * Flutter activity that reuses App's engine and reports the URI an intent carries to Dart through
 * notifyReferrer. The URI is the intent's data, or else a "uri" parcelable extra. A fresh launch
 * is handled in onCreate and later intents in onNewIntent, which skips plain launcher and
 * notification intents.
 */
package lastseen.vibe.tracker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import io.flutter.embedding.android.FlutterActivity;

public class MainActivity extends FlutterActivity {
    private Uri getIntentUri(final Intent intent) {
        if (intent.getData() != null) {
            return intent.getData();
        }
        else {
            // Null when the extra is absent, and then handleIntent reports nothing.
            return intent.getParcelableExtra("uri");
        }
    }
    
    private boolean isNotificationIntent(final Intent intent) {
        return intent.hasCategory("category_notification");
    }
    
    private boolean isLauncherIntent(final Intent intent) {
        return intent.hasCategory("android.intent.category.LAUNCHER") && "android.intent.action.MAIN".equals(intent.getAction());
    }
    
    void handleIntent(final Intent intent) {
        if (intent != null) {
            final Uri intentUri = this.getIntentUri(intent);
            // The cast requires the application to be App. Unlike provideFlutterEngine, this path
            // does not check it.
            if (intentUri != null) {
                ((App)this.getApplication()).notifyReferrer(intentUri.toString());
            }
            // Clearing the data and the extra keeps a later pass over the same intent from
            // reporting the URI again.
            intent.setData(null);
            intent.removeExtra("uri");
        }
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When started for a result by this package, the activity closes and relaunches with the
        // same intent. handleIntent runs only in the other branch, so the relaunched instance,
        // which has no calling activity, reports the URI.
        if (this.getCallingActivity() != null && this.getCallingActivity().getPackageName().equals("org.telegram.messenger")) {
            this.finish();
            this.startActivity(this.getIntent());
        }
        else {
            this.handleIntent(this.getIntent());
        }
    }
    
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // An intent counts as a launcher intent only when it has both the LAUNCHER category and
        // the MAIN action.
        if (!this.isLauncherIntent(intent) && !this.isNotificationIntent(intent)) {
            this.handleIntent(intent);
        }
    }
    
    @Override
    public io.flutter.embedding.engine.FlutterEngine provideFlutterEngine(final Context context) {
        // Any other application type gets a fresh engine from the superclass.
        if (this.getApplication() instanceof App) {
            return ((App)this.getApplication()).getFlutterEngine();
        }
        else {
            return super.provideFlutterEngine(context);
        }
    }
}
