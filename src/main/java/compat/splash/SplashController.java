/*
 * Holds the splash state that other classes read and write. showOnLaunch runs a DispatchTask on
 * the UI thread, after which JobsTest finds contentView set and preDrawListener holding the
 * content until the ReadyCheck passes.
 */
package compat.splash;

import android.view.View;

import compat.activity.BaseActivity;
import compat.support.ContentPreDrawListener;
import compat.tasks.DispatchTask;

public final class SplashController {
    public final SplashSettings settings;
    public View contentView;
    /**
     * Non-null while the splash is held; KeepCondition reads it and ContentPreDrawListener sets it
     * to null on release.
     */
    public ContentPreDrawListener preDrawListener;

    public SplashController(SplashSettings settings) {
        this.settings = settings;
    }

    /**
     * runOnUiThread runs the task at once on the UI thread, as in JobsTest, and otherwise posts
     * it.
     */
    public void showOnLaunch(BaseActivity activity, ReadyCheck readyCheck) {
        activity.runOnUiThread(new DispatchTask(this, activity, readyCheck, 3));
    }
}
