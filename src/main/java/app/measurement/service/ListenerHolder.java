/*
 * Wraps a Listener in a final field and rejects null at construction with a NullPointerException.
 */
package app.measurement.service;

import java.util.Objects;

public final class ListenerHolder {

    public final Listener listener;

    public ListenerHolder(Listener listener) {
        Objects.requireNonNull(listener, "null reference");
        this.listener = listener;
    }

    public interface Listener {
    }
}
