package loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import model.AppItem;
import util.AppUtils;

/**
 * Fetches the promoted apps JSON ({"ac_link", "privacy_link", "data": [apps]}) on a background
 * thread and answers on the main thread with the list, or null when the fetch or parse fails.
 */
public class AppListLoader {

    public interface Callback {
        void onAppListLoaded(ArrayList<AppItem> list, boolean isMoreApps);
    }

    /**
     * The callers are the screens, which are also the Context the loaded JSON is kept in: under
     * "exit_json" when isMoreApps is true, "splash_json" when it is false.
     */
    public void load(final Callback callback, final String url, final boolean isMoreApps) {
        // The cast throws ClassCastException when the callback is not a Context. The application
        // context is what is used for storing the JSON.
        final Context context = ((Context) callback).getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        // Only IOException and JSONException are answered with a null list.
        new Thread(() -> {
            try {
                final String json = request(url);
                final JSONObject response = new JSONObject(json);
                // A missing or non-array "data" throws JSONException and leads to the null answer.
                // The links are optional, since optString gives "" when a key is absent.
                final ArrayList<AppItem> list = parseApps(response.getJSONArray("data"));
                // The shared links, the stored JSON and the callback are touched only on the main
                // thread.
                main.post(() -> {
                    // Only non-empty links overwrite the shared ones, as in the screens' offline paths.
                    if (!TextUtils.isEmpty(response.optString("ac_link"))) {
                        AppUtils.acLink = response.optString("ac_link");
                    }
                    if (!TextUtils.isEmpty(response.optString("privacy_link"))) {
                        AppUtils.privacyLink = response.optString("privacy_link");
                    }
                    // The raw body is stored only after it has parsed.
                    AppUtils.setString(context, isMoreApps ? "exit_json" : "splash_json", json);
                    callback.onAppListLoaded(list, isMoreApps);
                });
            } catch (IOException | JSONException e) {
                main.post(() -> callback.onAppListLoaded(null, isMoreApps));
            }
        }).start();
    }

    /**
     * Each app is an object with "name", "package" and "icon" (an image address).
     */
    public ArrayList<AppItem> parseApps(JSONArray array) throws JSONException {
        ArrayList<AppItem> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject app = array.getJSONObject(i);
            // optString gives "" for a missing key, so an incomplete entry still yields an item.
            list.add(new AppItem(app.optString("name"), app.optString("package"), app.optString("icon")));
        }
        return list;
    }

    /**
     * One GET request; answers the body. Blocks, so call it off the main thread.
     */
    public static String request(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read answers -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        }
    }
}
