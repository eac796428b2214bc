/*
 * onExit animates the given view to alpha 0 over the controller's exitAnimationDuration. When the
 * animation ends, it removes the view from the activity's decor view, where
 * SplashScreenHandler.install places its placeholder.
 */
package compat.splash;

import android.view.View;
import android.view.ViewGroup;

import compat.activity.BaseActivity;

/** Fades the splash view out, then removes it from the window. */
public final class ExitListener {
    public final SplashController controller;
    public final int kind;
    public final BaseActivity activity;

    public ExitListener(SplashController controller, int kind, BaseActivity activity) {
        this.controller = controller;
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The Integer duration is unboxed for setDuration, in milliseconds; with 300, as in JobsTest,
     * the view is gone after 500 ms of looper time.
     */
    public void onExit(View splashView) {
        splashView.animate().alpha(0f).setDuration(this.controller.settings.exitAnimationDuration)
                .withEndAction(() -> ((ViewGroup) this.activity.getWindow().getDecorView()).removeView(splashView));
    }
}
