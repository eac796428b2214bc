package compat.delivery;

import android.os.Build;

import compat.backend.Backend;
import compat.transport.TransportEvent;

import java.util.HashMap;
import java.util.Map;

public final class DeliveryBackend implements Backend {
    /** The same event with the device's SDK level and model added to its metadata. */
    public TransportEvent decorate(TransportEvent event) {
        // Copying leaves the caller's map unchanged, so it may be immutable. An existing sdk or
        // model key is overwritten.
        Map<String, String> metadata = new HashMap<>(event.metadata);
        metadata.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        metadata.put("model", Build.MODEL);
        return new TransportEvent(event.payload, metadata);
    }
}
