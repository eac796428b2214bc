package compat.arguments;

/** Base of the action argument-type tags; declares nothing itself. */
public abstract class ActionArguments {}
