/*
 * A payload with string metadata; DeliveryBackend.decorate adds entries by building a new event
 * over a copied map.
 */
package compat.transport;

import java.util.Map;

public final class TransportEvent {
    public final String payload;
    public final Map<String, String> metadata;

    public TransportEvent(String payload, Map<String, String> metadata) {
        this.payload = payload;
        this.metadata = metadata;
    }
}
