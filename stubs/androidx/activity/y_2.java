// Stand-in for androidx.activity's back callback: runs its Runnable when back is invoked.
package androidx.activity;

import android.window.OnBackInvokedCallback;

public final class y_2 implements OnBackInvokedCallback {
    public final Runnable onBack;

    public y_2(Runnable onBack) {
        this.onBack = onBack;
    }

    @Override
    public void onBackInvoked() {
        this.onBack.run();
    }
}
