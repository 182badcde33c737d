package app.measurement;

final class CompositeFactory implements SchemaFactory {
    private SchemaFactory[] factories;

    CompositeFactory(SchemaFactory... factories) {
        this.factories = factories;
    }

    @Override
    public final SchemaInfo getFactory(Class<?> cls) {
        for (SchemaFactory factory : this.factories) {
            if (factory.isSupported(cls)) {
                return factory.getFactory(cls);
            }
        }
        String className = String.valueOf(cls.getName());
        throw new UnsupportedOperationException(className.length() != 0 ? "No factory is available for message type: ".concat(className) : new String("No factory is available for message type: "));
    }

    @Override
    public final boolean isSupported(Class<?> cls) {
        boolean supported = false;
        for (SchemaFactory factory : this.factories) {
            if (factory.isSupported(cls)) {
                return true;
            }
        }
        return supported;
    }
}
