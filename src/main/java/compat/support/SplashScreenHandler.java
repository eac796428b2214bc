/*
 * install lays a full-window coloured View on the decor view. setKeepCondition adds a pre-draw
 * listener on the content view that cancels frames while the condition keeps, then removes itself
 * and the placeholder, fading it through the ExitListener if one is set or dropping it at once.
 * The listener reads splashView and exitListener only at release, so setExitListener may come
 * before or after setKeepCondition, while install must happen before release for a placeholder to
 * exist.
 */
package compat.support;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import compat.callbacks.KeepCondition;
import compat.splash.ExitListener;

/** The splash below API 31: a plain placeholder over the window, held while the keep condition keeps. */
public class SplashScreenHandler {
    public final Activity activity;
    public View splashView;
    public ExitListener exitListener;

    public SplashScreenHandler(Activity activity) {
        this.activity = activity;
    }

    public void install() {
        this.splashView = new View(this.activity);
        this.splashView.setBackgroundColor(Color.rgb(33, 150, 243));
        ((ViewGroup) this.activity.getWindow().getDecorView()).addView(this.splashView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setKeepCondition(KeepCondition condition) {
        View content = this.activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Checked on every pre-draw pass; returning false cancels the frame.
                if (condition.shouldKeep()) {
                    return false;
                }
                // Removes only this listener, so the placeholder is taken down once, and another
                // handler's listener on the same observer stays.
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                // From API 31 no placeholder was laid: the platform ends its own splash.
                if (splashView != null) {
                    if (exitListener != null) {
                        exitListener.onExit(splashView);
                    } else {
                        ((ViewGroup) splashView.getParent()).removeView(splashView);
                    }
                }
                return true;
            }
        });
    }

    public void setExitListener(ExitListener listener) {
        this.exitListener = listener;
    }
}
