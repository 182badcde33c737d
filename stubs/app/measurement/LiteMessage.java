// Stand-in for the analytics SDK's message runtime (not rebuilt here): the base of its lite messages and their lists.
package app.measurement;

import java.util.ArrayList;

abstract class LiteMessage<M, B> {
    static class BaseBuilder<M extends LiteMessage<M, ?>, B> {
        M instance;
        boolean isBuilt = true;

        BaseBuilder(M defaultInstance) {
            this.instance = defaultInstance;
        }

        final void copyOnWrite() {
            instance = (M) instance.dispatch(MessageBase.MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null);
        }

        final M build() {
            return instance;
        }
    }

    static final class DefaultParser<T> implements MessageParser<T> {
        DefaultParser(T defaultInstance) {
        }
    }

    protected abstract Object dispatch(int op, Object p1, Object p2);

    final B createBuilder() {
        return (B) dispatch(MessageBase.MethodToInvoke.NEW_BUILDER, null, null);
    }

    static <T> void registerDefault(Class<T> type, T instance) {
    }

    static <E> MessageList<E> emptyList() {
        return new MessageList<>();
    }

    /**
     * This stub returns the same list, whereas protobuf's mutableCopy returns a new copy, so
     * changes to the result here also reach the source.
     */
    static <E> MessageList<E> mutableCopy(MessageList<E> list) {
        return list;
    }

    static Object newMessageInfo(Object defaultInstance, String info, Object[] objects) {
        return null;
    }
}

final class MessageList<E> extends ArrayList<E> {
    boolean isModifiable() {
        return true;
    }
}

interface LiteMessageOrBuilder {
}

final class BatchItem extends LiteMessage<BatchItem, BatchItem.Builder> {
    static final class Builder {
        BatchItem build() {
            return new BatchItem();
        }
    }

    @Override
    protected Object dispatch(int op, Object p1, Object p2) {
        return null;
    }
}

final class BatchEntry {
}

final class BatchTag {
}

final class MethodMap {
    static final int[] ordinals = {1, 2, 3, 4, 5, 6, 7};
}
