/*
 * Robolectric tests that drive each job through its public entry point, or by building a
 * DispatchTask or CallbackTask and calling run on the test thread, then check the state or
 * callback it leaves. Asynchronous paths are awaited either through futures with a 5-second limit
 * or by idling the main looper. The download helper is also used by UpdaterExample.
 */
package compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;
import android.webkit.WebView;
import android.window.OnBackInvokedDispatcher;

import com.capacitorjs.plugins.statusbar.StatusBarPlugin;
import com.getcapacitor.MessageHandler;
import com.getcapacitor.PluginCall;
import com.getcapacitor.cordova.MockCordovaWebViewImpl;

import compat.access.AccessibilityActionCompat;
import compat.access.BackCompat;
import compat.activity.BaseActivity;
import compat.backend.Backend;
import compat.callbacks.KeepCondition;
import compat.delivery.DeliveryBackend;
import compat.emoji.EmojiLoader;
import compat.handlers.IntentHandler;
import compat.loading.LoadCallback;
import compat.platform.AccessibilityApi34;
import compat.scheduling.EventScheduler;
import compat.splash.ExitListener;
import compat.splash.SplashController;
import compat.splash.SplashSettings;
import compat.storage.EventStore;
import compat.support.ContentPreDrawListener;
import compat.support.SplashScreenHandler;
import compat.tasks.CallbackTask;
import compat.tasks.DispatchTask;
import compat.transport.EventContext;
import compat.transport.TransportEvent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.vantebook.app.VantebookUpdaterPlugin;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    @Test
    public void accessibilityActionsAreNamedAndMatchedByPlatformAction() {
        assertEquals("AccessibilityActionCompat: ACTION_SCROLL_FORWARD", AccessibilityActionCompat.scrollForwardAction.toString());
        assertEquals("AccessibilityActionCompat: ACTION_SCROLL_IN_DIRECTION", new AccessibilityActionCompat(
                AccessibilityApi34.scrollInDirectionAction(), android.R.id.accessibilityActionScrollInDirection, null).toString());
        // An action with its own label, here Zoom, is named by that label even though id 7 has no
        // entry in the table.
        assertEquals("AccessibilityActionCompat: Zoom", new AccessibilityActionCompat(new AccessibilityAction(7, "Zoom"), 7, null).toString());
        // With no platform action the id alone decides, and 7 is unknown.
        assertEquals("AccessibilityActionCompat: ACTION_UNKNOWN", new AccessibilityActionCompat(null, 7, null).toString());

        // Built with id 0 and the platform scroll-up action, yet it must equal scrollUpAction with
        // the same hash, so a zero id does not stop a match on the platform action.
        AccessibilityActionCompat up = new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_UP, 0, null);
        assertEquals(AccessibilityActionCompat.scrollUpAction, up);
        assertEquals(AccessibilityActionCompat.scrollUpAction.hashCode(), up.hashCode());
        assertFalse(AccessibilityActionCompat.scrollDownAction.equals(up));
    }

    @Test
    public void backCallbackRunsAheadOfDefaultOnes() {
        // Set before setupActivity so the activity is created with predictive back callbacks
        // enabled.
        RuntimeEnvironment.getApplication().getApplicationInfo().setEnableOnBackInvokedCallback(true);
        BaseActivity activity = Robolectric.setupActivity(BaseActivity.class);
        OnBackInvokedDispatcher dispatcher = activity.getOnBackInvokedDispatcher();
        boolean[] ran = {false};
        BackCompat.registerCallback(dispatcher, () -> ran[0] = true);
        // Registered after BackCompat's callback, so at equal priority it would be the top one;
        // ran[0] being true thus needs BackCompat to register above PRIORITY_DEFAULT.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, () -> {});
        activity.getWindow().getDecorView().getViewRootImpl().getOnBackInvokedDispatcher().getTopCallback().onBackInvoked();
        assertTrue(ran[0]);
    }

    @Test
    public void updaterDownloadsIntoCacheOrRejects() throws Exception {
        BaseActivity activity = Robolectric.setupActivity(BaseActivity.class);
        VantebookUpdaterPlugin plugin = new VantebookUpdaterPlugin();
        plugin.setActivity(activity);
        File source = File.createTempFile("update", ".apk");
        Files.writeString(source.toPath(), "new");
        // Seeded with old so the test can see the download replace an existing file.
        File target = new File(activity.getCacheDir(), "2/app.apk");
        target.getParentFile().mkdirs();
        Files.writeString(target.toPath(), "old");

        PluginCall call = download(plugin, source.toURI().toString(), "2", "app.apk");
        assertEquals(target.getAbsolutePath(), call.result.getString("path"));
        assertEquals("new", Files.readString(target.toPath()));

        // A file URL that does not exist, so opening it fails and the call is rejected with a
        // message naming the path.
        call = download(plugin, "file:/no/such/update.apk", "3", "app.apk");
        assertNull(call.result);
        assertTrue(call.error.contains("update.apk"));
    }

    /** Calls download as JavaScript would and idles the main looper until the call is answered. */
    public static PluginCall download(VantebookUpdaterPlugin plugin, String url, String version, String fileName) throws Exception {
        // The same JSON shape the plugin reads through getString.
        PluginCall call = new PluginCall(new JSONObject(Map.of("url", url, "version", version, "fileName", fileName)));
        plugin.download(call);
        // Polls up to 1000 times at 10 ms, about 10 seconds, idling the main looper each pass
        // because a success is only resolved there. A call that never answers comes back with both
        // result and error null.
        for (int i = 0; i < 1000 && call.result == null && call.error == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return call;
    }

    @Test
    public void cordovaMessageGoesToHandlerInOrder() {
        MessageHandler handler = new MessageHandler();
        // Built and run directly on the test thread; the handler must receive service, action,
        // callback id and arguments once and in this order.
        new CallbackTask(handler, "Camera", "takePicture", "cb7", "[]", 1).run();
        assertEquals(List.of(List.of("Camera", "takePicture", "cb7", "[]")), handler.calls);
    }

    @Test
    public void emojiFontLoadsFromProviderOrFails() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // No provider is registered yet, so the load fails with this message rather than hanging.
        assertEquals("EmojiCompat font provider not available on this device.", ((Throwable) loadEmoji(context)).getMessage());

        ResolveInfo info = new ResolveInfo();
        info.providerInfo = new ProviderInfo();
        info.providerInfo.authority = "fonts.test";
        // The intent action must be the one FontRequests queries for providers.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), info);
        // The font bytes are served from the provider's authority URI.
        shadowOf(context.getContentResolver()).registerInputStream(Uri.parse("content://fonts.test"), new ByteArrayInputStream(new byte[] {1, 2, 3}));
        // ByteBuffer equality compares remaining contents, so the loaded buffer must hold exactly
        // these three bytes.
        assertEquals(ByteBuffer.wrap(new byte[] {1, 2, 3}), loadEmoji(context));
    }

    private static Object loadEmoji(Context context) throws Exception {
        // One future takes either outcome, so the caller tells font from failure by the type it
        // gets back.
        CompletableFuture<Object> outcome = new CompletableFuture<>();
        new EmojiLoader(context).load(new LoadCallback() {
            @Override
            public void onLoaded(ByteBuffer font) {
                outcome.complete(font);
            }

            @Override
            public void onFailed(Throwable error) {
                outcome.complete(error);
            }
        });
        // Throws TimeoutException if neither callback comes within 5 seconds.
        return outcome.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void scriptIsEvaluatedInWebView() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // Run directly; the exact script text must reach the WebView's evaluateJavascript.
        new DispatchTask(new MockCordovaWebViewImpl(webView), "document.title", null, 2).run();
        assertEquals("document.title", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void splashHoldsContentUntilReady() {
        BaseActivity activity = Robolectric.setupActivity(BaseActivity.class);
        boolean[] ready = {false};
        SplashController controller = new SplashController(new SplashSettings(300));
        // The test thread is the UI thread, so runOnUiThread runs the task before showOnLaunch
        // returns and contentView is already set.
        controller.showOnLaunch(activity, () -> ready[0]);
        ViewTreeObserver observer = controller.contentView.getViewTreeObserver();
        // dispatchOnPreDraw returns true when a listener cancelled the frame, which it does while
        // the check reports not ready.
        assertTrue(observer.dispatchOnPreDraw());
        assertNotNull(controller.preDrawListener);

        ready[0] = true;
        observer.dispatchOnPreDraw();
        assertNull(controller.preDrawListener);
        // False now: the listener removed itself and nothing cancels the frame.
        assertFalse(observer.dispatchOnPreDraw());
    }

    @Test
    public void splashPlaceholderBelowApi31FadesOrGoesOnceReleased() {
        BaseActivity activity = Robolectric.setupActivity(BaseActivity.class);
        SplashController controller = new SplashController(new SplashSettings(300));
        // Never registered with any observer; it only makes KeepCondition keep while this field is
        // non-null.
        controller.preDrawListener = new ContentPreDrawListener(controller, () -> false);
        // Two handlers on one activity, each laying its own placeholder and its own listener on
        // the same observer.
        SplashScreenHandler faded = new SplashScreenHandler(activity);
        SplashScreenHandler plain = new SplashScreenHandler(activity);
        faded.install();
        plain.install();
        // Only faded gets an ExitListener, so the two take the fade and the direct-removal paths.
        faded.setExitListener(new ExitListener(controller, 0, activity));
        faded.setKeepCondition(new KeepCondition(5, controller));
        plain.setKeepCondition(new KeepCondition(5, controller));
        ViewTreeObserver observer = activity.findViewById(android.R.id.content).getViewTreeObserver();
        // Both conditions keep, so the frame is cancelled and the placeholders stay.
        assertTrue(observer.dispatchOnPreDraw());
        assertNotNull(plain.splashView.getParent());

        // Clearing the field releases both keep conditions at once.
        controller.preDrawListener = null;
        assertFalse(observer.dispatchOnPreDraw());
        assertNull(plain.splashView.getParent());
        View splash = faded.splashView;
        // Still attached while its 300 ms fade runs.
        assertNotNull(splash.getParent());
        // 500 ms covers the 300 ms fade, so its end action has removed the view.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertEquals(0f, splash.getAlpha(), 0f);
        assertNull(splash.getParent());
    }

    @Test
    public void statusBarOverlaySetsWindowAndResolves() {
        StatusBarPlugin plugin = new StatusBarPlugin();
        plugin.setActivity(Robolectric.setupActivity(BaseActivity.class));
        PluginCall call = new PluginCall(new JSONObject());
        // true asks for the overlay; the window must stop fitting system windows and the call must
        // be resolved.
        new DispatchTask(plugin, true, call).run();
        assertFalse(plugin.getActivity().getWindow().decorFitsSystemWindows());
        assertNotNull(call.result);
    }

    @Test
    public void intentIsHandledAndCompletedEvenWhenHandlingThrows() throws Exception {
        List<Intent> handled = new ArrayList<>();
        IntentHandler handler = new IntentHandler() {
            @Override
            public void handle(Intent intent) {
                handled.add(intent);
                throw new IllegalStateException("bad intent");
            }
        };
        Intent intent = new Intent("open");
        // get would throw ExecutionException had the Completer failed, so passing shows it
        // completes normally although handle threw.
        handler.process(intent).get(5, TimeUnit.SECONDS);
        assertEquals(List.of(intent), handled);
    }

    @Test
    public void eventsAreDecoratedAndStoredOnlyForDeliveryBackends() {
        EventStore store = new EventStore();
        // Runnable::run runs each scheduled task inline, so everything below is done before the
        // asserts, and callbacks arrive in loop order.
        EventScheduler scheduler = new EventScheduler(Runnable::run, Map.of("cct", new DeliveryBackend(), "plain", new Backend() {}), store);
        List<Exception> told = new ArrayList<>();
        // A DeliveryBackend, a name not in the registry, and a Backend that is not a
        // DeliveryBackend.
        for (String name : List.of("cct", "missing", "plain")) {
            scheduler.schedule(new EventContext(name), new TransportEvent("hello", Map.of("k", "v")), told::add);
        }

        TransportEvent stored = store.events("cct").get(0);
        assertEquals("hello", stored.payload);
        // The original entry plus sdk and model, so the stored event is the decorated copy; 35 is
        // the SDK level this run reports.
        assertEquals(Map.of("k", "v", "sdk", "35", "model", Build.MODEL), stored.metadata);
        assertTrue(store.events("missing").isEmpty() && store.events("plain").isEmpty());
        assertNull(told.get(0));
        assertEquals("Transport backend 'missing' is not registered", told.get(1).getMessage());
        // A non-delivery backend fails through a cast, and that error also reaches the callback
        // rather than being thrown.
        assertTrue(told.get(2) instanceof ClassCastException);
    }
}
