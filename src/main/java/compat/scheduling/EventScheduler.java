/*
 * schedule hands the context, callback and event to the executor inside a DispatchTask that also
 * carries this scheduler and its registry and guard.
 */
package compat.scheduling;

import compat.backend.Backend;
import compat.support.ScheduleCallback;
import compat.sync.SyncGuard;
import compat.tasks.DispatchTask;
import compat.transport.EventContext;
import compat.transport.TransportEvent;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger(EventScheduler.class.getName());
    public final Executor executor;
    /**
     * Keyed by EventContext.backendName; in JobsTest a name missing from it reaches the callback
     * as an exception instead of being thrown.
     */
    public final Map<String, Backend> backendRegistry;
    public final SyncGuard guard;

    public EventScheduler(Executor executor, Map<String, Backend> backendRegistry, SyncGuard guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.guard = guard;
    }

    /**
     * Returns once the task is queued. With an inline executor such as Runnable::run in JobsTest,
     * the whole job, callback included, finishes before schedule returns.
     */
    public void schedule(EventContext context, TransportEvent event, ScheduleCallback callback) {
        this.executor.execute(new DispatchTask(this, context, callback, event));
    }
}
