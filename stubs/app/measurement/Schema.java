// Stand-in for the analytics SDK's message runtime (not rebuilt here): schemas, field sets and the wire decoder.
package app.measurement;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

interface Schema<T> {
    T newInstance();

    void writeTo(T message, Writer writer);

    void parseFrom(T message, byte[] data, int position, int limit, ParseContext context) throws InvalidProtocolException;

    boolean equals(T message, T other);

    int hashCode(T message);

    void mergeFrom(T message, T other);

    int getSerializedSize(T message);

    boolean isInitialized(T message);

    void makeImmutable(T message);
}

interface SchemaFactory {
    SchemaInfo getFactory(Class<?> cls);

    boolean isSupported(Class<?> cls);
}

interface SchemaInfo {
}

final class SchemaUtil {
    static void merge(UnknownFieldSchema<?, ?> schema, Object message, Object other) {
    }

    static void merge(ExtensionSchema<?> schema, Object message, Object other) {
    }
}

abstract class UnknownFieldSchema<T, B> {
    abstract T getUnknownFields(Object message);

    abstract void writeUnknownFields(T fields, Writer writer);

    abstract int getSerializedSize(T fields);

    abstract void makeImmutable(Object message);
}

final class UnknownFieldSet {
    private static final UnknownFieldSet EMPTY = new UnknownFieldSet();

    static UnknownFieldSet getEmpty() {
        return EMPTY;
    }

    static UnknownFieldSet newInstance() {
        return new UnknownFieldSet();
    }

    /**
     * This stub drops the field, whereas protobuf's unknown-field set stores it, so unknown fields
     * parsed here are lost.
     */
    void addField(int tag, Object value) {
    }
}

final class FieldSet<T> {
    Iterator<Map.Entry<T, Object>> iterator() {
        return Collections.emptyIterator();
    }

    int getSerializedSize() {
        return 0;
    }

    boolean isInitialized() {
        return true;
    }
}

interface ExtensionDescriptor<T extends ExtensionDescriptor<T>> {
    void checkDescriptor();
}

final class ExtensionCheck {
    static void fail() {
    }
}

final class LazyField {
    private MessageLite value;

    static void checkSupported() {
    }

    Object setValue(MessageLite value) {
        MessageLite old = this.value;
        this.value = value;
        return old;
    }
}

final class WireDecoder {
    static int readVarint32(byte[] data, int position, ParseContext context) {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = data[position++];
            value |= (b & 0x7f) << shift;
            if (b >= 0) {
                context.tag = value;
                return position;
            }
        }
    }

    static int readBytes(byte[] data, int position, ParseContext context) {
        position = readVarint32(data, position, context);
        // The length is used with no check, whereas protobuf's decoder rejects a negative or
        // overlong length. Here an overlong length gets zero-padded bytes from copyOfRange, and a
        // negative one gets an IllegalArgumentException.
        context.objectValue = new ByteString(Arrays.copyOfRange(data, position, position + context.tag));
        return position + context.tag;
    }

    static int skipField(int tag, byte[] data, int position, int limit, ParseContext context) throws InvalidProtocolException {
        switch (tag & 7) {
            case 0:
                return readVarint32(data, position, context);
            case 1:
                return position + 8;
            case 2:
                return readBytes(data, position, context);
            case 5:
                return position + 4;
            default:
                throw new InvalidProtocolException("Protocol message had invalid wire type.");
        }
    }

    static int parseUnknownField(int tag, byte[] data, int position, int limit, UnknownFieldSet fields, ParseContext context) throws InvalidProtocolException {
        int end = skipField(tag, data, position, limit, context);
        fields.addField(tag, new ByteString(Arrays.copyOfRange(data, position, end)));
        return end;
    }
}

final class ByteString {
    final byte[] bytes;

    ByteString(byte[] bytes) {
        this.bytes = bytes;
    }
}

class ByteSequence {
}

final class ArrayByteSequence extends ByteSequence {
    final byte[] bytes;

    ArrayByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }
}

final class CodedWriter {
    static CodedWriter newInstance(byte[] buffer) {
        return new CodedWriter();
    }

    /**
     * Does nothing in this stub, whereas protobuf's writer throws when the buffer is not filled
     * exactly.
     */
    void checkFull() {
    }
}

interface Reader {
}

interface Writer {
}

interface Codec<T> {
}

interface DescriptorHolder {
    interface Descriptor {
    }
}

class InvalidProtocolException extends IOException {
    InvalidProtocolException(String message) {
        super(message);
    }

    static InvalidProtocolException truncatedMessage() {
        return new InvalidProtocolException("While parsing a protocol message, the input ended unexpectedly.");
    }
}

class InvalidMessageException extends IOException {
}
