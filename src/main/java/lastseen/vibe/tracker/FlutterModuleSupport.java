/*
 * Default Flutter-module behavior: installing the module as its channel's call handler, sending
 * calls to Dart, and dispatching incoming calls by method name.
 */
package lastseen.vibe.tracker;

import androidx.annotation.Keep;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class FlutterModuleSupport {
    @OnModuleCreate
    @Keep
    public static void defaultOnFlutterModuleCreate(final FlutterModule flutterModule) {
        // Requires the channel to be set already. On App that happens in onAttachedToEngine, and a
        // null channel throws here.
        flutterModule.getChannel().setMethodCallHandler(flutterModule);
    }
    
    public static void invokeChannelDefault(final FlutterModule flutterModule, final String method, final Object arguments) {
        // Passing null makes invokeOnChannel fall back to the module's own channel.
        flutterModule.invokeChannel(method, arguments, null);
    }
    
    public static void invokeOnChannel(final FlutterModule flutterModule, final String method, final Object arguments, MethodChannel channel) {
        if (channel == null) {
            channel = flutterModule.getChannel();
        }
        // No result callback is given, so any reply from Dart is dropped.
        channel.invokeMethod(method, arguments);
    }
    
    public static void onMethodCall(final FlutterModule flutterModule, final MethodCall call, final MethodChannel.Result result) {
        // The lookup uses the exact method name, and no default handler exists for unregistered
        // names.
        final MethodChannel.MethodCallHandler handler = FlutterModule.ChannelRegistry.channels.get(call.method);
        if (handler != null) {
            handler.onMethodCall(call, result);
        }
        else {
            result.notImplemented();
        }
    }
}
