// Stand-in for Flutter's BinaryMessenger (not served): it carries method calls, not encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void send(String channel, MethodCall call);
    
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
