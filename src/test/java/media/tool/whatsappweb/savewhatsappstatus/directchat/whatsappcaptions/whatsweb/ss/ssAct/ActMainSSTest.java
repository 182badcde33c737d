/*
 * Tests the status saver: a home screen with a strip of recent statuses and buttons to the recent,
 * saved and how screens. It covers the image and video tabs of those screens, saving a status, the
 * viewer and the player, and the empty-folder notices. Each test writes real files under the
 * shadow external storage with set modified times, because the screens list them newest first.
 * open builds an activity and drains the main looper. openFrom clicks a home button, checks which
 * activity it started and builds that activity from the same intent.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ss.ssAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import dalvik.system.CloseGuard;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.gallery.ui.ImagePagerAdapter;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.whatsgallery.GalleryVideoPlayers;

@RunWith(RobolectricTestRunner.class)
public class ActMainSSTest {

    private static File status(String name, long modified) throws IOException {
        // Statuses go in /WhatsApp/Media/.Statuses/ under external storage, the folder whose files
        // the home strip and recent screen count.
        return file("/WhatsApp/Media/.Statuses/", name, modified);
    }

    /** Puts a file in a folder under external storage, modified at the given time. */
    private static File file(String path, String name, long modified) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory() + path);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Each file's content is its own name, so every file is non-empty.
            out.write(name.getBytes());
        }
        // The time is set after writing, since writing stamps the current time and would upset the
        // newest-first order the tests rely on.
        file.setLastModified(modified);
        return file;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the status saver's home, then the screen that its button opens. */
    private static <T extends Activity> T openFromHome(Class<T> type, int button) {
        // A fresh home is opened on each call, so the click never shares state with a home the
        // caller already holds.
        return openFrom(open(ActMainSS.class, null), type, button);
    }

    private static <T extends Activity> T openFrom(ActMainSS home, Class<T> type, int button) {
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The assert fails before building if the button started a different screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /**
     * Finds the cell at position among the grid's laid-out children and clicks a view inside it,
     * so the cell must already be on screen.
     */
    private static void click(Activity activity, int grid, int position, int view) {
        ((GridView) activity.findViewById(grid)).getChildAt(position).findViewById(view).performClick();
    }

    /**
     * Tab 1 is the video tab; idling lets the switch repopulate the grid before the asserts.
     */
    private static void showVideoTab(Activity activity) {
        ((TabLayout) activity.findViewById(R.id.tabsStatus)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertNotice(Activity activity, String text) {
        TextView notice = activity.findViewById(R.id.tvNoImgFound);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(text, notice.getText().toString());
    }

    @Test
    public void homeShowsRecentStripAndItsButtonsOpenRecentSavedAndHow() throws IOException {
        status("old.jpg", 1000);
        status("new.jpg", 2000);
        ActMainSS home = open(ActMainSS.class, null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.card1).getVisibility());
        // Two statuses give two circles in the strip, and the card holding it is shown.
        assertEquals(2, ((GridView) home.findViewById(R.id.gridRecentStatus)).getAdapter().getCount());
        openFromHome(ActSRecent.class, R.id.cRecent);
        openFromHome(ActSSave.class, R.id.cSaved);
        openFromHome(ActHow.class, R.id.cHow);
    }

    @Test
    public void homeHidesStripWithoutStatuses() {
        ActMainSS home = open(ActMainSS.class, null);
        assertEquals(View.GONE, home.findViewById(R.id.card1).getVisibility());
        // With no statuses the card is gone, and vTopMargin is shown instead.
        assertEquals(View.VISIBLE, home.findViewById(R.id.vTopMargin).getVisibility());
    }

    @Test
    public void stripImageOpensViewerAtThatImage() throws IOException {
        File old = status("old.jpg", 1000);
        status("new.jpg", 2000);
        ActMainSS home = open(ActMainSS.class, null);
        // newest first: the second circle is the older image
        click(home, R.id.gridRecentStatus, 1, R.id.imageView);
        // The intent carries the tapped position as Id and the string "false" as Is_From for the
        // recent source.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("Id", -1));
        assertEquals("false", intent.getStringExtra("Is_From"));
        ViewPager pager = open(ActViewFinal.class, intent).findViewById(R.id.vpViewFinal);
        ImagePagerAdapter adapter = (ImagePagerAdapter) pager.getAdapter();
        assertEquals(1, pager.getCurrentItem());
        // The viewer's paths run oldest first while the pager position counts newest first, so the
        // path is read at count − 1 − position. With two images, position 1 maps to index 0, the
        // older file.
        assertEquals(old.getAbsolutePath(), adapter.imagePaths.get(adapter.getCount() - 1 - pager.getCurrentItem()));
    }

    @Test
    public void recentShowsImageAndVideoStatusesAndVideoCellPlaysIt() throws IOException {
        status("a.jpg", 1000);
        status("older.mp4", 2000);
        File video = status("newer.mp4", 3000);
        ActSRecent recent = openFromHome(ActSRecent.class, R.id.cRecent);
        // Only the single .jpg counts on the image tab; the two .mp4 files appear after switching
        // to the video tab.
        assertEquals(1, ((GridView) recent.findViewById(R.id.gridImgVidStatus)).getCount());
        assertEquals(View.GONE, recent.findViewById(R.id.tvNoImgFound).getVisibility());
        showVideoTab(recent);
        assertEquals(2, ((GridView) recent.findViewById(R.id.gridImgVidStatus)).getCount());
        // newest first
        click(recent, R.id.gridImgVidStatus, 0, R.id.ivStatusThumb);
        Intent play = shadowOf(recent).getNextStartedActivity();
        assertEquals(GalleryVideoPlayers.class.getName(), play.getComponent().getClassName());
        // The player gets the absolute path of the newest video, newer.mp4, in its Vplay extra.
        assertEquals(video.getAbsolutePath(), play.getStringExtra("Vplay"));
    }

    @Test
    public void savingAStatusCopiesItAndSavedScreenListsAndOpensIt() throws IOException {
        status("a.jpg", 1000);
        // A file already in the saved images folder, older than the copy, makes the saved screen
        // list two entries.
        File older = file("/Status Saver/StatusImages/", "older.jpg", 500);
        ActSRecent recent = openFromHome(ActSRecent.class, R.id.cRecent);
        click(recent, R.id.gridImgVidStatus, 0, R.id.tvStatusSave);
        // Saving copies the status into /Status Saver/StatusImages/ under its own name.
        File copy = new File(Environment.getExternalStorageDirectory() + "/Status Saver/StatusImages/a.jpg");
        assertTrue(copy.exists());
        assertEquals("Status saved", ShadowToast.getTextOfLatestToast());

        // the saved screen lists the copy first (newest), and its second cell opens the viewer there
        ActSSave saved = openFromHome(ActSSave.class, R.id.cSaved);
        GridView grid = saved.findViewById(R.id.gridImgVidStatus);
        assertEquals(2, grid.getCount());
        // The saved screen hides the save button.
        assertEquals(View.GONE, saved.findViewById(R.id.tvStatusSave).getVisibility());
        click(saved, R.id.gridImgVidStatus, 1, R.id.ivStatusThumb);
        Intent intent = shadowOf(saved).getNextStartedActivity();
        assertEquals(ActViewFinal.class.getName(), intent.getComponent().getClassName());
        // Here Is_From is "true", the value for the saved source.
        assertEquals("true", intent.getStringExtra("Is_From"));
        ViewPager pager = open(ActViewFinal.class, intent).findViewById(R.id.vpViewFinal);
        ImagePagerAdapter adapter = (ImagePagerAdapter) pager.getAdapter();
        // Index 1 of the oldest-first paths is the copy. Position 1 maps to index 2 − 1 − 1 = 0,
        // which is the older file.
        assertEquals(copy.getAbsolutePath(), adapter.imagePaths.get(1));
        assertEquals(older.getAbsolutePath(), adapter.imagePaths.get(adapter.getCount() - 1 - pager.getCurrentItem()));
    }

    @Test
    public void savedVideoDeletedInPlayerIsNotListedWhenHomeOpensSavedAgain() throws IOException {
        File video = file("/Status Saver/StatusVideos/", "a.mp4", 1000);
        // The home is kept as a controller so it can later be paused, stopped, restarted and
        // resumed, as when the user comes back to it.
        ActivityController<ActMainSS> home = Robolectric.buildActivity(ActMainSS.class).setup();
        ActSSave saved = openFrom(home.get(), ActSSave.class, R.id.cSaved);
        showVideoTab(saved);
        click(saved, R.id.gridImgVidStatus, 0, R.id.ivStatusThumb);
        // The player's delete view removes the saved video from disk.
        open(GalleryVideoPlayers.class, shadowOf(saved).getNextStartedActivity()).findViewById(R.id.delete).performClick();
        assertFalse(video.exists());
        // Cycling the home through a restart before opening saved again checks that the new saved
        // screen rescans the folder and finds no video.
        home.pause().stop().restart().resume();
        saved = openFrom(home.get(), ActSSave.class, R.id.cSaved);
        showVideoTab(saved);
        assertNotice(saved, "No Video Found");
    }

    @Test
    public void closeableLeakedAfterSavedScreenOpensIsLoggedAndTheAppGoesOn() {
        openFromHome(ActSSave.class, R.id.cSaved);
        // A CloseGuard is opened and never closed, so warnIfOpen reports a leak. The test expects
        // an entry under the StrictMode tag rather than a crash.
        CloseGuard leaked = CloseGuard.get();
        leaked.open("close");
        leaked.warnIfOpen();
        assertFalse(ShadowLog.getLogsForTag("StrictMode").isEmpty());
    }

    @Test
    public void emptyFoldersShowTheNotices() {
        ActSRecent recent = openFromHome(ActSRecent.class, R.id.cRecent);
        assertNotice(recent, "No Image Found");
        showVideoTab(recent);
        assertNotice(recent, "No Video Found");
        ActSSave saved = openFromHome(ActSSave.class, R.id.cSaved);
        assertNotice(saved, "No Image Found");
        showVideoTab(saved);
        assertNotice(saved, "No Video Found");
    }
}
