/*
 * Adds a Flutter method channel to the application module. Outgoing calls go through invokeChannel
 * or sendEvent, and the module itself handles incoming calls.
 */
package lastseen.vibe.tracker;

import androidx.annotation.Keep;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public interface FlutterModule extends ApplicationModule, MethodChannel.MethodCallHandler {
    void invokeChannel(final String method, final Object arguments, MethodChannel channel);
    
    MethodChannel getChannel();
    
    void sendEvent(final String method, final Object arguments);
    
    @OnModuleCreate
    @Keep
    void onFlutterModuleCreate();
    
    class ChannelRegistry {
        /**
         * Maps a Dart method name to the handler that answers it. Any name not present is answered
         * with notImplemented.
         */
        final static Map<String, MethodChannel.MethodCallHandler> channels;
        
        static {
            channels = new HashMap();
        }
    }
}
