/*
 * Turns text typed by the user into a QR image, shows it, saves it as a JPEG under external
 * storage and lets the user share that file. The generate button rejects blank input, then starts
 * GenerateQrTask. That task shows a progress dialog, builds the bitmap in the background through
 * generateQrBitmap and, on the main thread, displays it, saves it with saveBitmap and shows or
 * hides the share button by whether a path came back. The bitmap and savedPath fields carry
 * results from the task to the share listener, so sharing depends on an earlier successful save. A
 * native banner ad loads in onCreate; its listener shows or hides the ad card and fills it through
 * populateAdView.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.qrcode;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

public class QRGenratorActivity extends AppCompatActivity {
    private ImageView qrImageView;
    /**
     * Written by doInBackground and read in onPostExecute; null there means encoding failed.
     */
    Bitmap bitmap;
    private ProgressDialog pDialog;
    private ImageView generateButton;
    private ImageView shareButton;
    private EditText qrInput;
    /**
     * Absolute path of the last saved JPEG, or "" when saving failed; it stays null until a
     * generation first completes.
     */
    String savedPath;

    private LinearLayout adView;
    private NativeBannerAd bannerAd;
    private NativeAdLayout adContainer;

    /**
     * Clears and reinflates the ad layout on each call, so a second loaded ad replaces the first
     * instead of adding to it.
     */
    private void populateAdView(NativeBannerAd nativeAd) {
        nativeAd.unregisterView();
        adContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads, adContainer, false);
        adContainer.addView(adView);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, adContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    private void loadBannerAd() {
        // The listener is attached before loadAd, so no result callback is missed.
        bannerAd = new NativeBannerAd(this, getString(R.string.fb_banner_native));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("diversity", "onError: " + adError.getErrorMessage());
                CardView cv_native_ad = findViewById(R.id.cv_native_ad);
                cv_native_ad.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("divrsity", "onAdLoaded: " + ad);
                CardView cv_native_ad = findViewById(R.id.cv_native_ad);
                cv_native_ad.setVisibility(View.VISIBLE);
                // Ignores callbacks for any ad other than the instance held in bannerAd.
                if (bannerAd == null || bannerAd != ad)
                    return;
                populateAdView(bannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        bannerAd.setAdListener(nativeAdListener);
        bannerAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrgenrator);
        adContainer = findViewById(R.id.native_banner_ad_container);
        loadBannerAd();
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // One dialog is created here and reused by every generation run.
        pDialog = new ProgressDialog(this);
        qrImageView = findViewById(R.id.iv);
        qrInput = findViewById(R.id.etqr);
        generateButton = findViewById(R.id.btn);

        shareButton = findViewById(R.id.share);

        generateButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                InputMethodManager manager = (InputMethodManager) getSystemService
                        (INPUT_METHOD_SERVICE);
                // The keyboard is hidden before validation, so it closes even when input is
                // rejected.
                manager.hideSoftInputFromWindow(generateButton.getWindowToken(), 0);
                // Only the emptiness check trims: "   " is rejected, but " a " is encoded with its
                // spaces kept.
                if (qrInput.getText().toString().trim().length() == 0) {
                    Toast.makeText(QRGenratorActivity.this, "Enter String!", Toast.LENGTH_SHORT).show();
                } else {
                    new GenerateQrTask().execute();
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The authority is the package name plus ".provider" and must match a FileProvider
                // declared for the app, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(QRGenratorActivity.this, getPackageName() + ".provider", new File(savedPath));

                Intent share = new Intent(Intent.ACTION_SEND);
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                // The MIME type matches the JPEG format saveBitmap writes.
                share.setType("image/jpeg");
                Log.e("AA", "QR Path = " + uri);
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share Image Using"));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A new instance is created per click, since an AsyncTask can be executed only once.
     */
    private class GenerateQrTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Reads the EditText from the background thread; a failed encode leaves no bitmap.
                bitmap = generateQrBitmap(qrInput.getText().toString());
            } catch (WriterException e) {
                e.printStackTrace();
                bitmap = null;
            }
            return null;
        }

        @SuppressLint("WrongConstant")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is dismissed before the result is checked, so it closes on both failure
            // and success.
            pDialog.dismiss();
            if (bitmap == null) {
                Toast.makeText(QRGenratorActivity.this, "QR Code could not be generated!", Toast.LENGTH_SHORT).show();
                return;
            }
            qrImageView.setImageBitmap(bitmap);

            // Runs on the main thread after generation; an empty path means the file was not
            // written, so there is nothing to share.
            savedPath = saveBitmap(bitmap);
            if (savedPath.isEmpty()) {
                shareButton.setVisibility(View.GONE);
                Toast.makeText(QRGenratorActivity.this, "QR Code could not be saved!", Toast.LENGTH_SHORT).show();
                return;
            }
            shareButton.setVisibility(View.VISIBLE);

            Toast.makeText(QRGenratorActivity.this, "QRCode saved to -> " + savedPath, Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("QR Code Generating ...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Cancelling only closes the dialog; no cancel listener is set, so the task still runs
            // and posts its result.
            pDialog.setCancelable(true);
            pDialog.show();
        }
    }

    /**
     * Asks ZXing for a 500x500 QR matrix with default hints and maps each module to a pixel
     * colour. An IllegalArgumentException from encoding yields null, while a WriterException is
     * passed to the caller; GenerateQrTask treats both as failure.
     */
    private Bitmap generateQrBitmap(String qrInputText) throws WriterException {
        Bitmap bitmap;
        MultiFormatWriter qrCodeWriter = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = qrCodeWriter.encode(qrInputText, BarcodeFormat.QR_CODE, 500, 500, null);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // Pixels are stored row by row: with width 500, the module at x=3, y=2 lands at index
            // 2*500+3 = 1003.
            int[] pixels = new int[width * height];
            for (int y_coordinate = 0; y_coordinate < height; y_coordinate++) {
                int offset = y_coordinate * width;
                for (int x_coordinate = 0; x_coordinate < width; x_coordinate++) {
                    // Set modules take R.color.black and clear ones R.color.white, looked up once
                    // per pixel.
                    pixels[offset + x_coordinate] = bitMatrix.get(x_coordinate, y_coordinate) ? getResources().getColor(R.color.black) : getResources().getColor(R.color.white);
                }
            }
            // ARGB_4444 uses two bytes per pixel, half of ARGB_8888; the image is later saved as
            // JPEG anyway.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            // The stride is fixed at 500, the width requested from the encoder.
            bitmap.setPixels(pixels, 0, 500, 0, 0, width, height);
        } catch (IllegalArgumentException e) {
            return null;
        }
        return bitmap;
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 in memory first, then writes those bytes to a
     * "QR Code Generator" folder under the external storage root, in a file named by the current
     * time in milliseconds. It returns the file's absolute path, or "" after an IOException, which
     * is what onPostExecute checks.
     */
    public String saveBitmap(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        String storageRoot = String.valueOf(Environment
                .getExternalStorageDirectory());
        File fileDir = new File(storageRoot + "/QR Code Generator");
        // mkdirs is called only when the folder is absent, and creates any missing parent folders
        // as well.
        if (!fileDir.exists()) {
            Log.d("dirrrrrr", "" + fileDir.mkdirs());
            fileDir.mkdirs();
        }

        try {
            // Naming by millisecond keeps successive saves apart; two saves in the same
            // millisecond would share one name, and the stream then overwrites the file.
            long currentTimeStamps = Calendar.getInstance().getTimeInMillis();
            File file = new File(fileDir, currentTimeStamps
                    + ".jpg");
            file.createNewFile();
            FileOutputStream fo = new FileOutputStream(file);
            fo.write(bytes.toByteArray());
            // The media scan is requested so gallery apps can list the new image; it runs
            // asynchronously and its completion is not awaited.
            MediaScannerConnection.scanFile(this,
                    new String[]{file.getPath()},
                    new String[]{"image/jpeg"}, null);
            fo.close();
            Log.d("TAG", "File Saved::--->" + file.getAbsolutePath());

            return file.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // An empty string, not null, signals failure so that callers can test it with isEmpty.
        return "";
    }
}
