/*
 * A Runnable that files one event in the EventStore behind the scheduler's guard, under the
 * context's backend name.
 */
package compat.handlers;

import compat.scheduling.EventScheduler;
import compat.storage.EventStore;
import compat.transport.EventContext;
import compat.transport.TransportEvent;

/** Persists one event in the scheduler's store. */
public final class ScheduledTask implements Runnable {
    public final EventScheduler scheduler;
    public final EventContext context;
    public final TransportEvent event;
    public final int kind;

    public ScheduledTask(EventScheduler scheduler, EventContext context, TransportEvent event, int kind) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
        this.kind = kind;
    }

    /**
     * Casts the guard to EventStore, so a scheduler built with any other SyncGuard makes run throw
     * ClassCastException. persist takes the store's lock itself, and EventStore.execute calling
     * run re-enters that same lock.
     */
    @Override
    public final void run() {
        ((EventStore) this.scheduler.guard).persist(this.context, this.event);
    }
}
