/*
 * Empty abstract argument type paired with the set-progress action in AccessibilityActionCompat.
 */
package compat.access;

import compat.arguments.ActionArguments;

public abstract class SetProgressActionSpec extends ActionArguments {}
