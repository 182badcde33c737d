/*
 * Drives the exit screen through its promoted-apps list, rate prompt, back bar, yes and no
 * buttons, and privacy link. AppUtils keeps the app list and privacy link in static fields that
 * outlive an activity, so reset clears them before each test. Loopback supplies a local HTTP
 * server and can switch the shadow connectivity offline. Each test opens the screen with open and
 * then steers the main looper by hand, so posted work runs before the asserts; idleFor is used
 * where the prompt comes later.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.splashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;

import loader.AppListLoader;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;
import util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    @Before
    public void reset() {
        // These fields are static and shared by every test in the process, so each test starts
        // from an empty list and no link.
        AppUtils.appList = new ArrayList<>();
        AppUtils.privacyLink = null;
    }

    private ExitActivity open() {
        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // setup runs create, start and resume; idling then runs the tasks they posted to the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void promotedListLoadsFromLoopbackAndOfflineFromTheKeptJson() throws Exception {
        HttpServer server = Loopback.serve(Loopback.JSON, null);
        ExitActivity activity = open();
        // The loader fetches Loopback.JSON from the local server. Its two data entries should
        // become the two rows, and its privacy_link should become the static privacyLink.
        new AppListLoader().load(activity, Loopback.url(server), true);
        RecyclerView list = activity.findViewById(R.id.rvAppList);
        // The reply is handled on a background thread, so await idles the main looper, up to 500
        // times after 10 ms sleeps, until the adapter shows both rows.
        Loopback.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        server.stop(0);
        assertEquals("https://example.org/privacy", AppUtils.privacyLink);

        // With the static state cleared and the network gone, the second screen can only show two
        // rows and the link from what the first load kept.
        AppUtils.appList = new ArrayList<>();
        AppUtils.privacyLink = null;
        Loopback.offline();
        ExitActivity offline = open();
        // A connectivity broadcast is sent so the offline path runs; the asserts then expect the
        // same two rows and link as online.
        offline.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView kept = offline.findViewById(R.id.rvAppList);
        assertEquals(2, kept.getAdapter().getItemCount());
        assertEquals("https://example.org/privacy", AppUtils.privacyLink);
    }

    @Test
    public void rateDialogShowsOnceAndAChoiceIsSaved() {
        ExitActivity activity = open();
        // The rate dialog appears only after a delay, so the looper is advanced one second before
        // the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog rate = ShadowDialog.getLatestDialog();
        // Choosing emoji5 should close the dialog and start the market page for this package.
        rate.findViewById(R.id.emoji5).performClick();
        assertFalse(rate.isShowing());
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Counting the shown dialogs before a second open lets the test prove that the saved
        // choice stops the prompt from showing again.
        int shown = ShadowDialog.getShownDialogs().size();
        open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backShowsTheBottomBarAndNoReturnsToTheSecondSplash() {
        ExitActivity activity = open();
        // Back does not leave at once; it shows the llBottom bar that holds the yes and no
        // buttons.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llBottom).getVisibility());
        activity.findViewById(R.id.btnNo).performClick();
        assertEquals(SecongSplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // left within the first second: the rate prompt is not shown on the closed screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void yesShowsTheThankYouWhoseButtonEndsWithOk() {
        ExitActivity activity = open();
        // Yes opens a thank-you dialog with the native ad card hidden; its exit_dialog view sets
        // RESULT_OK and finishes the screen.
        activity.findViewById(R.id.btnYes).performClick();
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        assertEquals(View.GONE, thanks.findViewById(R.id.cv_native_ad).getVisibility());
        thanks.findViewById(R.id.exit_dialog).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyOpensTheWebPageWhenOnlineAndALinkIsKnown() {
        AppUtils.privacyLink = "https://example.org/privacy";
        ExitActivity activity = open();
        activity.findViewById(R.id.txtPrivacyPolicy).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // WebActivity is built from the very intent the click started, so the URL its WebView
        // loaded must equal the link set in privacyLink.
        assertEquals(AppUtils.privacyLink, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void privacyOfflineShowsTheToast() {
        AppUtils.privacyLink = "https://example.org/privacy";
        Loopback.offline();
        ExitActivity activity = open();
        activity.findViewById(R.id.txtPrivacyPolicy).performClick();
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        // Offline, the click stops at the toast, and no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
