/*
 * Drives the gallery activity and the viewers it starts under Robolectric, over empty files made
 * on shadowed external storage. Each test makes Whatsapp/Media folders, opens a tab (0 videos, 1
 * images, 2 GIFs, 3 documents), checks which files the tab lists and which intents its rows start,
 * then builds a viewer from the captured intent to check sharing, deleting and finishing. The
 * image and GIF viewers read static lists that are filled when a tab loads, so a tab is opened
 * before such a viewer is built.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.whatsgallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

@RunWith(RobolectricTestRunner.class)
public class GalleryWhatsTest {
    /**
     * Expected prefix of each shared or opened file's content URI: the authority, the
     * external_files root, then Whatsapp/Media. A test appends the folder with spaces as %20, so
     * "Whatsapp Images" gives ".../Media/Whatsapp%20Images/" followed by the file name.
     */
    private static final String PROVIDER = "content://media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.provider/external_files/Whatsapp/Media/";

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider caches its roots statically, but each test has its own storage folder
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // the media store holds no row for the test files
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new BaseCursor() {
            // Returning false makes the cursor read as empty, and close is a no-op so the code
            // under test can close it without error.
            @Override
            public boolean moveToFirst() {
                return false;
            }

            @Override
            public void close() {
            }
        });
    }

    /**
     * Makes Whatsapp/Media/<name> under the shadow external storage and fills it with empty files
     * of the given names. The results of mkdirs and createNewFile are ignored, so an existing
     * folder or file is kept.
     */
    private static File folder(String name, String... files) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "Whatsapp/Media/" + name);
        dir.mkdirs();
        for (String f : files) {
            new File(dir, f).createNewFile();
        }
        return dir;
    }

    /**
     * Runs every task queued on the main looper, such as the ad stub's posted "no ad" answer, so a
     * test sees work the activities post instead of doing at once.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the gallery, clicks the tab and returns the tab's list. */
    private static RecyclerView openTab(int tab, int listId) {
        // setup() takes the activity through create, start and resume, and idle lets its posted
        // work finish before the ad card is checked.
        GalleryWhats gallery = Robolectric.buildActivity(GalleryWhats.class).setup().get();
        idle();
        assertEquals(View.GONE, gallery.findViewById(R.id.cv_native_ad).getVisibility());
        TabLayout tabs = gallery.findViewById(R.id.simpleTabLayout);
        // Clicking the tab's own view selects it as a tap would, and idle lets the tab load its
        // list before the list is looked up.
        tabs.getTabAt(tab).view.performClick();
        idle();
        return gallery.findViewById(listId);
    }

    private static Intent nextStarted(Activity activity) {
        // Removes and returns the oldest started intent not yet taken, or null when there is none,
        // so each call consumes one.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks the share button and returns the stream of the chooser's SEND intent. */
    private static Uri share(View button) {
        button.performClick();
        idle();
        Intent chooser = nextStarted((Activity) button.getContext());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void videoTabListsVideosAndOpensPlayer() throws IOException {
        File dir = folder("Whatsapp Video", "a.mp4", "b.txt");
        RecyclerView list = openTab(0, R.id.video_list);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent started = nextStarted((Activity) list.getContext());
        assertEquals(GalleryVideoPlayers.class.getName(), started.getComponent().getClassName());
        assertEquals(new File(dir, "a.mp4").getAbsolutePath(), started.getStringExtra("Vplay"));
    }

    @Test
    public void imageViewerOpensAtTappedImageSharesAndDeletes() throws IOException {
        File dir = folder("Whatsapp Images", "a.jpg", "b.jpeg", "c.png", "d.gif");
        RecyclerView list = openTab(1, R.id.imgGridRecyclerView);
        // The jpg, jpeg and png files are listed and the gif is not, giving 3.
        assertEquals(3, ImageRepository.images.size());
        list.getChildAt(1).performClick();
        Intent open = nextStarted((Activity) list.getContext());
        assertEquals(1, open.getIntExtra("Position", -1));

        GalleryImageViewers viewer = Robolectric.buildActivity(GalleryImageViewers.class, open).setup().get();
        idle();
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.view_pager)).getCurrentItem());
        // The name is read back from the list because the test does not fix the folder's listing
        // order.
        String name = ImageRepository.images.get(1).getName();
        assertEquals(PROVIDER + "Whatsapp%20Images/" + name, share(viewer.findViewById(R.id.share)).toString());

        // Deleting item 1 of 3 removes the file, leaves 2 items, restarts the viewer with Position
        // 1 and finishes this one.
        viewer.findViewById(R.id.delete).performClick();
        idle();
        assertFalse(new File(dir, name).exists());
        assertEquals(2, ImageRepository.images.size());
        assertEquals(1, nextStarted(viewer).getIntExtra("Position", -1));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void imageViewerDeleteOfMissingFileKeepsItem() throws IOException {
        File dir = folder("Whatsapp Images", "a.jpg");
        openTab(1, R.id.imgGridRecyclerView);
        // The file goes after the list is built, so the list still holds it while the delete finds
        // nothing on disk. The item stays and the viewer stays open.
        new File(dir, "a.jpg").delete();
        Intent open = new Intent().putExtra("Position", 0);
        GalleryImageViewers viewer = Robolectric.buildActivity(GalleryImageViewers.class, open).setup().get();
        viewer.findViewById(R.id.delete).performClick();
        assertEquals(1, ImageRepository.images.size());
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void gifViewerOpensAtTappedGifSharesAndDeletes() throws IOException {
        File dir = folder("Whatsapp Animated Gifs", "a.gif", "b.mp4", "c.png");
        RecyclerView list = openTab(2, R.id.gifGridRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        Intent open = nextStarted((Activity) list.getContext());
        assertEquals(1, open.getIntExtra("Position", -1));

        GalleryGifViewers viewer = Robolectric.buildActivity(GalleryGifViewers.class, open).setup().get();
        idle();
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.view_pager)).getCurrentItem());
        // The name comes from GifsFragment.items, while the count after the delete is checked on
        // GifsAdapter.items, a separate static list.
        String name = GifsFragment.items.get(1).getName();
        assertEquals(PROVIDER + "Whatsapp%20Animated%20Gifs/" + name, share(viewer.findViewById(R.id.share)).toString());

        viewer.findViewById(R.id.delete).performClick();
        // The file is already gone before idle, so the delete runs at once; only the list update
        // waits for idle.
        assertFalse(new File(dir, name).exists());
        idle();
        assertEquals(1, GifsAdapter.items.size());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void videoPlayerPlaysSharesAndDeletes() throws IOException {
        File video = new File(folder("Whatsapp Video", "a.mp4"), "a.mp4");
        // The player is opened directly, with the file path in "Vplay" and a "type" extra of 72.
        Intent open = new Intent().putExtra("Vplay", video.getAbsolutePath()).putExtra("type", 72);
        GalleryVideoPlayers player = Robolectric.buildActivity(GalleryVideoPlayers.class, open).setup().get();
        VideoView videoView = player.findViewById(R.id.myvideoview);
        assertEquals(video.getAbsolutePath(), shadowOf(videoView).getVideoPath());

        assertEquals(PROVIDER + "Whatsapp%20Video/a.mp4", share(player.findViewById(R.id.share)).toString());
        player.findViewById(R.id.delete).performClick();
        assertFalse(video.exists());
        assertEquals("Video Deleted Successfully....", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
    }

    @Test
    public void videoPlayerDeleteOfMissingFileSaysNotFound() {
        // A path with no file behind it: the delete shows the not-found toast and the player stays
        // open.
        Intent open = new Intent().putExtra("Vplay", "/gone/a.mp4");
        GalleryVideoPlayers player = Robolectric.buildActivity(GalleryVideoPlayers.class, open).setup().get();
        player.findViewById(R.id.delete).performClick();
        assertEquals("File Not Found....", ShadowToast.getTextOfLatestToast());
        assertFalse(player.isFinishing());
    }

    /** The documents list's row of the named file. */
    private static View documentRow(RecyclerView list, String name) {
        int i = 0;
        // A linear search of the static documents list. A name that is not there runs past the end
        // and throws IndexOutOfBoundsException, and a row not laid out yet gives a null holder.
        while (!DocumentsFragment.items.get(i).getName().equals(name)) {
            i++;
        }
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void documentsOpenShareAndDeleteAfterYes() throws IOException {
        File dir = folder("Whatsapp Documents", "a.pdf", "b.docx", "c.txt", "d.zip", "E.PDF");
        RecyclerView list = openTab(3, R.id.docGridRecyclerView);
        Activity gallery = (Activity) list.getContext();
        assertEquals(4, DocumentsFragment.items.size());
        View row = documentRow(list, "a.pdf");
        String path = new File(dir, "a.pdf").getAbsolutePath();
        String documents = PROVIDER + "Whatsapp%20Documents/";

        // Open starts ACTION_VIEW at the file's content URI with a MIME type matching its
        // extension and a read grant for that URI.
        row.findViewById(R.id.open).performClick();
        Intent view = nextStarted(gallery);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(documents + "a.pdf", view.getData().toString());
        assertEquals("application/pdf", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        assertEquals(documents + "a.pdf", share(row.findViewById(R.id.share)).toString());
        // nextStarted already took the chooser, so null here shows that the share button started
        // nothing else.
        assertNull(nextStarted(gallery));
        assertEquals(documents + "d.zip", share(documentRow(list, "d.zip").findViewById(R.id.share)).toString());
        // a name that no type in the list matches is still sent
        assertEquals(documents + "E.PDF", share(documentRow(list, "E.PDF").findViewById(R.id.share)).toString());

        documentRow(list, "d.zip").findViewById(R.id.open).performClick();
        assertEquals("application/zip", nextStarted(gallery).getType());

        // Kept to show that the delete replaces the list with a new object rather than removing
        // one entry in place.
        Object before = DocumentsFragment.items;
        row.findViewById(R.id.delete).performClick();
        // Delete first asks in a dialog; only the positive button removes the file, and idle lets
        // the list reload with 3 items.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(path).exists());
        assertNotSame(before, DocumentsFragment.items);
        assertEquals(3, DocumentsFragment.items.size());
    }

    @Test
    public void emptyFoldersShowEmptyNotices() throws IOException {
        // Each folder holds only a file that belongs to another tab, so all four lists stay empty.
        folder("Whatsapp Video", "a.jpg");
        folder("Whatsapp Images", "a.mp4");
        folder("Whatsapp Animated Gifs", "a.jpg");
        folder("Whatsapp Documents", "a.gif");
        int[][] tabs = {{R.id.video_list, R.id.nodata}, {R.id.imgGridRecyclerView, R.id.imgnodata},
                {R.id.gifGridRecyclerView, R.id.gifnodata}, {R.id.docGridRecyclerView, R.id.docnodata}};
        for (int i = 0; i < tabs.length; i++) {
            RecyclerView list = openTab(i, tabs[i][0]);
            assertEquals(0, list.getAdapter().getItemCount());
            // The empty notice is looked up through the list's parent, so it must sit in the same
            // parent as the list.
            assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(tabs[i][1]).getVisibility());
        }
    }
}
