/*
 * These Robolectric tests drive the direct chat screen by filling in the country picker, number
 * and message fields and clicking its buttons. Each test then checks what follows: the intent that
 * was started, the error on the field, or the toast. Every test starts from a fresh activity built
 * by open().
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DirectWhatsActTest {

    /**
     * setup() runs create, start and resume. Idling the main looper then runs whatever was posted
     * during them, such as the ad callback, before any assertion.
     */
    private DirectWhatsAct open() {
        DirectWhatsAct activity = Robolectric.buildActivity(DirectWhatsAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void sendOpensChatWithCountryCodeNumberAndEncodedMessage() {
        DirectWhatsAct activity = open();
        // the ad stand-in answers "no ad": the card is hidden
        assertEquals(View.GONE, activity.findViewById(R.id.cv_native_ad).getVisibility());
        // This registers a fake activity that answers ACTION_VIEW on the whatsapp scheme. The send
        // intent therefore resolves instead of ending at the install toast.
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("whatsapp");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);

        ((CountryCodePicker) activity.findViewById(R.id.CodePicker)).setCountryForNameCode("IN");
        ((EditText) activity.findViewById(R.id.number)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.messagetxt)).setText("hi there & bye");
        activity.findViewById(R.id.sendWhatsapp).performClick();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        // Worked example: country code 91 for IN plus 9876543210 gives phone=919876543210. The
        // message is form-encoded, with spaces as + and & as %26, and comes before the phone
        // parameter.
        assertEquals(Uri.parse("whatsapp://send/?text=hi+there+%26+bye&phone=919876543210"), sent.getData());
    }

    @Test
    public void emptyNumberSetsErrorAndSendsNothing() {
        DirectWhatsAct activity = open();
        EditText number = activity.findViewById(R.id.number);
        // With the number left empty, the click stops at validation: the field gets an error and
        // no activity is started.
        activity.findViewById(R.id.sendWhatsapp).performClick();
        assertEquals("Please enter number", String.valueOf(number.getError()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void missingWhatsAppShowsToast() {
        DirectWhatsAct activity = open();
        // checkActivities(true) makes startActivity fail for intents that nothing resolves. No
        // whatsapp handler is registered in this test, so the screen ends at its install toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        ((EditText) activity.findViewById(R.id.number)).setText("5551234");
        activity.findViewById(R.id.sendWhatsapp).performClick();
        assertEquals("Please install WhatsApp", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearButtonEmptiesMessage() {
        DirectWhatsAct activity = open();
        EditText message = activity.findViewById(R.id.messagetxt);
        message.setText("hello");
        // The clear button sets the message text to the empty string.
        activity.findViewById(R.id.removemsg).performClick();
        assertEquals("", message.getText().toString());
    }
}
