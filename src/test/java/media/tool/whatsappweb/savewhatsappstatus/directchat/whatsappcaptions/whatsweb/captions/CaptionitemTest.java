/*
 * In the captions flow, the category grid starts Captionstatus with the tapped position in the
 * extra "P". The list screen then shows that category's string array, with copy and share buttons
 * on each row. openLove drives the grid and returns the list screen, which both tests start from.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.captions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

@RunWith(RobolectricTestRunner.class)
public class CaptionitemTest {

    /** Taps category 7 ("love") on the grid and opens the screen it starts. */
    private Captionstatus openLove() {
        Captionitem grid = Robolectric.buildActivity(Captionitem.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, grid.findViewById(R.id.cv_native_ad).getVisibility());
        GridView gridView = grid.findViewById(R.id.simpleGridView);
        // performItemClick takes a view, a position and an id. All three point at 7, so the
        // listener gets 7 whichever value it reads.
        gridView.performItemClick(gridView.getChildAt(7), 7, 7);
        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(Captionstatus.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of matching a real position.
        assertEquals(7, started.getIntExtra("P", -1));
        Captionstatus list = Robolectric.buildActivity(Captionstatus.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void categoryOpensItsCaptions() {
        ListView listView = openLove().findViewById(R.id.simpleListView);
        String[] love = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.s_love);
        // The adapter must show every entry of R.array.s_love, one row each.
        assertEquals(love.length, listView.getAdapter().getCount());
        // Row 0 must hold the first string of the array, so rows keep the array's order.
        assertEquals(love[0], ((TextView) listView.getChildAt(0).findViewById(R.id.captionText)).getText().toString());
    }

    @Test
    public void rowCopiesAndShares() {
        ListView listView = openLove().findViewById(R.id.simpleListView);
        View row = listView.getChildAt(1);
        String caption = ((TextView) row.findViewById(R.id.captionText)).getText().toString();
        Context app = RuntimeEnvironment.getApplication();

        row.findViewById(R.id.copyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item must hold exactly the text of the row that was clicked.
        assertEquals(caption, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.shareButton).performClick();
        // The chooser is read from the application's record of started activities, and its
        // NEW_TASK flag is checked next.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(caption, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
