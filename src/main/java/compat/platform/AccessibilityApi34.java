/*
 * Returns the platform's ACTION_SCROLL_IN_DIRECTION action, a field that exists only from API 34.
 */
package compat.platform;

import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityApi34 {
    public static AccessibilityNodeInfo.AccessibilityAction scrollInDirectionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
}
