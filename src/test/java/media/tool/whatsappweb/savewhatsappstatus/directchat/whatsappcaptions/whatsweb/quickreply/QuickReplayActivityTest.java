/*
 * Checks under Robolectric that the quick-reply screen lists every string of the quick_replies
 * array, and that a row's buttons act on that row's own text. Copy puts the text on the clipboard,
 * and share starts a chooser whose wrapped send intent carries it.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.quickreply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

@RunWith(RobolectricTestRunner.class)
public class QuickReplayActivityTest {

    @Test
    public void replyIsCopiedAndShared() {
        QuickReplayActivity activity = Robolectric.buildActivity(QuickReplayActivity.class).setup().get();
        Context app = RuntimeEnvironment.getApplication();
        String[] replies = app.getResources().getStringArray(R.array.quick_replies);
        ListView listView = activity.findViewById(R.id.simpleListView);
        assertEquals(replies.length, listView.getAdapter().getCount());
        // Row 1 is used so that matching replies[1] shows the buttons read their own row rather
        // than the first one; this needs at least two replies already laid out by setup.
        View row = listView.getChildAt(1);

        row.findViewById(R.id.copyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(replies[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent is the chooser, so the real send intent is read from its EXTRA_INTENT
        // extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(replies[1], send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
