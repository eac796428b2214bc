/*
 * Gates drawing of the content view: each pre-draw pass asks the ReadyCheck. The first pass that
 * finds it ready unregisters the listener and clears the controller's preDrawListener, which is
 * what releases KeepCondition.
 */
package compat.support;

import android.view.ViewTreeObserver;

import compat.splash.ReadyCheck;
import compat.splash.SplashController;

/** Holds the content's frames until the ReadyCheck passes. */
public final class ContentPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SplashController controller;
    public final ReadyCheck readyCheck;

    public ContentPreDrawListener(SplashController controller, ReadyCheck readyCheck) {
        this.controller = controller;
        this.readyCheck = readyCheck;
    }

    @Override
    public boolean onPreDraw() {
        if (!this.readyCheck.isReady()) {
            // Returning false cancels this frame; the observer asks again on the next pass.
            return false;
        }
        // Removes from controller.contentView, so that must be the view this listener was added
        // to.
        this.controller.contentView.getViewTreeObserver().removeOnPreDrawListener(this);
        this.controller.preDrawListener = null;
        return true;
    }
}
