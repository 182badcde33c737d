/*
 * Builds, once at class load, the table that EventBatch.dynamicMethod indexes with method - 1.
 * Each try block fills one slot, and a slot left at 0 falls to the default branch, which throws
 * UnsupportedOperationException.
 */
package app.measurement;

// Maps MessageBase.MethodToInvoke codes to the case numbers used by EventBatch.dynamicMethod
final class EventBatchSwitchMap {
    static final int[] SWITCH_MAP = new int[MessageBase.MethodToInvoke.values().length];

    static {
        // A NoSuchFieldError for one constant is swallowed so the other mappings still load; for
        // example, GET_PARSER lands in case 5, the lazily built parser.
        try {
            SWITCH_MAP[MessageBase.MethodToInvoke.NEW_MUTABLE_INSTANCE - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[MessageBase.MethodToInvoke.NEW_BUILDER - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[MessageBase.MethodToInvoke.BUILD_MESSAGE_INFO - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[MessageBase.MethodToInvoke.GET_DEFAULT_INSTANCE - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[MessageBase.MethodToInvoke.GET_PARSER - 1] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[MessageBase.MethodToInvoke.IS_INITIALIZED - 1] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[MessageBase.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED - 1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
