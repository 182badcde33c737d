/*
 * Implements the schema for a message whose content is only extensions and unknown fields, laid
 * out as a message set. Parsing walks the bytes and keeps each item's payload as an unknown
 * length-delimited field. equals, hashCode, merge and size combine the unknown-field schema with
 * the extension schema, the latter only when hasExtensions is set. The two schemas and the default
 * instance are fixed at creation.
 */
package app.measurement;

import java.util.Iterator;
import java.util.Map;

final class MessageSchema<T> implements Schema<T> {
    private final UnknownFieldSchema<?, ?> unknownFieldSchema;
    private final boolean hasExtensions;
    private final ExtensionSchema<?> extensionSchema;
    private final MessageLite defaultInstance;

    private MessageSchema(UnknownFieldSchema<?, ?> unknownFieldSchema, ExtensionSchema<?> extensionSchema, MessageLite defaultInstance) {
        this.unknownFieldSchema = unknownFieldSchema;
        // hasExtensions is taken from the extension schema's verdict on the default instance and
        // gates the extension step in equals, hashCode, mergeFrom and getSerializedSize.
        this.hasExtensions = extensionSchema.isDefaultInstance(defaultInstance);
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    static <T> MessageSchema<T> create(UnknownFieldSchema<?, ?> unknownFieldSchema, ExtensionSchema<?> extensionSchema, MessageLite defaultInstance) {
        return new MessageSchema<>(unknownFieldSchema, extensionSchema, defaultInstance);
    }

    @Override
    public final T newInstance() {
        return (T) this.defaultInstance.newBuilderForType().buildPartial();
    }

    @Override
    public final void writeTo(T message, Writer writer) {
        Iterator extensionIterator = this.extensionSchema.getMutable(message).iterator();
        if (extensionIterator.hasNext()) {
            ((ExtensionDescriptor) ((Map.Entry) extensionIterator.next()).getKey()).checkDescriptor();
            throw null;
        }
        UnknownFieldSchema unknownFieldSchema = this.unknownFieldSchema;
        unknownFieldSchema.writeUnknownFields(unknownFieldSchema.getUnknownFields(message), writer);
    }

    @Override
    public final void parseFrom(T message, byte[] data, int position, int limit, ParseContext context) throws InvalidProtocolException {
        MessageBase extendableMessage = (MessageBase) message;
        UnknownFieldSet unknownFieldSet = extendableMessage.unknownFields;
        // The shared empty set is swapped for a new set owned by this message, so adding fields
        // doesn't touch the shared set.
        if (unknownFieldSet == UnknownFieldSet.getEmpty()) {
            unknownFieldSet = UnknownFieldSet.newInstance();
            extendableMessage.unknownFields = unknownFieldSet;
        }
        ((MessageBase.ExtendableMessage) message).markImmutable();
        MessageBase.GeneratedExtension generatedExtension = null;
        while (position < limit) {
            position = WireDecoder.readVarint32(data, position, context);
            int nextTag = context.tag;
            // Tag 11 is field 1 with wire type 3 (start group), which opens one item; any other
            // tag is a top-level field.
            if (nextTag != 11) {
                // Wire type 2 fields are looked up as extensions by field number (tag >>> 3) and
                // kept as unknown fields when none matches; all other wire types are skipped.
                if ((nextTag & 7) == 2) {
                    generatedExtension = (MessageBase.GeneratedExtension) this.extensionSchema.parseField(context.reader, this.defaultInstance, nextTag >>> 3);
                    if (generatedExtension != null) {
                        ExtensionCheck.fail();
                        throw new NoSuchMethodError();
                    }
                    position = WireDecoder.parseUnknownField(nextTag, data, position, limit, unknownFieldSet, context);
                    continue;
                }
                position = WireDecoder.skipField(nextTag, data, position, limit, context);
                continue;
            }
            int typeId = 0;
            ByteString lengthDelimitedField = null;
            // Inside an item, field 2 as a varint carries the type id and field 3 as
            // length-delimited bytes carries the payload; anything else is skipped until tag 12
            // arrives.
            while (position < limit) {
                position = WireDecoder.readVarint32(data, position, context);
                int tag = context.tag;
                int type = tag >>> 3;
                int wireType = tag & 7;
                if (type != 2) {
                    if (type == 3) {
                        if (generatedExtension != null) {
                            ExtensionCheck.fail();
                            throw new NoSuchMethodError();
                        }
                        if (wireType == 2) {
                            position = WireDecoder.readBytes(data, position, context);
                            lengthDelimitedField = (ByteString) context.objectValue;
                            continue;
                        }
                    }
                } else if (wireType == 0) {
                    position = WireDecoder.readVarint32(data, position, context);
                    typeId = context.tag;
                    generatedExtension = (MessageBase.GeneratedExtension) this.extensionSchema.parseField(context.reader, this.defaultInstance, typeId);
                    continue;
                }
                // Tag 12 is field 1 end group, which closes the item and ends the inner loop.
                if (tag == 12) {
                    break;
                }
                position = WireDecoder.skipField(tag, data, position, limit, context);
            }
            if (lengthDelimitedField != null) {
                // The payload is stored under field typeId with wire type 2, so typeId 5 gives tag
                // (5 << 3) | 2 = 42; an item without field 3 adds nothing.
                unknownFieldSet.addField((typeId << 3) | 2, lengthDelimitedField);
            }
        }
        // If the position after the loop is anything other than limit, a truncated-message error
        // is raised.
        if (position != limit) {
            throw InvalidProtocolException.truncatedMessage();
        }
    }

    @Override
    public final boolean equals(T message, T other) {
        // Unknown fields are compared first; extension sets only matter when hasExtensions is set.
        if (!this.unknownFieldSchema.getUnknownFields(message).equals(this.unknownFieldSchema.getUnknownFields(other))) {
            return false;
        }
        return this.hasExtensions ? this.extensionSchema.getMutable(message).equals(this.extensionSchema.getMutable(other)) : true;
    }

    @Override
    public final int hashCode(T message) {
        int hashCode = this.unknownFieldSchema.getUnknownFields(message).hashCode();
        // The extension hash is folded in with multiplier 53 only when hasExtensions is set.
        return this.hasExtensions ? (hashCode * 53) + this.extensionSchema.getMutable(message).hashCode() : hashCode;
    }

    @Override
    public final void mergeFrom(T message, T other) {
        SchemaUtil.merge(this.unknownFieldSchema, message, other);
        if (this.hasExtensions) {
            SchemaUtil.merge(this.extensionSchema, message, other);
        }
    }

    @Override
    public final int getSerializedSize(T message) {
        UnknownFieldSchema unknownFieldSchema = this.unknownFieldSchema;
        int size = unknownFieldSchema.getSerializedSize(unknownFieldSchema.getUnknownFields(message));
        return this.hasExtensions ? size + this.extensionSchema.getMutable(message).getSerializedSize() : size;
    }

    @Override
    public final boolean isInitialized(T message) {
        // Only the extension set is consulted; unknown fields never make a message uninitialized.
        return this.extensionSchema.getMutable(message).isInitialized();
    }

    @Override
    public final void makeImmutable(T t) {
        this.unknownFieldSchema.makeImmutable(t);
        this.extensionSchema.clearField(t);
    }
}
