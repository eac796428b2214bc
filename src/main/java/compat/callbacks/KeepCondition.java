package compat.callbacks;

import compat.splash.SplashController;

/** Keeps the splash while the controller's content listener is still set. */
public final class KeepCondition {
    public final int kind;
    public final SplashController controller;

    public KeepCondition(int kind, SplashController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    /**
     * True until ContentPreDrawListener clears the controller's field once its ReadyCheck passes.
     */
    public boolean shouldKeep() {
        return this.controller.preDrawListener != null;
    }
}
