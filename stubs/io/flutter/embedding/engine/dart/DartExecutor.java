// Stand-in for Dart (not served): prints and keeps each call Java makes on a channel, and delivers
// a call from "Dart" to the handler set on its channel.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    /**
     * Each call to Dart as "channel method arguments".
     */
    public final List<String> calls = new ArrayList<>();
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    
    @Override
    public void send(String channel, MethodCall call) {
        String line = channel + " " + call.method + " " + call.arguments;
        System.out.println("to Dart: " + line);
        calls.add(line);
    }
    
    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }
    
    /**
     * Calls from Dart; with no handler on the channel the call is answered notImplemented.
     */
    public void callFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }
}
