/*
 * Serves flag values from a SharedPreferences file, with one cached store per name. getInstance
 * opens the file and caches the store, and getValue reads an in-memory snapshot of all entries,
 * loading it on first use. A preference change drops the snapshot, clears the Flag cache and
 * notifies listeners, so the next read reloads.
 */
package app.measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PrefsFlagStore implements FlagStore {
    private static final Map<String, PrefsFlagStore> INSTANCES = new androidx.collection.ArrayMap<>();
    private volatile Map<String, ?> snapshot;
    /**
     * The snapshot is cleared under the same lock getValue loads it with, so the next getValue
     * reloads from prefs; listeners are then called while holding the store's own monitor.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener changeListener = (preferences, key) -> {
        synchronized (PrefsFlagStore.this.lock) {
            PrefsFlagStore.this.snapshot = null;
            Flag.clearCache();
        }
        synchronized (PrefsFlagStore.this) {
            for (ChangeListener listener : PrefsFlagStore.this.listeners) {
                listener.onChange();
            }
        }
    };
    private final Object lock = new Object();
    private final List<ChangeListener> listeners = new ArrayList<>();
    private final SharedPreferences prefs;

    private PrefsFlagStore(SharedPreferences prefs) {
        this.prefs = prefs;
        this.prefs.registerOnSharedPreferenceChangeListener(this.changeListener);
    }

    static PrefsFlagStore getInstance(Context context, String name) {
        // Returns null when the device supports direct boot, the name lacks the direct_boot:
        // prefix and the user hasn't unlocked yet, since credential-protected storage isn't
        // readable before unlock.
        boolean allow = !DeviceUtil.isDirectBootSupported() || name.startsWith("direct_boot:") || DeviceUtil.isUserUnlocked(context);
        if (!allow) {
            return null;
        }
        synchronized (PrefsFlagStore.class) {
            PrefsFlagStore instance = INSTANCES.get(name);
            if (instance == null) {
                instance = new PrefsFlagStore(openPrefs(context, name));
                INSTANCES.put(name, instance);
            }
            return instance;
        }
    }

    static synchronized void clearAll() {
        synchronized (PrefsFlagStore.class) {
            // Each store's listener is unregistered before the stores are dropped, so later
            // preference edits no longer reach them.
            for (PrefsFlagStore store : INSTANCES.values()) {
                store.prefs.unregisterOnSharedPreferenceChangeListener(store.changeListener);
            }
            INSTANCES.clear();
        }
    }

    private static SharedPreferences openPrefs(Context context, String name) {
        // Opening prefs may touch disk, so disk reads are allowed on this thread for the call, and
        // the previous policy is restored in finally.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        try {
            Context storageContext;
            if (name.startsWith("direct_boot:")) {
                if (DeviceUtil.isDirectBootSupported()) {
                    storageContext = context.createDeviceProtectedStorageContext();
                } else {
                    storageContext = context;
                }
                // substring(12) strips the 12-character direct_boot: prefix, so direct_boot:flags
                // opens the file flags in device-protected storage.
                return storageContext.getSharedPreferences(name.substring(12), Context.MODE_PRIVATE);
            }
            return context.getSharedPreferences(name, Context.MODE_PRIVATE);

        } finally {
            StrictMode.setThreadPolicy(policy);
        }
    }

    @Override
    public final Object getValue(String key) {
        // The volatile snapshot is read with double-checked locking, so only the first call after
        // a change pays for getAll; a missing key returns null.
        Map<String, ?> values = this.snapshot;
        if (values == null) {
            synchronized (this.lock) {
                values = this.snapshot;
                if (values == null) {
                    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                    try {
                        values = this.prefs.getAll();
                        this.snapshot = values;
                    } finally {
                        StrictMode.setThreadPolicy(policy);
                    }
                }
            }
        }
        return values != null ? values.get(key) : null;
    }
}
