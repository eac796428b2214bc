package compat.backend;

/** A transport backend, registered by name; declares nothing itself. */
public interface Backend {}
