/*
 * Holds a batch message with repeated Item and Event entries and a revision number whose presence
 * is tracked in bit 1 of bits. Builder setters copy the instance first while it is still shared,
 * so the default instance is never changed. Framework requests for instances, builders and the
 * parser go through dynamicMethod, which is dispatched via EventBatchSwitchMap.
 */
package app.measurement;

import java.util.List;

public final class EventBatch extends MessageBase<EventBatch, EventBatch.Builder> implements MessageLiteOrBuilder {
    private static final EventBatch DEFAULT_INSTANCE;
    private static volatile MessageParser<EventBatch> parser;
    private int bits;
    private boolean cacheConfigChanged;
    private boolean enabled;
    private RepeatedField<Event> events;
    private RepeatedField<Item> items;
    private int revision;

    public static final class Builder extends MessageBase.BuilderBase<EventBatch, EventBatch.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(EventBatch.DEFAULT_INSTANCE);
        }

        public final Builder setEvent(int index, Event.Builder value) {
            if (this.shared) {
                copyInstance();
                this.shared = false;
            }
            // buildPartial builds the nested event without a required-field check before it is
            // stored.
            this.instance.setEvent(index, value.buildPartial());
            return this;
        }

        public final Builder setItem(int index, Item.Builder value) {
            if (this.shared) {
                copyInstance();
                this.shared = false;
            }
            this.instance.setItem(index, value.buildPartial());
            return this;
        }

        public final Item getItem(int index) {
            return this.instance.getItem(index);
        }

        public final Event getEvent(int index) {
            return this.instance.getEvent(index);
        }

        public final int getItemCount() {
            return this.instance.getItemCount();
        }

        public final int getEventCount() {
            return this.instance.getEventCount();
        }
    }

    static {
        EventBatch eventBatch = new EventBatch();
        DEFAULT_INSTANCE = eventBatch;
        MessageBase.registerDefaultInstance(EventBatch.class, eventBatch);
    }

    private EventBatch() {
        // Both lists start as the shared empty list, and the setters replace it with a mutable
        // copy before the first write.
        this.items = MessageBase.emptyProtobufList();
        this.events = MessageBase.emptyProtobufList();
    }

    /**
     * Replaces the event at an existing index rather than appending; a null value throws
     * NullPointerException and leaves the list untouched.
     */
    private final void setEvent(int index, Event value) {
        if (value != null) {
            if (!this.events.isModifiable()) {
                this.events = MessageBase.mutableCopy(this.events);
            }
            this.events.set(index, value);
            return;
        }
        throw null;
    }

    private final void setItem(int index, Item value) {
        if (value != null) {
            if (!this.items.isModifiable()) {
                this.items = MessageBase.mutableCopy(this.items);
            }
            this.items.set(index, value);
            return;
        }
        throw null;
    }

    @Override
    protected final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // The switch map turns the framework's method code into a case number; any code it leaves
        // unmapped lands in default and throws.
        switch (EventBatchSwitchMap.SWITCH_MAP[method - 1]) {
            case 1:
                return new EventBatch();
            case 2:
                return new Builder();
            case 3:
                Object[] objects = new Object[]{"", "", "", Item.class, "", Event.class, "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on the volatile parser field creates one DefaultParser
                // even when several threads ask at once.
                MessageParser result = parser;
                if (result == null) {
                    synchronized (EventBatch.class) {
                        result = parser;
                        if (result == null) {
                            result = new MessageBase.DefaultParser<>(DEFAULT_INSTANCE);
                            parser = result;
                        }
                    }
                }
                return result;
            case 6:
                // The IS_INITIALIZED case returns 1, so the message always reports itself as
                // initialized.
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final Item getItem(int idx) {
        return this.items.get(idx);
    }

    public final Event getEvent(int idx) {
        return this.events.get(idx);
    }

    public final boolean hasRevision() {
        // Revision presence lives in bit 1, and getRevision returns 0 when the revision was never
        // set.
        return (this.bits & 1) != 0;
    }

    public final int getRevision() {
        return this.revision;
    }

    public final List<Item> getItemList() {
        // Returns the internal list itself, not a copy.
        return this.items;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final List<Event> getEventList() {
        return this.events;
    }

    public final int getEventCount() {
        return this.events.size();
    }
}
