package compat.support;

import android.app.Activity;

import compat.splash.ExitListener;

/** From API 31 the platform shows the splash; this only holds the content and hands on the exit. */
public class SplashScreenHandlerApi31 extends SplashScreenHandler {
    public SplashScreenHandlerApi31(Activity activity) {
        super(activity);
    }

    /**
     * No placeholder is laid here, so splashView stays null and the keep listener skips the
     * removal.
     */
    @Override
    public void install() {}

    @Override
    public void setExitListener(ExitListener listener) {
        // The platform hands its own splash view to onExit. The exitListener field stays unset.
        this.activity.getSplashScreen().setOnExitAnimationListener(listener::onExit);
    }
}
