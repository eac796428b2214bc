/*
 * Wraps Android accessibility actions as objects that pair a platform
 * AccessibilityNodeInfo.AccessibilityAction with its integer id. The static initializer builds one
 * instance per standard action at class load and keeps the scroll up, down, forward and backward
 * instances in public fields. An action that needs a newer SDK than the device runs is given a
 * null platform object, and the constructor then builds a plain action from the id instead.
 * Equality and hashing depend only on the wrapped action. toString names the action by its id and
 * falls back to the action's label.
 */
package compat.access;

import static android.view.accessibility.AccessibilityNodeInfo.*;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import compat.platform.AccessibilityApi34;

public final class AccessibilityActionCompat {
    /**
     * Assigned once in the static initializer. Scroll up and down wrap platform action constants,
     * while scroll forward and backward wrap actions built from the legacy integer ids.
     */
    public static final AccessibilityActionCompat scrollUpAction;
    public static final AccessibilityActionCompat scrollDownAction;
    public static final AccessibilityActionCompat scrollForwardAction;
    public static final AccessibilityActionCompat scrollBackwardAction;
    /**
     * Never null after construction: it holds either the platform action passed in or one built
     * from actionId with a null label.
     */
    public final Object action;
    /**
     * The id the action was built with. toString uses it for the name lookup, but equals and
     * hashCode do not.
     */
    public final int actionId;

    static {
        // Legacy actions are identified only by their integer constants, so each gets a label-less
        // AccessibilityAction built from that id.
        new AccessibilityActionCompat(null, ACTION_FOCUS, null);
        new AccessibilityActionCompat(null, ACTION_CLEAR_FOCUS, null);
        new AccessibilityActionCompat(null, ACTION_SELECT, null);
        new AccessibilityActionCompat(null, ACTION_CLEAR_SELECTION, null);
        new AccessibilityActionCompat(null, ACTION_CLICK, null);
        new AccessibilityActionCompat(null, ACTION_LONG_CLICK, null);
        new AccessibilityActionCompat(null, ACTION_ACCESSIBILITY_FOCUS, null);
        new AccessibilityActionCompat(null, ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
        new AccessibilityActionCompat(null, ACTION_NEXT_AT_MOVEMENT_GRANULARITY, ScrollActionSpec.class);
        new AccessibilityActionCompat(null, ACTION_PREVIOUS_AT_MOVEMENT_GRANULARITY, ScrollActionSpec.class);
        new AccessibilityActionCompat(null, ACTION_NEXT_HTML_ELEMENT, PageActionSpec.class);
        new AccessibilityActionCompat(null, ACTION_PREVIOUS_HTML_ELEMENT, PageActionSpec.class);
        scrollForwardAction = new AccessibilityActionCompat(null, ACTION_SCROLL_FORWARD, null);
        scrollBackwardAction = new AccessibilityActionCompat(null, ACTION_SCROLL_BACKWARD, null);
        new AccessibilityActionCompat(null, ACTION_COPY, null);
        new AccessibilityActionCompat(null, ACTION_PASTE, null);
        new AccessibilityActionCompat(null, ACTION_CUT, null);
        new AccessibilityActionCompat(null, ACTION_SET_SELECTION, ContextActionSpec.class);
        new AccessibilityActionCompat(null, ACTION_EXPAND, null);
        new AccessibilityActionCompat(null, ACTION_COLLAPSE, null);
        new AccessibilityActionCompat(null, ACTION_DISMISS, null);
        new AccessibilityActionCompat(null, ACTION_SET_TEXT, ImeActionSpec.class);

        // Read once. Each ternary below passes null when the device is older than the API level
        // that introduced the platform constant, so the constructor falls back to building the
        // action from the resource id.
        int sdkInt = Build.VERSION.SDK_INT;

        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN,
                android.R.id.accessibilityActionShowOnScreen, null);

        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION,
                android.R.id.accessibilityActionScrollToPosition, ScrollToPositionActionSpec.class);

