/*
 * Reads string settings through GservicesSettings from one process-wide instance that getInstance
 * creates lazily and reset drops. Whether reads can succeed is fixed when the instance is created:
 * with the read permission it keeps the Context and registers a content observer on the settings
 * URI and its descendants, and without it every getValue returns null. Read errors are logged and
 * also yield null.
 */
package app.measurement;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.util.Log;

final class GservicesReader implements ValueReader {

    private static GservicesReader instance;
    private final Context context;
    private final ContentObserver observer;

    private GservicesReader() {
            context = null;
            observer = null;
    }

    private GservicesReader(Context context) {
        this.context = context;
        this.observer = new GservicesObserver(this, null);
        this.context.getContentResolver().
                registerContentObserver(GservicesSettings.CONTENT_URI, true, observer);
    }

    static GservicesReader getInstance(Context context) {
        synchronized (GservicesReader.class) {
            if (instance == null) {
                // Without the permission the empty constructor is used, so no observer is
                // registered and the outcome is kept until reset clears the instance.
                instance = androidx.core.content.ContextCompat.checkSelfPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES")
                        == PackageManager.PERMISSION_GRANTED ? new GservicesReader(context) : new GservicesReader()
                ;
            }
            return instance;
        }
    }

    /**
     * Being static synchronized, this takes the same GservicesReader.class lock as getInstance, so
     * a reset and a creation cannot overlap.
     */
    static synchronized void reset() {
        // Only the instance built with the permission holds both a context and an observer, so
        // only that one is unregistered.
        if (instance != null && instance.context != null && instance.observer != null) {
            instance.context.getContentResolver().unregisterContentObserver(instance.observer);
        }
        instance = null;
    }

    private final String readValue(String key) {
        if (context == null) {
            return null;
        }
        // Resolver failures become a logged error and a null result, the same answer a reader
        // without the permission gives.
        try {
            return SafeCall.call(() -> GservicesSettings.getString(context.getContentResolver(), key, null));
        } catch (IllegalStateException | SecurityException e) {
            Log.e("GservicesLoader", "Unable to read GServices for: " + key, e);
            return null;
        }
    }

    @Override
    public final Object getValue(String key) {
        return this.readValue(key);
    }
}
