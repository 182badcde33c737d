/*
 * Presents a map entry holding a LazyField as a plain entry. getKey passes through, getValue
 * returns null when no LazyField is held, and setValue forwards only MessageLite values to the
 * LazyField, rejecting anything else with IllegalArgumentException.
 */
package app.measurement;

import java.util.Map;

final class LazyEntry<K> implements Map.Entry<K, Object> {
    private Map.Entry<K, LazyField> entry;

    LazyEntry(Map.Entry<K, LazyField> entry) {
        this.entry = entry;
    }

    @Override
    public final K getKey() {
        return this.entry.getKey();
    }

    @Override
    public final Object getValue() {
        if (this.entry.getValue() != null) {
            LazyField.checkSupported();
            throw null;
        }
        return null;
    }

    @Override
    public final Object setValue(Object value) {
        if (value instanceof MessageLite) {
            return this.entry.getValue().setValue((MessageLite) value);
        }
        throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
    }
}
