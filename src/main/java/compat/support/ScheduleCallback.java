package compat.support;

/** Handed to the scheduler with each event; told the scheduling error, or null on success. */
public interface ScheduleCallback {
    /**
     * error is null on success; otherwise it is the cause, such as a missing backend.
     */
    void onSchedule(Exception error);
}
