/*
 * Holds the exit fade length in milliseconds that ExitListener hands to the view animator.
 */
package compat.splash;

public final class SplashSettings {
    public final Integer exitAnimationDuration;

    public SplashSettings(Integer exitAnimationDuration) {
        this.exitAnimationDuration = exitAnimationDuration;
    }
}
