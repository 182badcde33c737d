/*
 * Checks the more-apps grid. It should show one cell per entry of the static AppUtils.moreAppList,
 * and a tap should open that app's market page. When nothing can handle the market link, the tap
 * shows a toast instead.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.splashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import model.AppItem;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;
import util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TodayAppsActivityTest {

    private TodayAppsActivity open() {
        // The list is filled before the activity is built, so the grid is created with these two
        // apps.
        AppUtils.moreAppList = new ArrayList<>(Arrays.asList(
                new AppItem("One", "org.example.one", ""), new AppItem("Two", "org.example.two", "")));
        TodayAppsActivity activity = Robolectric.buildActivity(TodayAppsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void gridShowsTheMoreAppsAndATapOpensTheStorePage() {
        TodayAppsActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rvMoreApps);
        assertEquals(2, list.getChildCount());
        assertEquals("Two", ((TextView) list.getChildAt(1).findViewById(R.id.app_name)).getText().toString());
        // Cell 1 holds the second item, so its click must target org.example.two; this proves the
        // package comes from the tapped row.
        list.getChildAt(1).performClick();
        assertEquals("market://details?id=org.example.two",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void tapWithoutAStoreShowsTheToast() {
        TodayAppsActivity activity = open();
        // With activity checks on, the market intent finds no handler, so the toast path runs.
        shadowOf(activity.getApplication()).checkActivities(true);
        ((RecyclerView) activity.findViewById(R.id.rvMoreApps)).getChildAt(0).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }
}
