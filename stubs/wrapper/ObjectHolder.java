// Stand-in for the analytics SDK's internals (not rebuilt here): an object wrapped to pass to its service.
package wrapper;

public final class ObjectHolder {
    private final Object value;

    private ObjectHolder(Object value) {
        this.value = value;
    }

    public static ObjectHolder wrap(Object value) {
        return new ObjectHolder(value);
    }
}
