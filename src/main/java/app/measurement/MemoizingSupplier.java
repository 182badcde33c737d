/*
 * Caches the first result of a delegate supplier using double-checked locking, so the delegate
 * runs once per instance. toString shows the cached value once it is known and the delegate before
 * that.
 */
package app.measurement;

import java.io.Serializable;

final class MemoizingSupplier<T> implements ValueSupplier<T>, Serializable {
    private final ValueSupplier<T> delegate;
    /**
     * Being transient, after deserialization the flag is false and the value is null, so the next
     * get calls the delegate again.
     */
    private transient volatile boolean initialized;

    private transient T value;

    MemoizingSupplier(ValueSupplier<T> delegate) {
        Checks.notNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final T get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    // If delegate.get throws, initialized stays false and the next call tries
                    // again.
                    T result = delegate.get();
                    // The value is written before the volatile flag, so a thread that reads
                    // initialized as true also sees value.
                    this.value = result;
                    initialized = true;
                    return result;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        Object description;
        if (initialized) {
            description = "<supplier that returned " + value + ">";
        } else {
            description = delegate;
        }
        return "Suppliers.memoize(" + description + ")";
    }

}
