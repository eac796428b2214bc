package compat.splash;

/** Tells when the app's content may be shown. */
public interface ReadyCheck {
    /**
     * Asked on every pre-draw pass until it returns true.
     */
    boolean isReady();
}
