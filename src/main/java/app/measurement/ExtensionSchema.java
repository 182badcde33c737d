/*
 * Abstract operations on a message's extension fields. MessageSchema calls them to read, parse by
 * field number, size, compare and freeze extensions alongside unknown fields.
 */
package app.measurement;

import java.util.Map;

abstract class ExtensionSchema<T extends ExtensionDescriptor<T>> {
    abstract int computeEntrySize(Map.Entry<?, ?> entry);

    abstract FieldSet<T> getMutable(Object message);

    abstract Object parseField(Reader reader, MessageLite defaultInstance, int number);

    abstract void writeEntry(Writer writer, Map.Entry<?, ?> entry);

    abstract boolean isDefaultInstance(MessageLite messageLite);

    abstract FieldSet<T> ensureMutable(Object message);

    abstract void clearField(Object message);
}
