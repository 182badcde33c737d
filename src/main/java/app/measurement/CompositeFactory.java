/*
 * Combines several SchemaFactory objects and answers each request through the first one, in
 * constructor order, whose isSupported accepts the class. Earlier factories therefore take
 * priority over later ones that also accept the same class.
 */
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
        // Reached when no factory accepts cls, including when the array is empty; isSupported
        // returns false in the same cases.
        throw new UnsupportedOperationException("No factory is available for message type: " + cls.getName());
    }

    @Override
    public final boolean isSupported(Class<?> cls) {
        for (SchemaFactory factory : this.factories) {
            if (factory.isSupported(cls)) {
                return true;
            }
        }
        return false;
    }
}
