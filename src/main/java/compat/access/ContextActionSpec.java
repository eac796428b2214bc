/*
 * Empty abstract argument type paired with ACTION_SET_SELECTION in AccessibilityActionCompat.
 */
package compat.access;

import compat.arguments.ActionArguments;

public abstract class ContextActionSpec extends ActionArguments {}
