/*
 * Empty abstract argument type paired with the next and previous movement-granularity actions.
 */
package compat.access;

import compat.arguments.ActionArguments;

public abstract class ScrollActionSpec extends ActionArguments {}
