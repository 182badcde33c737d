package util;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import model.AppItem;

/**
 * Shared state of the splash and exit screens: the links and app lists loaded from the promoted
 * apps JSON, the saved flags and JSON, and the address of the app's own server.
 */
public class AppUtils {
    public static String acLink;
    public static String privacyLink;
    /**
     * Static fields, so every screen sees the same lists and they last as long as the process.
     */
    public static ArrayList<AppItem> appList = new ArrayList<>();
    public static ArrayList<AppItem> moreAppList = new ArrayList<>();

    /**
     * Address of the app's server (ad config, startup request); empty until it is set, so nothing
     * is requested.
     */
    public static String remoteUrl = "";

    public static boolean isOnline(Context context) {
        // With no network there is no active NetworkInfo, and that counts as offline.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * No font file ships with the app, so the screens use a system typeface.
     */
    public static Typeface getFont(Context context) {
        return Typeface.SANS_SERIF;
    }

    /**
     * Every preference lives in one file named after the package. A key never saved reads as
     * false.
     */
    public static boolean loadBooleanPref(Context context, String key) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void saveBooleanPref(Context context, String key, boolean value) {
        // apply writes to disk later, but a read in this process sees the new value at once.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
