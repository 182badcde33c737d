/*
 * For each menu button, the test clicks it, checks that the next started intent names the matching
 * screen, and builds that screen from the same intent to show it starts. buttons and screens are
 * parallel arrays, so entry i of one must match entry i of the other, and a new button needs an
 * entry in both.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.captions.Captionitem;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.qrcode.QrMainActivity;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.quickreply.QuickReplayActivity;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ss.ssAct.ActMainSS;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.whatsgallery.GalleryWhats;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ws.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartActiTest {

    @Test
    public void eachButtonOpensItsScreen() {
        StartActi menu = Robolectric.buildActivity(StartActi.class).setup().get();
        // Draining the looper here lets the menu's pending ad callback finish before the first
        // click.
        shadowOf(Looper.getMainLooper()).idle(); // the interstitial answers "no ad"
        int[] buttons = {R.id.whatsweb, R.id.directchat, R.id.statussaver, R.id.whatsgallery, R.id.captions,
                R.id.quickreply, R.id.qrcode};
        Class<?>[] screens = {MainActivity.class, DirectWhatsAct.class, ActMainSS.class, GalleryWhats.class,
                Captionitem.class, QuickReplayActivity.class, QrMainActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop turn sees only
            // the intent from its own click. A null here would fail on getComponent.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // the screen that the button opens starts from that intent
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Each screen is finished before the next iteration builds another.
            screen.finish();
        }
    }
}
