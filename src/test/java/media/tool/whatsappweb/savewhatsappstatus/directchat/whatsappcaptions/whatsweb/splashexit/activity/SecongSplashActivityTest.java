/*
 * Exercises the second splash: its rate, more and start buttons, and the chain from start through
 * ThirdSplashActivity and StartActi to the exit screen. It also covers the camera permission
 * request and how the app list and ad configuration load offline and online. AppUtils and
 * AdItemStore keep lists and remoteUrl in static fields, so the lists are cleared before each test
 * and the URL after it. Online results arrive off the main thread, which is why those checks go
 * through Loopback.await.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.splashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;

import adconfig.AdItemStore;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.StartActi;
import util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecongSplashActivityTest {

    @Before
    public void reset() {
        AppUtils.appList = new ArrayList<>();
        AppUtils.moreAppList = new ArrayList<>();
        AdItemStore.adItems = new ArrayList<>();
    }

    @After
    public void resetUrl() {
        AppUtils.remoteUrl = "";
    }

    private SecongSplashActivity open() {
        SecongSplashActivity activity = Robolectric.buildActivity(SecongSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void rateStartsTheStoreIntentOrWithoutAStoreShowsTheToast() {
        SecongSplashActivity activity = open();
        // The first click has a store to resolve, so the started intent carries the market link
        // for this package.
        activity.findViewById(R.id.ad_sec_rate).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        // checkActivities(true) makes startActivity fail when no activity matches the intent, as
        // on a device without a store; the screen must then show the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.ad_sec_rate).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreOpensTheMoreAppsList() {
        SecongSplashActivity activity = open();
        activity.findViewById(R.id.ad_sec_more).performClick();
        assertEquals(TodayAppsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startLeadsToTheHomeMenuAndLeavingItToTheExitScreen() {
        SecongSplashActivity activity = open();
        activity.findViewById(R.id.ad_sec_start).performClick();
        Intent third = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThirdSplashActivity.class.getName(), third.getComponent().getClassName());

        ThirdSplashActivity thirdSplash = Robolectric.buildActivity(ThirdSplashActivity.class, third).setup().get();
        // ThirdSplashActivity starts StartActi for a result. Sending back RESULT_CANCELED should
        // make it finish with result code 101.
        ShadowActivity.IntentForResult home = shadowOf(thirdSplash).getNextStartedActivityForResult();
        assertEquals(StartActi.class.getName(), home.intent.getComponent().getClassName());
        shadowOf(thirdSplash).receiveResult(home.intent, Activity.RESULT_CANCELED, null);
        assertEquals(101, shadowOf(thirdSplash).getResultCode());
        assertTrue(thirdSplash.isFinishing());

        // Handing 101 back to the second splash, as the answer to the intent it started, should
        // send it on to ExitActivity and finish it.
        shadowOf(activity).receiveResult(third, 101, null);
        assertEquals(ExitActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDeniedPermissionClosesTheScreen() {
        SecongSplashActivity activity = open();
        // Opening the screen requests a permission with code 888; a denied CAMERA result under
        // that code closes the screen.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(888, request.requestCode);
        activity.onRequestPermissionsResult(888, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineTheListComesFromTheKeptSplashJson() {
        // The JSON is stored under splash_json first, so with no network the list can only come
        // from this copy: two entries and its ac_link.
        AppUtils.setString(RuntimeEnvironment.getApplication(), "splash_json", Loopback.JSON);
        Loopback.offline();
        SecongSplashActivity activity = open();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_all_apps)).getAdapter().getItemCount());
        assertEquals("https://example.org/ac", AppUtils.acLink);
    }

    @Test
    public void onlineTheAdConfigLoadsAndHiddenAddressesTakeTheNoListPath() throws Exception {
        // The server answers every request with a JSON array of two empty objects. The ad store
        // should then hold two items, while the app list stays empty and ll_response is shown.
        HttpServer server = Loopback.serve("[{},{}]", null);
        AppUtils.remoteUrl = Loopback.url(server);
        SecongSplashActivity activity = open();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // await idles the main looper until both ad items have arrived, and fails after about five
        // seconds of polling.
        Loopback.await(() -> AdItemStore.adItems.size() == 2);
        server.stop(0);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_all_apps)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_response).getVisibility());
    }
}
