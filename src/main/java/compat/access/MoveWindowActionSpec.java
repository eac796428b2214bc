/*
 * Empty abstract argument type paired with the move-window action in AccessibilityActionCompat.
 */
package compat.access;

import compat.arguments.ActionArguments;

public abstract class MoveWindowActionSpec extends ActionArguments {}
