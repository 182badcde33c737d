/*
 * These tests cover the QR feature: the home screen's three buttons, the handling of scanner
 * results, the result screen's open and share actions, the generator's encode, save and share
 * path, and the scan history list. The helpers open() and click() build a screen or press a view
 * and then drain the main looper, so posted work has run before the assertions.
 * DisplayResultActivity is opened in two modes. "Status" "First" with "QRDetails" is a fresh scan,
 * and "Second" with "URL" and "TIME" is a saved one.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import history.ScanHistoryStore;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {

    /**
     * A null intent is allowed here; Robolectric then builds a default one.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * This opens the result screen in the saved-scan mode "Second", with a fixed time of "t".
     */
    private static DisplayResultActivity result(String url) {
        Intent intent = new Intent().putExtra("Status", "Second").putExtra("URL", url).putExtra("TIME", "t");
        return open(DisplayResultActivity.class, intent);
    }

    /**
     * getNextStartedActivity removes what it returns, so the caller gets only what this click
     * started, or null if nothing was started.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeButtonsOpenScannerGeneratorAndHistory() {
        QrMainActivity activity = open(QrMainActivity.class, null);
        activity.findViewById(R.id.start_scan).performClick();
        // The scanner is started for a result with request code 101, which is the code its reply
        // comes back under.
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(101, scan.requestCode);
        assertEquals(QRGenratorActivity.class.getName(), click(activity, R.id.qr_genrator).getComponent().getClassName());
        assertEquals(ViewHistoryActivity.class.getName(), click(activity, R.id.history).getComponent().getClassName());
    }

    @Test
    public void scannerResultOpensResultScreen() {
        QrMainActivity activity = open(QrMainActivity.class, null);
        activity.findViewById(R.id.start_scan).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        // The scanner's reply is handed back under the library's result key. The screen must
        // forward the text as QRDetails with Status "First".
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("com.blikoon.qrcodescanner.got_qr_scan_relult", "http://a.b"));
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayResultActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("http://a.b", shown.getStringExtra("QRDetails"));
        assertEquals("First", shown.getStringExtra("Status"));
    }

    @Test
    public void decodingErrorShowsScanError() {
        QrMainActivity activity = open(QrMainActivity.class, null);
        activity.findViewById(R.id.start_scan).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        // RESULT_CANCELED with the decoding error key takes the error path, which shows a "Scan
        // Error" dialog instead of starting a screen.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_CANCELED,
                new Intent().putExtra("com.blikoon.qrcodescanner.error_decoding_image", "bad"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Scan Error", shadowOf(dialog).getTitle());
    }

    @Test
    public void scanOpensResultScreenWithType() {
        ScanActivity activity = open(ScanActivity.class, null);
        // handleResult is called directly with a ZXing Result, so no camera is involved. The
        // barcode format decides the Type extra: QR_CODE gives "QR", and EAN_13 below gives
        // "BARCODE".
        activity.handleResult(new Result("http://a.b", null, null, BarcodeFormat.QR_CODE));
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayResultActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("http://a.b", shown.getStringExtra("QRDetails"));
        assertEquals("First", shown.getStringExtra("Status"));
        assertEquals("QR", shown.getStringExtra("Type"));
        activity.handleResult(new Result("4006381333931", null, null, BarcodeFormat.EAN_13));
        assertEquals("BARCODE", shadowOf(activity).getNextStartedActivity().getStringExtra("Type"));
    }

    @Test
    public void scanShowsTextAndDateAndGoesToHistory() {
        // Opening in "First" mode records the scan. The history screen opened next must list this
        // text at index 0 with the same date string the result screen showed.
        DisplayResultActivity shown = open(DisplayResultActivity.class, new Intent()
                .putExtra("Status", "First").putExtra("QRDetails", "http://a.b").putExtra("Type", "QR"));
        assertEquals("http://a.b", ((TextView) shown.findViewById(R.id.result_web)).getText().toString());
        String date = ((TextView) shown.findViewById(R.id.date_time)).getText().toString();
        assertFalse(date.isEmpty());

        ViewHistoryActivity history = open(ViewHistoryActivity.class, null);
        ListView list = history.findViewById(R.id.scan_history);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("http://a.b", list.getAdapter().getItem(0));
        // scanTimes is a static list on ViewHistoryActivity, read here after the history screen
        // has filled it.
        assertEquals(date, ViewHistoryActivity.scanTimes.get(0));
    }

    @Test
    public void openLinkUsesChromeAndShareStartsChooser() {
        DisplayResultActivity activity = result("http://a.b");
        // An http link is sent to Chrome by package name. checkActivities is off in this test, so
        // the intent is recorded even though nothing resolves it.
        Intent view = click(activity, R.id.open_qrlink);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://a.b"), view.getData());
        assertEquals("com.android.chrome", view.getPackage());

        Intent chooser = click(activity, R.id.share_qrlink);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The shared text is "QR Result ", then a newline, then the scanned text.
        assertEquals("QR Result \nhttp://a.b", share.getStringExtra(Intent.EXTRA_TEXT));

        Intent search = click(result("world"), R.id.open_qrlink);
        assertEquals(Uri.parse("http://www.google.com/#q=world"), search.getData());
    }

    @Test
    public void openLinkWithoutChromeUsesAnyBrowser() {
        DisplayResultActivity activity = result("http://a.b");
        // With checkActivities on, an intent that nothing handles throws instead of being
        // recorded. Only the fake browser below handles http, so the Chrome intent fails and the
        // screen retries without a package.
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("http");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        Intent view = click(activity, R.id.open_qrlink);
        assertEquals(Uri.parse("http://a.b"), view.getData());
        // With no package set, any browser that answers http may take the intent.
        assertNull(view.getPackage());
        // text that only starts with "h" has no handler at all: nothing opens and the screen stays
        assertNull(click(result("hello"), R.id.open_qrlink));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void generatorWritesReadableQrAndSharesIt() throws Exception {
        // This makes AsyncTask work run inline, so generating and saving finish within the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        QRGenratorActivity activity = open(QRGenratorActivity.class, null);
        ((EditText) activity.findViewById(R.id.etqr)).setText("hello qr");
        // Generating a code starts no activity, so click returns null.
        assertNull(click(activity, R.id.btn));
        assertNotNull(((ImageView) activity.findViewById(R.id.iv)).getDrawable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share).getVisibility());

        // Exactly one file must be written to that folder under external storage.
        File[] files = new File(Environment.getExternalStorageDirectory(), "QR Code Generator").listFiles();
        assertEquals(1, files.length);
        byte[] bytes = Files.readAllBytes(files[0].toPath());
        Bitmap jpeg = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        int[] pixels = new int[jpeg.getWidth() * jpeg.getHeight()];
        jpeg.getPixels(pixels, 0, jpeg.getWidth(), 0, 0, jpeg.getWidth(), jpeg.getHeight());
        // The saved JPEG is decoded back with ZXing. The code must survive JPEG compression and
        // still read as the input text.
        RGBLuminanceSource source = new RGBLuminanceSource(jpeg.getWidth(), jpeg.getHeight(), pixels);
        assertEquals("hello qr", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());

        // FileProvider caches its roots statically, but each test has its own storage folder
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // click returns the chooser, and its EXTRA_INTENT is the share intent.
        Intent share = click(activity, R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        // FileProvider builds this URI from the authority packageName.provider and the
        // external_files root, escaping the space in the folder name as %20.
        assertEquals("content://" + activity.getPackageName() + ".provider/external_files/QR%20Code%20Generator/" + files[0].getName(),
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void generatorOffersNoShareWhenTheCodeIsNotMadeOrNotSaved() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        QRGenratorActivity activity = open(QRGenratorActivity.class, null);
        EditText text = activity.findViewById(R.id.etqr);
        // more text than a QR code holds
        text.setText("a".repeat(3000));
        click(activity, R.id.btn);
        assertEquals("QR Code could not be generated!", ShadowToast.getTextOfLatestToast());
        // After a failure the share button stays hidden, and each failure has its own toast.
        assertEquals(View.GONE, activity.findViewById(R.id.share).getVisibility());

        // a file stands where the folder should be, so the code cannot be saved
        new File(Environment.getExternalStorageDirectory(), "QR Code Generator").createNewFile();
        text.setText("hello qr");
        click(activity, R.id.btn);
        assertEquals("QR Code could not be saved!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.share).getVisibility());
    }

    @Test
    public void generatorRejectsBlankText() {
        QRGenratorActivity activity = open(QRGenratorActivity.class, null);
        ((EditText) activity.findViewById(R.id.etqr)).setText("  ");
        // Two spaces are rejected the same way as empty text.
        click(activity, R.id.btn);
        assertEquals("Enter String!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.share).getVisibility());
    }

    @Test
    public void historyListsOpensAndRemovesScans() {
        // With no saved scans, the list is hidden.
        ListView empty = open(ViewHistoryActivity.class, null).findViewById(R.id.scan_history);
        assertEquals(View.GONE, empty.getVisibility());

        // The store writes the history that the screen reads. The screen is opened again so it
        // loads the two new entries.
        ScanHistoryStore store = new ScanHistoryStore(empty.getContext());
        store.addScan("http://a.b", "t1");
        store.addScan("hello", "t2");
        ViewHistoryActivity activity = open(ViewHistoryActivity.class, null);
        ListView list = activity.findViewById(R.id.scan_history);
        assertEquals(2, list.getAdapter().getCount());

        // Position 1 is "hello", the second scan added, so entries keep insertion order.
        // Saved-scan mode passes URL and TIME, not QRDetails.
        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Second", opened.getStringExtra("Status"));
        assertEquals("hello", opened.getStringExtra("URL"));
        assertEquals("t2", opened.getStringExtra("TIME"));

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Remove", dialog.getItems()[0]);
        dialog.clickOnItem(0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("hello", list.getAdapter().getItem(0));
        // After the removal, position 0 maps to "t2", so the times list shifted along with the
        // texts.
        list.performItemClick(null, 0, 0);
        assertEquals("t2", shadowOf(activity).getNextStartedActivity().getStringExtra("TIME"));
        // Reloading from the store refills the static urlHistory, which shows the removal was
        // saved and not only made in memory.
        store.loadHistory();
        assertEquals("[hello]", ViewHistoryActivity.urlHistory.toString());
    }
}
