package compat.support;

/** Handed to the scheduler with each event; declares nothing itself. */
public interface ScheduleCallback {}
