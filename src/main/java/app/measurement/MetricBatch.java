/*
 * Defines a lite message with a timestamp, a name, lists of entries, items and tags, an enabled
 * flag and a label, plus a Builder whose methods delegate to its instance. Reflective operations
 * go through dispatch, which maps an operation number to a new message, a new builder, schema
 * info, the shared default instance or a lazily created parser. The presence of the timestamp and
 * the name is recorded as bits in one int.
 */
package app.measurement;

import java.util.Collections;
import java.util.List;

public final class MetricBatch extends LiteMessage<MetricBatch, MetricBatch.Builder>
        implements LiteMessageOrBuilder {
        private MetricBatch() {
        }

    public static final class Builder extends LiteMessage.BaseBuilder<MetricBatch, Builder> implements LiteMessageOrBuilder {
        private Builder() {
            super(MetricBatch.DEFAULT_INSTANCE);
        }

        public final BatchItem getItem(int index) {
            return instance.getItem(index);
        }

        public final MetricBatch.Builder setItem(int index, BatchItem.Builder builderForValue) {
            // When isBuilt is set, copyOnWrite is called first and the flag is cleared, so later
            // setters on this builder skip the copy.
            if (isBuilt) {
                copyOnWrite();
                isBuilt = false;
            }
            // The nested builder is turned into a BatchItem before it replaces the element at
            // index.
            instance.setItem(index, builderForValue.build());
            return this;
        }

        public final int getItemsCount() {
            return instance.getItemsCount();
        }

        public final List<BatchTag> getTagsList() {
            // Returns a read-only view, so callers cannot change the tags list through the
            // builder.
            return Collections.unmodifiableList(this.instance.getTagsList());
        }

        public final MetricBatch.Builder clearTags() {
            if (this.isBuilt) {
                copyOnWrite();
                this.isBuilt = false;
            }
            this.instance.clearTags();
            return this;
        }
    }

    static {
        // new MetricBatch() runs the instance initializer, so the default instance starts with
        // empty lists and an empty label before it is registered with LiteMessage.
        DEFAULT_INSTANCE = new MetricBatch();
        LiteMessage.registerDefault(MetricBatch.class, MetricBatch.DEFAULT_INSTANCE);
    }

            private void setItem(int i, BatchItem item) {
                // getClass() is called only to throw NullPointerException when item is null,
                // before the list is touched.
                item.getClass();
                // An unmodifiable list, such as the initial empty one, is first replaced by a copy
                // from LiteMessage.mutableCopy; only then is position i overwritten.
                if (!items.isModifiable()) {
                    items = LiteMessage.mutableCopy(items);
                }
                this.items.set(i, item);
            }

    private int version;

    /**
     * Presence bits: 1 marks the timestamp and 2 marks the name, so bits == 3 reports both and
     * bits == 2 reports only the name.
     */
    private int bits;
    private long timestamp;
    private String name = "";
    private MessageList<BatchEntry> entries;
    private MessageList<BatchItem> items;
    private MessageList<BatchTag> tags;
    private boolean enabled;
    private String label;


    {
        entries = LiteMessage.emptyList();
        items = LiteMessage.emptyList();
        tags = LiteMessage.emptyList();
        label = "";
    }

    public static MetricBatch.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static MetricBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void clearTags() {
        // Assigns a new empty list rather than clearing the current list in place, since the
        // current list may be unmodifiable.
        this.tags = LiteMessage.emptyList();
    }

    @Override
    protected final Object dispatch(int op, Object p1, Object p2) {
        // op is one-based: op 1 reads ordinals[0]. An op of 0 or past the table's length throws
        // ArrayIndexOutOfBoundsException, and an ordinal outside 1 to 7 throws
        // UnsupportedOperationException.
        switch (MethodMap.ordinals[op - 1]) {
            case 1:
                return new MetricBatch();
            case 2:
                return new Builder();
            case 3:
                Object[] objects = new Object[]{"", "", "", "", "", BatchEntry.class,
                    "", BatchItem.class, "", BatchTag.class, "", ""};
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser<MetricBatch> defaultInstanceBasedParser = PARSER;
                // PARSER is volatile, so a parser assigned under the class lock is seen fully
                // built by later unlocked reads; the second read inside the lock stops two threads
                // from each creating one.
                if (defaultInstanceBasedParser == null) {
                    synchronized (MetricBatch.class) {
                        defaultInstanceBasedParser = PARSER;
                        if (defaultInstanceBasedParser == null) {
                            defaultInstanceBasedParser = new DefaultParser<>(DEFAULT_INSTANCE);
                            PARSER = defaultInstanceBasedParser;
                        }
                    }
                }
                return defaultInstanceBasedParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
    private static volatile MessageParser<MetricBatch> PARSER;

            public final BatchItem getItem(int i) {
                return items.get(i);
            }
    public final boolean hasTimestamp() {
        return (this.bits & 1) != 0;
    }
    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasName() {
        return (this.bits & 2) != 0;
    }

    public final String getName() {
        return this.name;
    }

    public final List<BatchEntry> getEntriesList() {
        return this.entries;
    }

            public final int getItemsCount() {
                return items.size();
            }




    public final List<BatchTag> getTagsList() {
        // Returns the internal list itself, unlike the builder's getTagsList, which wraps it in a
        // read-only view.
        return this.tags;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    private static final MetricBatch DEFAULT_INSTANCE;
}
