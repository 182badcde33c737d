package network;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;

import adconfig.AdItem;
import loader.AppListLoader;

/**
 * Loads the ad config, a JSON array with one entry per ad item, on a background thread.
 */
public class AppRepository {

    public interface ConfigListener {
        void onAdConfigLoaded(ArrayList<AdItem> adItems);
    }

    /**
     * Answers on the main thread with the items, or null when the fetch or parse fails.
     */
    public void fetchData(final ConfigListener listener, final String url) {
        final Handler main = new Handler(Looper.getMainLooper());
        // The request runs off the main thread because Android forbids network calls on it.
        new Thread(() -> {
            ArrayList<AdItem> items = null;
            try {
                JSONArray array = new JSONArray(AppListLoader.request(url));
                items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    items.add(new AdItem());
                }
            } catch (IOException | JSONException e) {
                items = null;
            }
            // This copy exists because a lambda can capture only effectively final locals, and
            // items is reassigned.
            final ArrayList<AdItem> result = items;
            // Posted to the main looper so the listener may touch views directly.
            main.post(() -> listener.onAdConfigLoaded(result));
        }).start();
    }
}
