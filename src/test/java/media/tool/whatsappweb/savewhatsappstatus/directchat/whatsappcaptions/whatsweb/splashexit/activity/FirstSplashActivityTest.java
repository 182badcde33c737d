/*
 * Tests the first splash screen. The Start button and the terms link only show a toast until the
 * check box is ticked. A ticked Start is remembered, so the next launch moves on to
 * SecongSplashActivity by itself. The startup request reports the app name just once.
 * AppUtils.remoteUrl is static, so reset puts it back to empty after each test.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.splashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;
import util.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstSplashActivityTest {

    @After
    public void reset() {
        AppUtils.remoteUrl = "";
    }

    private FirstSplashActivity open() {
        FirstSplashActivity activity = Robolectric.buildActivity(FirstSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String nextScreen(FirstSplashActivity activity) {
        // Reads the class name of the next started intent; with no started activity this throws,
        // so callers use it only where a start must have happened.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withTheBoxUncheckedStartAndTermsShowTheToast() {
        FirstSplashActivity activity = open();
        activity.findViewById(R.id.start).performClick();
        assertEquals("Please Check Teams Service", ShadowToast.getTextOfLatestToast());
        // The toast shadow is reset so the next assert proves the terms link made its own toast,
        // not the one Start left behind.
        ShadowToast.reset();
        activity.findViewById(R.id.terms_text).performClick();
        assertEquals("Please Check Teams Service", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void checkedStartSavesTheAcceptanceAndTheNextLaunchAdvancesByItself() {
        FirstSplashActivity activity = open();
        ((CheckBox) activity.findViewById(R.id.ckeckbox)).setChecked(true);
        activity.findViewById(R.id.start).performClick();
        assertEquals(SecongSplashActivity.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());

        // A new instance on the same app storage should see the saved acceptance: the start layout
        // is gone and the progress layout is shown.
        FirstSplashActivity next = open();
        assertEquals(View.GONE, next.findViewById(R.id.start_layout).getVisibility());
        assertEquals(View.VISIBLE, next.findViewById(R.id.progress_layout).getVisibility());
        // Four seconds of looper time let the delayed move to the second splash run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(SecongSplashActivity.class.getName(), nextScreen(next));
    }

    @Test
    public void termsLinkOpensTheWebPageWhenTheBoxIsChecked() {
        FirstSplashActivity activity = open();
        ((CheckBox) activity.findViewById(R.id.ckeckbox)).setChecked(true);
        activity.findViewById(R.id.terms_text).performClick();
        assertEquals(WebActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void startupRequestCarriesTheAppNameOnlyOnce() throws Exception {
        LinkedBlockingQueue<String> queries = new LinkedBlockingQueue<>();
        HttpServer server = Loopback.serve("", queries);
        // Pointing remoteUrl at the server sends the startup request there, and the queue records
        // each query string.
        AppUtils.remoteUrl = Loopback.url(server);
        open();
        assertEquals("app=Chat Tools", queries.poll(5, TimeUnit.SECONDS));
        // The second launch must send nothing; polling for half a second returns null when no
        // request came.
        open();
        assertNull(queries.poll(500, TimeUnit.MILLISECONDS));
        server.stop(0);
    }
}
