/*
 * Runnable that performs one deferred job chosen by kind, casting target, argument and extra to
 * the types that job expects. Kind 0 processes a file for the updater plugin, 1 starts emoji font
 * loading on a given thread pool, 2 forwards a URL and value callback to the mock Cordova web
 * view, 3 installs the splash screen, 4 applies a status bar value, 5 handles an intent, and any
 * other kind schedules a transport event. The general constructor can serve every kind; the other
 * two fix kind 6 or kind 4 and put their arguments in the slots that run reads.
 */
package compat.tasks;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.emoji2.text.k_2;
import androidx.emoji2.text.p_2;
import androidx.emoji2.text.q_2;

import com.capacitorjs.plugins.statusbar.StatusBarPlugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.cordova.MockCordovaWebViewImpl;

import compat.activity.BaseActivity;
import compat.backend.Backend;
import compat.callbacks.KeepCondition;
import compat.delivery.DeliveryBackend;
import compat.emoji.EmojiLoader;
import compat.fonts.FontRequests;
import compat.futures.Completer;
import compat.handlers.IntentHandler;
import compat.handlers.ScheduledTask;
import compat.loading.LoadCallback;
import compat.scheduling.EventScheduler;
import compat.splash.ExitListener;
import compat.splash.ReadyCheck;
import compat.splash.SplashController;
import compat.storage.EventStore;
import compat.support.ContentPreDrawListener;
import compat.support.ScheduleCallback;
import compat.support.SplashScreenHandler;
import compat.support.SplashScreenHandlerApi31;
import compat.sync.SyncGuard;
import compat.transport.EventContext;
import compat.transport.TransportEvent;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import pl.vantebook.app.VantebookUpdaterPlugin;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;
    /**
     * Set only by the event-scheduling constructor, and read only by the branch for kinds outside
     * 0..5.
     */
    public final ScheduleCallback callback;

    public DispatchTask(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
        this.callback = null;
    }

    /**
     * Kind 6 job. The event goes into extra; the callback is told the outcome.
     */
    public DispatchTask(EventScheduler scheduler, EventContext context, ScheduleCallback callback, TransportEvent event) {
        this.kind = 6;
        this.target = scheduler;
        this.argument = context;
        this.extra = event;
        this.callback = callback;
    }

    /**
     * The Boolean goes into extra and the PluginCall into argument, matching the casts in the kind
     * 4 branch.
     */
    public DispatchTask(StatusBarPlugin plugin, Boolean value, PluginCall call) {
        this.kind = 4;
        this.target = plugin;
        this.extra = value;
        this.argument = call;
        this.callback = null;
    }

    @Override
    public final void run() {
        int k = this.kind;

        // Event scheduling; also handles any kind outside 0..5
        if (k < 0 || k > 5) {
            EventContext context = (EventContext) this.argument;
            String backendName = context.backendName;
            TransportEvent event = (TransportEvent) this.extra;
            EventScheduler scheduler = (EventScheduler) this.target;
            // This check sits before the try, so a null scheduler escapes run as a
            // NullPointerException instead of being reported to the callback.
            Objects.requireNonNull(scheduler);
            Logger logger = EventScheduler.LOGGER;
            try {
                Backend backend = scheduler.backendRegistry.get(backendName);
                // An unknown backend name is reported to the callback as an
                // IllegalArgumentException, and no task is queued.
                if (backend == null) {
                    String str = "Transport backend '" + backendName + "' is not registered";
                    logger.warning(str);
                    this.callback.onSchedule(new IllegalArgumentException(str));
                } else {
                    // The backend decorates the event first, and the queued ScheduledTask carries
                    // the decorated event. Success is reported only after execute returns without
                    // throwing.
                    TransportEvent decorated = ((DeliveryBackend) backend).decorate(event);
                    SyncGuard guard = scheduler.guard;
                    ScheduledTask task = new ScheduledTask(scheduler, context, decorated, 1);
                    ((EventStore) guard).execute(task);
                    this.callback.onSchedule(null);
                }
            } catch (Exception e) {
                // Scheduling failures are logged and told to the callback.
                logger.warning("Error scheduling event " + e.getMessage());
                this.callback.onSchedule(e);
            }

        } else if (k == 5) {
            Intent intent = (Intent) this.argument;
            IntentHandler handler = (IntentHandler) this.target;
            Completer completer = (Completer) this.extra;

            Objects.requireNonNull(handler);
            // The completer is completed with null whether or not handle throws; an exception from
            // handle still propagates out of run.
            try {
                handler.handle(intent);
            } finally {
                completer.complete(null);
            }

        } else if (k == 4) {
            StatusBarPlugin plugin = (StatusBarPlugin) this.target;
            Boolean value = (Boolean) this.extra;
            PluginCall call = (PluginCall) this.argument;
            StatusBarPlugin.h(plugin, value, call);

        } else if (k == 3) {
            SplashController controller = (SplashController) this.target;
            Objects.requireNonNull(controller);
            BaseActivity activity = (BaseActivity) this.argument;

            SplashScreenHandler screenHandler;
            // API 31 and later use SplashScreenHandlerApi31; older versions use the base handler.
            if (Build.VERSION.SDK_INT >= 31) {
                screenHandler = new SplashScreenHandlerApi31(activity);
            } else {
                screenHandler = new SplashScreenHandler(activity);
            }

            // Install runs before the keep condition and the exit listener are attached.
            screenHandler.install();

            screenHandler.setKeepCondition(new KeepCondition(5, controller));

            // An exit listener is added only when the configured duration is positive; a value of
            // 0 or below adds none.
            if (controller.settings.exitAnimationDuration.intValue() > 0) {
                screenHandler.setExitListener(new ExitListener(controller, 0, activity));
            }

            // Both the content view and the pre-draw listener are stored on the controller before
            // the listener is attached, so they stay reachable from the controller after this task
            // ends.
            View contentView = activity.findViewById(android.R.id.content);
            controller.contentView = contentView;

            ReadyCheck readyCheck = (ReadyCheck) this.extra;
            controller.preDrawListener = new ContentPreDrawListener(controller, readyCheck);

            contentView.getViewTreeObserver().addOnPreDrawListener(controller.preDrawListener);

        } else if (k == 2) {
            MockCordovaWebViewImpl owner = (MockCordovaWebViewImpl) this.target;
            String url = (String) this.argument;
            ValueCallback callback = (ValueCallback) this.extra;
            MockCordovaWebViewImpl.a(owner, url, callback);

        } else if (k == 1) {
            EmojiLoader loader = (EmojiLoader) this.target;
            LoadCallback callback = (LoadCallback) this.argument;
            ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.extra;

            Objects.requireNonNull(loader);
            try {
                q_2 config = FontRequests.createConfig(loader.context);
                // A missing font configuration is turned into an exception so that it takes the
                // same failure path below.
                if (config == null) {
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                }
                p_2 metadataLoader = config.a;
                // The thread pool is handed to the metadata loader inside the synchronized block,
                // before loading starts with a wrapper around the callback and the pool.
                synchronized (metadataLoader.d) {
                    metadataLoader.f = threadPoolExecutor;
                }
                metadataLoader.p(new k_2(callback, threadPoolExecutor));
            } catch (Throwable error) {
                callback.onFailed(error);
                threadPoolExecutor.shutdown();
            }

        } else {
            // Only kind 0 reaches this point, because every other value is handled above; extra
            // must be the File to process.
            VantebookUpdaterPlugin.processFile((VantebookUpdaterPlugin) this.target, (PluginCall) this.argument, (File) this.extra);
        }
    }
}
