/*
 * Holds one recorded event message: a timestamp, name, label, duration and double value, each with
 * a presence bit in bits (1 timestamp, 2 name, 4 label, 8 duration, 32 value). Callers get a
 * Builder from newBuilder. Its setters copy the instance while it is still shared and then call
 * the private setters, which store the value and set its bit; the clear methods drop the bit and
 * restore the default. dynamicMethod answers the framework's requests for instances, builders, the
 * parser and initialization state.
 */
package app.measurement;

public final class EventRecord extends MessageBase<EventRecord, EventRecord.Builder> implements MessageLiteOrBuilder {
    private static final EventRecord DEFAULT_INSTANCE = new EventRecord();
    private static volatile MessageParser<EventRecord> parser;
    private int bits;
    private long duration;
    /**
     * Both strings start empty and their setters reject null, so getName and getLabel never return
     * null.
     */
    private String label = "";
    private String name = "";
    private long timestamp;
    private double value;
    private float floatValue;

    public static final class Builder extends MessageBase.BuilderBase<EventRecord, EventRecord.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(EventRecord.DEFAULT_INSTANCE);
        }

        public final Builder setValue(double value) {
            // While the builder still points at a shared instance, copyInstance makes a private
            // one so the change can't leak into the default instance.
            if (this.shared) {
                copyInstance();
                this.shared = false;
            }
            this.instance.setValue(value);
            return this;
        }

        public final Builder setTimestamp(long value) {
            if (this.shared) {
                copyInstance();
                this.shared = false;
            }
            this.instance.setTimestamp(value);
            return this;
        }

        public final Builder setName(String value) {
            if (this.shared) {
                copyInstance();
                this.shared = false;
            }
            this.instance.setName(value);
            return this;
        }

        public final Builder setDuration(long value) {
            if (this.shared) {
                copyInstance();
                this.shared = false;
            }
            this.instance.setDuration(value);
            return this;
        }

        public final Builder setLabel(String value) {
            if (this.shared) {
                copyInstance();
                this.shared = false;
            }
            this.instance.setLabel(value);
            return this;
        }

        public final Builder clearLabel() {
            if (this.shared) {
                copyInstance();
                this.shared = false;
            }
            this.instance.clearLabel();
            return this;
        }

        public final Builder clearDuration() {
            if (this.shared) {
                copyInstance();
                this.shared = false;
            }
            this.instance.clearDuration();
            return this;
        }

        public final Builder clearValue() {
            if (this.shared) {
                copyInstance();
                this.shared = false;
            }
            this.instance.clearValue();
            return this;
        }
    }

    private final void clearDuration() {
        // -9 is every bit except 8, so only the duration bit drops: bits 13 (1|4|8) becomes 5.
        this.bits &= -9;
        this.duration = 0;
    }

    private final void clearValue() {
        // -33 keeps every bit except 32, so only the value presence bit is cleared.
        this.bits &= -33;
        this.value = 0.0d;
    }

    private final void setTimestamp(long value) {
        this.bits |= 1;
        this.timestamp = value;
    }

    private final void setDuration(long value) {
        this.bits |= 8;
        this.duration = value;
    }

    private final void setLabel(String value) {
        if (value != null) {
            this.bits |= 4;
            this.label = value;
            return;
        }
        // A null label throws NullPointerException before bit 4 is set, so hasLabel is unchanged.
        throw null;
    }

    private final void setName(String value) {
        if (value != null) {
            this.bits |= 2;
            this.name = value;
            return;
        }
        throw null;
    }

    private final void setValue(double value) {
        this.bits |= 32;
        this.value = value;
    }

    private EventRecord() {
    }

    public static Builder newBuilder() {
        // Builders start from the shared default instance and copy it on the first setter call.
        return DEFAULT_INSTANCE.createBuilder();
    }

    private final void clearLabel() {
        this.bits &= -5;
        // After dropping bit 4, the label is restored to the default instance's initial value.
        this.label = DEFAULT_INSTANCE.label;
    }

    @Override
    protected final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Dispatch works as in EventBatch: the switch map turns the method code into a case, and
        // unmapped codes throw UnsupportedOperationException.
        switch (EventRecordSwitchMap.SWITCH_MAP[method - 1]) {
            case 1:
                return new EventRecord();
            case 2:
                return new Builder();
            case 3:
                Object[] objects = new Object[]{"", "", "", "", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on the volatile field builds a single parser lazily.
                MessageParser result = parser;
                if (result == null) {
                    synchronized (EventRecord.class) {
                        result = parser;
                        if (result == null) {
                            result = new MessageBase.DefaultParser<>(DEFAULT_INSTANCE);
                            parser = result;
                        }
                    }
                }
                return result;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final boolean hasTimestamp() {
        // Presence checks each read a single bit; the getters return the defaults (0 or empty)
        // when that bit is clear.
        return (this.bits & 1) != 0;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasLabel() {
        return (this.bits & 4) != 0;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean hasDuration() {
        return (this.bits & 8) != 0;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final boolean hasValue() {
        return (this.bits & 32) != 0;
    }

    public final double getValue() {
        return this.value;
    }

    static {
        // Static initializers run in textual order, so this runs after DEFAULT_INSTANCE's
        // initializer and registers a non-null instance.
        registerDefaultInstance(EventRecord.class, DEFAULT_INSTANCE);
    }
}
