/*
 * Names the backend an event is for; EventStore files events under it and EventScheduler's
 * registry is keyed by it.
 */
package compat.transport;

public final class EventContext {
    public final String backendName;

    public EventContext(String backendName) {
        this.backendName = backendName;
    }
}
