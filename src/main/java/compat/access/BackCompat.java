/*
 * Thin static helpers over newer platform APIs: application-info flags that request meta-data, an
 * unchecked cast of an object to OnBackInvokedCallback, and registration of a back callback on a
 * dispatcher at overlay priority.
 */
package compat.access;

import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackCompat {
    public static PackageManager.ApplicationInfoFlags defaultApplicationFlags() {
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }

    public static OnBackInvokedCallback toBackCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }

    public static void registerCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }
}
