/*
 * Empty abstract argument type paired with the next and previous HTML element actions.
 */
package compat.access;

import compat.arguments.ActionArguments;

public abstract class PageActionSpec extends ActionArguments {}
