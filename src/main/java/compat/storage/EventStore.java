/*
 * All methods lock the store, so execute holds the lock while the task's run calls persist, which
 * re-enters it.
 */
package compat.storage;

import compat.handlers.ScheduledTask;
import compat.sync.SyncGuard;
import compat.transport.EventContext;
import compat.transport.TransportEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps persisted events in memory, by backend name, oldest first. */
public final class EventStore implements SyncGuard {
    private final Map<String, List<TransportEvent>> stored = new HashMap<>();

    @Override
    public synchronized void execute(ScheduledTask task) {
        task.run();
    }

    /**
     * The first event for a name creates its list; repeats are appended, never merged.
     */
    public synchronized void persist(EventContext context, TransportEvent event) {
        this.stored.computeIfAbsent(context.backendName, name -> new ArrayList<>()).add(event);
    }

    /**
     * An unknown name yields an empty list, and changing the returned list leaves the store
     * untouched.
     */
    public synchronized List<TransportEvent> events(String backendName) {
        return new ArrayList<>(this.stored.getOrDefault(backendName, new ArrayList<>()));
    }
}
