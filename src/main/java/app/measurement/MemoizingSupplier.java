package app.measurement;

import java.io.Serializable;

final class MemoizingSupplier<T> implements ValueSupplier<T>, Serializable {
    private final ValueSupplier<T> delegate;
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
                    T result = delegate.get();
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
            String valueString = String.valueOf(value);
            StringBuilder builder = new StringBuilder(String.valueOf(valueString).length() + 25);
            builder.append("<supplier that returned ");
            builder.append(valueString);
            builder.append(">");
            description = builder.toString();
        } else {
            description = delegate;
        }
        String inner = String.valueOf(description);
        StringBuilder result = new StringBuilder(inner.length() + 19);
        result.append("Suppliers.memoize(");
        result.append(inner);
        result.append(")");
        return result.toString();
    }

}
