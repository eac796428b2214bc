package compat.sync;

import compat.handlers.ScheduledTask;

/** Runs a task while holding the guard's lock. */
public interface SyncGuard {
    /**
     * EventStore runs the task before returning, under its own monitor.
     */
    void execute(ScheduledTask task);
}
