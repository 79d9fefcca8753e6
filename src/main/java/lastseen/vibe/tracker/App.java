/*
 * Application object that owns a FlutterEngine and combines the module interfaces. Each interface
 * method is forwarded to the static support classes. onCreate builds the engine and adds this
 * object as a plugin, which stores the method channel in onAttachedToEngine. It then invokes by
 * reflection each public method marked OnModuleCreate. Those hooks register the lifecycle
 * callbacks, make this object the channel's call handler and start the install referrer lookup.
 * Events reach Dart through sendEvent on that channel.
 */
package lastseen.vibe.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Keep;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Method;

public final class App extends io.flutter.app.FlutterApplication implements io.flutter.embedding.engine.plugins.FlutterPlugin, ApplicationModule, InstallReferrerModule, FlutterModule {
    private io.flutter.embedding.engine.FlutterEngine flutterEngine;
    private MethodChannel channel;
    
    public App getApp() {
        return this;
    }
    
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so that classes in secondary dex files can
        // load during startup.
        androidx.multidex.MultiDex.install(this);
    }
    
    public io.flutter.embedding.engine.FlutterEngine getFlutterEngine() {
        return this.flutterEngine;
    }
    
    @Override
    public void invokeChannel(final String method, final Object arguments, final MethodChannel channel) {
        FlutterModuleSupport.invokeOnChannel(this, method, arguments, channel);
    }
    
    @Override
    public Application getApplication() {
        return getApp();
    }
    
    @Override
    public SharedPreferences getPreferences() {
        return ModuleSupport.getPreferences(this);
    }
    
    @Override
    public MethodChannel getChannel() {
        return this.channel;
    }
    
    @Override
    public Activity getCurrentActivity() {
        return ModuleSupport.getCurrentActivity(this);
    }
    
    @Override
    public void notifyReferrer(String referrer) {
        // Both the install referrer path and MainActivity's intent URIs arrive here and reach Dart
        // as "onReferrer".
        sendEvent("onReferrer", referrer);
    }
    
    @Override
    public void sendEvent(final String method, final Object arguments) {
        FlutterModuleSupport.invokeChannelDefault(this, method, arguments);
    }
    
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ModuleSupport.onActivityCreated(this, activity, savedInstanceState);
    }
    
    @Override
    public void onActivityDestroyed(Activity activity) {
        ModuleSupport.onActivityDestroyed(this, activity);
    }
    
    @Override
    public void onActivityPaused(Activity activity) {
        ModuleSupport.onActivityPaused(this, activity);
    }
    
    @Override
    public void onActivityResumed(Activity activity) {
        ModuleSupport.onActivityResumed(this, activity);
    }
    
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        ModuleSupport.onActivitySaveInstanceState(this, activity, outState);
    }
    
    @Override
    public void onActivityStarted(Activity activity) {
        ModuleSupport.onActivityStarted(this, activity);
    }
    
    @Override
    public void onActivityStopped(Activity activity) {
        ModuleSupport.onActivityStopped(this, activity);
    }
    
    @Override
    @OnModuleCreate
    @Keep
    public void onApplicationModuleCreate() {
        ModuleSupport.defaultOnApplicationModuleCreate(this);
    }
    
    @Override
    public void onAttachedToEngine(final io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        // Only one channel is created per engine attachment. Incoming calls and outgoing events
        // share it, and it stays null until the engine attaches this plugin.
        this.channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "plugins.flutter.io/app");
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        // MainActivity reuses this engine through provideFlutterEngine. Adding the plugin must
        // come before the hook loop, because onFlutterModuleCreate reads the channel.
        this.flutterEngine = new io.flutter.embedding.engine.FlutterEngine(this);
        this.flutterEngine.getPlugins().add(this);
        // Runs every public method marked as a module create hook.
        for (final Method method : App.class.getMethods()) {
            // getMethods gives no fixed order, so the hooks must not depend on one another. An
            // exception from a hook arrives wrapped and is swallowed, and the remaining hooks
            // still run.
            if (method.isAnnotationPresent(OnModuleCreate.class)) {
                try {
                    method.invoke(this);
                }
                catch (Exception ex) {}
            }
        }
    }
    
    @Override
    public void onDetachedFromEngine(final io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding binding) {
    }
    
    @Override
    @OnModuleCreate
    @Keep
    public void onFlutterModuleCreate() {
        FlutterModuleSupport.defaultOnFlutterModuleCreate(this);
    }
    
    @Override
    @OnModuleCreate
    @Keep
    public void onInstallReferrerModuleCreate() {
        InstallReferrerSupport.defaultOnInstallReferrerModuleCreate(this);
    }
    
    @Override
    public void onMethodCall(final MethodCall call, final MethodChannel.Result result) {
        // Incoming Dart calls are routed by name through FlutterModule.ChannelRegistry.
        FlutterModuleSupport.onMethodCall(this, call, result);
    }
}
