/*
 * onReceive only runs the refresh action chosen by the constructor: refreshData for an
 * ExitActivity, or loadSplashContent for a SecongSplashActivity. Registering the receiver is up to
 * the screen that creates it.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.splashexit.activity.ExitActivity;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.splashexit.activity.SecongSplashActivity;

/**
 * On a connectivity broadcast, refreshes the promoted apps list of the screen that registered it.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * The action is fixed per receiver, and onReceive runs it on every broadcast without
     * inspecting the intent.
     */
    private final Runnable refresh;

    public NetworkChangeReceiver(ExitActivity activity) {
        refresh = activity::refreshData;
    }

    public NetworkChangeReceiver(SecongSplashActivity activity) {
        refresh = activity::loadSplashContent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        refresh.run();
    }
}
