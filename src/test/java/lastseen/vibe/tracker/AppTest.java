/*
 * Robolectric tests of the app's Java side as Dart sees it: the DartExecutor records each outgoing
 * call as "channel method arguments", and callFromDart plays a call coming from Dart. They cover
 * which activity App reports as current and how the install referrer is stored once under
 * installReferrer and reported. That referrer comes from Play's referrer service or the
 * INSTALL_REFERRER broadcast and goes to Dart and the analytics log. They also cover which intents
 * pass deep links on, the relaunch when Telegram started the activity, and channel registration.
 * Each test works on the App that Robolectric builds from the manifest for that test.
 */
package lastseen.vibe.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The channel App uses for its own calls to Dart; expected lines start with it.
     */
    private static final String CHANNEL = "plugins.flutter.io/app";
    /**
     * A link in the app's own scheme; tests append suffixes to tell which intent's link reached
     * Dart.
     */
    private static final String LINK = "lastseen.vibe.tracker://open?ref=mail";
    /**
     * The cast holds only because the manifest names App as the application class.
     */
    private final App app = (App)RuntimeEnvironment.getApplication();

    /** What reaches Dart, as "channel method arguments". */
    private List<String> dart() {
        // It grows only through channel sends, so an empty list means nothing went to Dart.
        return app.getFlutterEngine().getDartExecutor().calls;
    }

    private String callFromDart(String method) {
        final List<String> answers = new ArrayList<>();
        // Answers are gathered synchronously because this executor calls the handler at once;
        // joining them with commas would show a double answer.
        app.getFlutterEngine().getDartExecutor().callFromDart(CHANNEL, new MethodCall(method, "x"), new MethodChannel.Result() {
            public void success(Object result) { answers.add("success " + result); }
            public void error(String code, String message, Object details) { answers.add("error " + code); }
            public void notImplemented() { answers.add("notImplemented"); }
        });
        return String.join(",", answers);
    }

    private static void idle() {
        // Runs work queued on the main looper, such as broadcast delivery, so the asserts see its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> analytics() {
        List<String> logged = new ArrayList<>();
        // The campaign receiver logs under this tag, so these lines are what analytics received.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CampaignTrackingReceiver")) {
            logged.add(item.msg);
        }
        return logged;
    }

    @Test
    public void startsFromManifest() {
        // App's start is expected to have made its channel, and a method with no handler comes
        // back notImplemented.
        assertNotNull(app.getChannel());
        assertEquals("notImplemented", callFromDart("unknown"));
    }

    @Test
    public void tracksResumedActivity() {
        // setup() runs create through resume, so this activity becomes current.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(first.get(), app.getCurrentActivity());
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing the older activity after the newer one resumed must not clear the newer one as
        // current.
        first.pause();
        assertSame(second.get(), app.getCurrentActivity());
        second.pause();
        // With no activity resumed, none is current.
        assertNull(app.getCurrentActivity());
    }

    /** Play's referrer service, set up as a phone has it, answering with the given referrer. */
    static final class PlayStore extends IGetInstallReferrerService.Stub {
        final String referrer;
        /**
         * Counts every query, answered or failed, so tests can tell whether App asked at all.
         */
        int queries;

        /**
         * The version code is what App checks: per the tests below, 80837300 gets queried and
         * 80837299 does not.
         */
        PlayStore(App app, String referrer, long version) {
            this.referrer = referrer;
            PackageInfo info = new PackageInfo();
            info.packageName = "com.android.vending";
            info.setLongVersionCode(version);
            // Records the package so the package manager reports Play as installed with this
            // version.
            shadowOf(app.getPackageManager()).installPackage(info);
            ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
            // The service must be declared and match the bind action, or resolving the bind intent
            // finds nothing.
            shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
            shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
            // Binding to this component then connects to this object in-process, so calls to c run
            // directly.
            shadowOf(app).setComponentNameAndServiceForBindService(service, this);
        }

        @Override
        public Bundle c(Bundle request) throws RemoteException {
            // Counted before a possible throw, so a failed answer still counts as one query.
            queries++;
            if (referrer == null) {
                throw new RemoteException();
            }
            Bundle answer = new Bundle();
            // Put under install_referrer, the key Play's referrer service answers with.
            answer.putString("install_referrer", referrer);
            return answer;
        }
    }

    @Test
    public void playReferrerIsStoredAndReported() {
        // App's start asked with no Play Store installed: nothing is stored or bound.
        assertFalse(app.getPreferences().contains("installReferrer"));
        // No connection is bound before Play exists.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        PlayStore play = new PlayStore(app, "utm_source=play", 80837300);
        // Called again to rerun the referrer check now that Play is installed.
        app.onInstallReferrerModuleCreate();
        idle();
        // One query per check.
        assertEquals(1, play.queries);
        assertEquals("utm_source=play", app.getPreferences().getString("installReferrer", null));
        // Reported once each to Dart on App's channel and to analytics.
        assertEquals(List.of(CHANNEL + " onReferrer utm_source=play"), dart());
        assertEquals(List.of("referrer: utm_source=play"), analytics());
        // The connection is released once the answer is handled.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        // A stored referrer means no query at all.
        app.onInstallReferrerModuleCreate();
        idle();
        // Still one: a stored referrer skips the query entirely.
        assertEquals(1, play.queries);
    }

    @Test
    public void emptyOrUnsupportedPlayReferrerStoresNothing() {
        // An empty referrer is asked for but not stored.
        PlayStore play = new PlayStore(app, "", 80837300);
        app.onInstallReferrerModuleCreate();
        idle();
        assertEquals(1, play.queries);
        // Reinstalling with a version code one lower, which App must not query.
        PlayStore old = new PlayStore(app, "utm_source=old", 80837299);
        app.onInstallReferrerModuleCreate();
        idle();
        assertEquals(0, old.queries);
        // A null referrer stands for a service that fails while answering.
        PlayStore failing = new PlayStore(app, null, 80837300);
        app.onInstallReferrerModuleCreate();
        idle();
        // After all three cases nothing is stored, nothing reached Dart and no connection is left
        // bound.
        assertEquals(1, failing.queries);
        assertFalse(app.getPreferences().contains("installReferrer"));
        assertTrue(dart().isEmpty());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    private void broadcast(String referrer) {
        // The referrer travels in the referrer extra of Play's install broadcast.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
        idle();
    }

    @Test
    public void firstBroadcastReferrerIsStoredAndReported() {
        // An empty referrer from the broadcast is not stored.
        broadcast("");
        assertFalse(app.getPreferences().contains("installReferrer"));
        broadcast("utm_source=first");
        // Only the first referrer is kept and reported: the empty and later broadcasts are
        // expected to reach neither Dart nor analytics.
        broadcast("utm_source=later");
        assertEquals("utm_source=first", app.getPreferences().getString("installReferrer", null));
        assertEquals(List.of(CHANNEL + " onReferrer utm_source=first"), dart());
        assertEquals(List.of("referrer: utm_source=first"), analytics());
    }

    @Test
    public void deepLinksReachDart() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        // The activity is expected to clear the intent's data once it reports the link.
        assertNull(activity.getIntent().getData());
        // Across setup and this direct handleIntent call, the link in the uri extra is expected in
        // Dart exactly once.
        MainActivity extra = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("uri", Uri.parse(LINK + "2"))).setup().get();
        extra.handleIntent(extra.getIntent());
        // A plain launcher intent carries no link and adds nothing.
        Robolectric.buildActivity(MainActivity.class, Intent.makeMainActivity(new ComponentName(app, MainActivity.class))).setup();
        assertEquals(List.of(CHANNEL + " onReferrer " + LINK, CHANNEL + " onReferrer " + LINK + "2"), dart());
    }

    @Test
    public void newIntentsReportOnlyLinks() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Launcher and notification intents are dropped even though they carry data; only the
        // plain VIEW link reaches Dart.
        controller.newIntent(new Intent(Intent.ACTION_MAIN, Uri.parse(LINK + "launcher")).addCategory(Intent.CATEGORY_LAUNCHER));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK + "notification")).addCategory("category_notification"));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)));
        assertEquals(List.of(CHANNEL + " onReferrer " + LINK), dart());
    }

    @Test
    public void telegramResultStartRelaunches() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, view);
        // Set before create, since the activity reads its caller during onCreate.
        shadowOf(controller.get()).setCallingActivity(new ComponentName("org.telegram.messenger", "org.telegram.ui.LaunchActivity"));
        MainActivity activity = controller.create().get();
        // It finishes and starts an intent equal by filterEquals to the VIEW one, reporting
        // nothing to Dart itself.
        assertTrue(activity.isFinishing());
        assertTrue(view.filterEquals(shadowOf(activity).getNextStartedActivity()));
        assertTrue(dart().isEmpty());
    }

    @Test
    public void activityUsesAppEngine() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With a null engine here, the activity's onCreate would build a second engine lacking
        // App's channels.
        assertSame(app.getFlutterEngine(), activity.provideFlutterEngine(activity));
    }

    @Test
    public void registeredDartCallsReachTheirHandler() {
        // The registry is static and shared across tests, so the entry is removed in finally.
        FlutterModule.ChannelRegistry.channels.put("echo", (call, result) -> result.success(call.method + " " + call.arguments));
        try {
            // The echo shows App routes calls on its channel by method name through this registry.
            assertEquals("success echo x", callFromDart("echo"));
        } finally {
            FlutterModule.ChannelRegistry.channels.remove("echo");
        }
    }

    @Test
    public void callsToDartGoOutOnTheirChannel() {
        // sendEvent goes out on App's own channel; invokeChannel uses the channel passed in, here
        // named other.
        app.sendEvent("onEvent", 1);
        app.invokeChannel("onOther", "a", new MethodChannel(app.getFlutterEngine().getDartExecutor(), "other"));
        assertEquals(List.of(CHANNEL + " onEvent 1", "other onOther a"), dart());
    }
}