        scrollUpAction = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP,
                android.R.id.accessibilityActionScrollUp, null);

        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT,
                android.R.id.accessibilityActionScrollLeft, null);

        scrollDownAction = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN,
                android.R.id.accessibilityActionScrollDown, null);

        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT,
                android.R.id.accessibilityActionScrollRight, null);

        // Example: on SDK 28 the check 28 >= 29 fails, so this instance wraps new
        // AccessibilityAction(accessibilityActionPageUp, null) rather than the platform
        // ACTION_PAGE_UP constant.
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null,
                android.R.id.accessibilityActionPageUp, null);

        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null,
                android.R.id.accessibilityActionPageDown, null);

        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null,
                android.R.id.accessibilityActionPageLeft, null);

        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null,
                android.R.id.accessibilityActionPageRight, null);

        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK,
                android.R.id.accessibilityActionContextClick, null);

        new AccessibilityActionCompat(sdkInt >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null,
                android.R.id.accessibilityActionSetProgress, SetProgressActionSpec.class);

        new AccessibilityActionCompat(sdkInt >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null,
                android.R.id.accessibilityActionMoveWindow, MoveWindowActionSpec.class);

        new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null,
                android.R.id.accessibilityActionShowTooltip, null);

        new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null,
                android.R.id.accessibilityActionHideTooltip, null);

        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null,
                android.R.id.accessibilityActionPressAndHold, null);

        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null,
                android.R.id.accessibilityActionImeEnter, null);

        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null,
                android.R.id.accessibilityActionDragStart, null);

        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null,
                android.R.id.accessibilityActionDragDrop, null);

        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null,
                android.R.id.accessibilityActionDragCancel, null);

        new AccessibilityActionCompat(sdkInt >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null,
                android.R.id.accessibilityActionShowTextSuggestions, null);

        // The API 34 action is fetched through AccessibilityApi34 instead of being referenced
        // directly here.
        new AccessibilityActionCompat(sdkInt >= 34 ? AccessibilityApi34.scrollInDirectionAction() : null,
                android.R.id.accessibilityActionScrollInDirection, null);
    }

    public AccessibilityActionCompat(Object platformAction, int actionId, Class specClass) {
        this.actionId = actionId;
        if (platformAction == null) {
            this.action = new AccessibilityNodeInfo.AccessibilityAction(actionId, null);
        } else {
            this.action = platformAction;
        }
    }

    /**
     * Two instances are equal when their wrapped actions are equal by the action's own equals;
     * actionId is not compared directly.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == null) return false;
        if (!(o instanceof AccessibilityActionCompat)) return false;

        Object actionObj = ((AccessibilityActionCompat) o).action;
        Object thisAction = this.action;

        // Handles a null action here so that equals is never called on a null receiver below.
        if (thisAction == null) {
            return actionObj == null;
        }
        return thisAction.equals(actionObj);
    }

    /**
     * Hashes the same field that equals compares, which keeps the two consistent; a null action
     * hashes to 0.
     */
    @Override
    public final int hashCode() {
        return this.action != null ? this.action.hashCode() : 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AccessibilityActionCompat: ");

        // Looks up a readable name from the id; the result is checked below against the
        // ACTION_UNKNOWN sentinel.
        String label = AccessibilityActionNames.nameOf(this.actionId);

        // For an id the lookup does not know, the platform action's label is shown if it has one.
        // With no label the text stays "AccessibilityActionCompat: ACTION_UNKNOWN".
        if (label.equals("ACTION_UNKNOWN")) {
            Object actionObj = this.action;
            CharSequence actionLabel = ((AccessibilityNodeInfo.AccessibilityAction) actionObj).getLabel();
            if (actionLabel != null) {
                label = ((AccessibilityNodeInfo.AccessibilityAction) actionObj).getLabel().toString();
            }
        }

        sb.append(label);
        return sb.toString();
    }
}
