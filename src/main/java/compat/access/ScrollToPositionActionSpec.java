/*
 * Empty abstract argument type paired with the scroll-to-position action in
 * AccessibilityActionCompat.
 */
package compat.access;

import compat.arguments.ActionArguments;

public abstract class ScrollToPositionActionSpec extends ActionArguments {}
