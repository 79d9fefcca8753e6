// Stand-in for Flutter's engine (not served): no Dart runs; its DartExecutor stands in for Dart.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final Plugins plugins = new Plugins();
    
    public FlutterEngine(Context context) {
    }
    
    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
    
    public Plugins getPlugins() {
        return plugins;
    }
    
    public final class Plugins {
        /**
         * Attaches the plugin at once.
         */
        public void add(FlutterPlugin plugin) {
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(dartExecutor));
        }
    }
}
