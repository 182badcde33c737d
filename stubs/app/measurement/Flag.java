// Stand-in for the analytics SDK's internals (not rebuilt here): flags read no service and keep their defaults.
package app.measurement;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.UserManager;

class Flag<T> {
    private final String name;
    private final T defaultValue;

    Flag(FlagFactory factory, String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    String getName() {
        return name;
    }

    T parseValue(Object value) {
        return (T) value;
    }

    T get() {
        return defaultValue;
    }

    static void clearCache() {
    }
}

final class FlagFactory {
    FlagFactory(PhenotypeSource source) {
    }

    Flag<Boolean> getBooleanFlag(String name, boolean defaultValue) {
        return new Flag<>(this, name, defaultValue);
    }
}

final class PhenotypeSource {
    static PhenotypeSource forPackage(String packageName) {
        return new PhenotypeSource();
    }
}

interface ValueReader {
    Object getValue(String key);
}

interface FlagStore extends ValueReader {
}

interface ChangeListener {
    void onChange();
}

interface ValueSupplier<T> {
    T get();
}

interface Supplier<T> extends ValueSupplier<T> {
}

final class SupplierUtil {
    static <T> ValueSupplier<T> wrap(ValueSupplier<T> supplier) {
        return new MemoizingSupplier<>(supplier);
    }

    static <T> ValueSupplier<T> wrap(T value) {
        return () -> value;
    }
}

final class Suppliers {
    static <T> Supplier<T> memoize(Supplier<T> supplier) {
        return new MemoizingSupplier<>(supplier)::get;
    }

    static <T> Supplier<T> memoize(T value) {
        return () -> value;
    }
}

final class Checks {
    static void notNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}

interface FeatureFlags {
    boolean enabled();

    boolean altEnabled();
}

final class FeatureFlagsImpl implements FeatureFlags {
    @Override
    public boolean enabled() {
        return false;
    }

    @Override
    public boolean altEnabled() {
        return false;
    }
}

interface Flags extends Switchable {
}

final class DefaultFlags implements Flags {
    @Override
    public boolean isEnabled() {
        return false;
    }
}

interface EcommerceSwitch {
    boolean isAvailable();

    boolean isFormatLogsEnabled();
}

final class DeviceUtil {
    static boolean isDirectBootSupported() {
        return Build.VERSION.SDK_INT >= 24;
    }

    static boolean isUserUnlocked(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }
}

final class GservicesSettings {
    static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");

    /**
     * This stub ignores the resolver and the key and returns the default, whereas the Gservices
     * reader queries the provider at CONTENT_URI for the key.
     */
    static String getString(ContentResolver resolver, String key, String defaultValue) {
        return defaultValue;
    }
}

final class GservicesObserver extends ContentObserver {
    GservicesObserver(GservicesReader reader, Handler handler) {
        super(handler);
    }
}

final class SafeCall {
    static <T> T call(Supplier<T> action) {
        return action.get();
    }
}
