// Stand-in for the analytics SDK's message runtime (not rebuilt here): the base of its messages, lists and parsers.
package app.measurement;

import java.util.ArrayList;

abstract class MessageBase<M, B> implements MessageLite {
    UnknownFieldSet unknownFields = UnknownFieldSet.getEmpty();

    static final class MethodToInvoke {
        static final int NEW_MUTABLE_INSTANCE = 1, NEW_BUILDER = 2, BUILD_MESSAGE_INFO = 3, GET_DEFAULT_INSTANCE = 4,
                GET_PARSER = 5, IS_INITIALIZED = 6, SET_MEMOIZED_IS_INITIALIZED = 7;

        static int[] values() {
            return new int[] {1, 2, 3, 4, 5, 6, 7};
        }
    }

    static class BuilderBase<M extends MessageBase<M, ?>, B> {
        M instance;
        boolean shared = true;

        BuilderBase(M defaultInstance) {
            this.instance = defaultInstance;
        }

        final void copyInstance() {
            instance = (M) instance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null);
        }

        final M buildPartial() {
            return instance;
        }
    }

    static final class DefaultParser<T> implements MessageParser<T> {
        DefaultParser(T defaultInstance) {
        }
    }

    interface ExtendableMessage {
        void markImmutable();
    }

    static final class GeneratedExtension {
    }

    protected abstract Object dynamicMethod(int method, Object arg0, Object arg1);

    final B createBuilder() {
        return (B) dynamicMethod(MethodToInvoke.NEW_BUILDER, null, null);
    }

    @Override
    public final BuilderBase<?, ?> newBuilderForType() {
        return (BuilderBase<?, ?>) createBuilder();
    }

    static <T> void registerDefaultInstance(Class<T> type, T instance) {
    }

    static <E> RepeatedField<E> emptyProtobufList() {
        // This stub makes a new modifiable list on each call, whereas protobuf hands out one
        // shared, immutable empty list.
        return new RepeatedField<>();
    }

    /**
     * This stub returns the same list, whereas protobuf returns a new, larger copy, so changes to
     * the result here also change the source.
     */
    static <E> RepeatedField<E> mutableCopy(RepeatedField<E> list) {
        return list;
    }

    static Object newMessageInfo(Object defaultInstance, String info, Object[] objects) {
        return null;
    }
}

final class RepeatedField<E> extends ArrayList<E> {
    boolean isModifiable() {
        return true;
    }
}

interface MessageParser<T> {
}

interface MessageLite {
    MessageBase.BuilderBase<?, ?> newBuilderForType();
}

interface MessageLiteOrBuilder {
}

final class Event {
    static final class Builder {
        Event buildPartial() {
            return new Event();
        }
    }
}

final class Item {
    static final class Builder {
        Item buildPartial() {
            return new Item();
        }
    }
}

final class EventRecordSwitchMap {
    static final int[] SWITCH_MAP = {1, 2, 3, 4, 5, 6, 7};
}
