package task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;

import loader.AppListLoader;
import util.AppUtils;

/**
 * Run once by the first splash: one request to the app's server carrying the app's name.
 */
public class StartupTask extends AsyncTask<String, Void, Void> {

    public StartupTask(Context context) {
    }

    @Override
    protected Void doInBackground(String... names) {
        try {
            // appendQueryParameter encodes the name, so a space or "&" in it stays one value of
            // "app". names[0] must be passed to execute, or this throws.
            AppListLoader.request(Uri.parse(AppUtils.remoteUrl).buildUpon().appendQueryParameter("app", names[0]).toString());
        } catch (IOException e) {
            // an unreachable server is not retried: the first splash has already closed the gate
        }
        return null;
    }
}
