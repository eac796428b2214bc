/*
 * Empty abstract argument type paired with ACTION_SET_TEXT in AccessibilityActionCompat.
 */
package compat.access;

import compat.arguments.ActionArguments;

public abstract class ImeActionSpec extends ActionArguments {}
