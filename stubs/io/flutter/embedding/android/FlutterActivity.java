// Stand-in for Flutter's FlutterActivity (not served): an Activity that only takes its engine.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike Flutter, no view is built and configureFlutterEngine is never called.
        flutterEngine = provideFlutterEngine(this);
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
        }
    }
    
    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }
}
