/*
 * Hub screen for the QR tools. It asks for camera and storage permissions, shows a Facebook native
 * banner ad and keeps an AdMob interstitial loading, and its three image buttons open the scanner,
 * the generator and the history list. After each button opens a screen, showInterstitialAd shows
 * the ad that onResume last requested, but only if it has finished loading. A scan started here
 * uses request code 101, and onActivityResult either forwards the scanned text to
 * DisplayResultActivity or shows an error dialog. The native ad goes from loadNativeAd through its
 * listener into populateNativeAd, which builds the ad view inside nativeAdContainer, so that field
 * must be set before loadNativeAd runs.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.qrcode;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

public class QrMainActivity extends AppCompatActivity {


    /**
     * Looked up in onCreate; each opens a different screen and then tries the interstitial.
     */
    ImageView qrGeneratorButton, startScanButton, historyButton;

    /**
     * The native ad most recently requested; onAdLoaded compares the loaded ad against it before
     * filling the container.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Host for the inflated ad layout; populateNativeAd empties it before every fill.
     */
    private NativeAdLayout nativeAdContainer;
    private LinearLayout nativeAdView;

    /**
     * Replaced on every onResume and set to null by its listener after the ad closes or fails to
     * load, so readers must check for null.
     */
    private InterstitialAd interstitialAd;

    /**
     * Creates a new interstitial for the ad unit id in resources and starts loading it. The
     * listener only clears the field on close or failure, so a shown ad is never shown twice and
     * the next onResume loads a new one.
     */
    private void loadInterstitialAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // After closing there is nothing left to show until onResume loads another ad.
                interstitialAd = null;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // A failed load leaves nothing to show; the error code is only logged.
                interstitialAd = null;
                Log.i("dsityadmobintr", "onAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.i("dsityadmobintr", "onAdLeftApplication: ");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Builds the ad view from fb_banner_native_ads and binds the loaded ad's text to it. The ad is
     * unregistered and the container emptied first, so a repeated fill does not stack layouts or
     * keep an old registration.
     */
    private void populateNativeAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        nativeAdContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflated without attaching so the cast applies to the layout's root LinearLayout, then
        // added by hand.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdContainer);
        // The options badge replaces whatever the choices container already held and sits at index
        // 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Only the title and the call-to-action button take taps; the icon view is passed to the
        // SDK on its own.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    private void checkPermissions() {
        // Runtime permission requests exist only from API 23, so older versions skip the request
        // and rely on install-time grants.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestCameraPermissions();
        }
    }


    /**
     * Requests a native banner ad. Its listener hides the ad card on error and, on load, shows the
     * card and fills it through populateNativeAd.
     */
    private void loadNativeAd() {
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_banner_native));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("diversity", "onError: " + adError.getErrorMessage());
                CardView cv_native_ad = findViewById(R.id.cv_native_ad);
                // GONE collapses the card, so a failed request leaves no empty slot in the layout.
                cv_native_ad.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("divrsity", "onAdLoaded: " + ad);
                CardView cv_native_ad = findViewById(R.id.cv_native_ad);
                // The card becomes visible before the identity check, so it is shown even when the
                // check below skips filling it.
                cv_native_ad.setVisibility(View.VISIBLE);
                // Skips any ad other than the one held in the field.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }

                populateNativeAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        nativeBannerAd.setAdListener(nativeAdListener);

        // Request an ad
        nativeBannerAd.loadAd();
    }

    /**
     * If any one of camera, write storage or read storage is missing, all three are requested
     * together with request code 0. The inner version check repeats the caller's guard because
     * Activity.requestPermissions exists only from API 23.
     */
    private void requestCameraPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        0);
            }
        }
    }

    /**
     * Does nothing unless an interstitial exists and has finished loading.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == 101 && data != null) {
                    String scanResult = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
                    Intent intent = new Intent(this, DisplayResultActivity.class);
                    intent.putExtra("QRDetails", scanResult);
                    intent.putExtra("Status", "First");
                    startActivity(intent);
             
                    Log.d("QRCScanner-QrMainActivity", "Have scan result in your app activity :" + scanResult);
             

            }
        } else {
            Log.d("QRCScanner-QrMainActivity", "COULD NOT GET A GOOD RESULT.");
            // A cancelled activity may return no intent, so there is nothing to inspect.
            if (data == null)
                return;

            String result = data.getStringExtra("com.blikoon.qrcodescanner.error_decoding_image");
            if (result != null) {
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle("Scan Error");
                alertDialog.setMessage("QR Code could not be scanned");
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                alertDialog.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrmain);

        // Assigned before loadNativeAd because the ad listener's populateNativeAd writes into this
        // container.
        nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        loadNativeAd();
 
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> onBackPressed());

 

        // Runs on every create; when all three permissions are already granted nothing is shown.
        checkPermissions();
        startScanButton = findViewById(R.id.start_scan);
        qrGeneratorButton = findViewById(R.id.qr_genrator);
        historyButton = findViewById(R.id.history);


        // While fragments are on the back stack the action bar shows a home indicator with the
        // menu drawable; nothing resets it when the stack empties again.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (QrMainActivity.this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    QrMainActivity.this.getSupportActionBar().setDisplayShowHomeEnabled(true);
                    QrMainActivity.this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
                    QrMainActivity.this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }
            }
        });

        startScanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               
                Intent i = new Intent(QrMainActivity.this,ScanActivity.class);
                // Code 101 is what onActivityResult checks for.
                startActivityForResult(i, 101);

                // Tried after each launch; without a loaded ad nothing appears.
                showInterstitialAd();

            }
        });

        qrGeneratorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(QrMainActivity.this, QRGenratorActivity.class));

                showInterstitialAd();

            }
        });

        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(QrMainActivity.this, ViewHistoryActivity.class));

                showInterstitialAd();

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        loadInterstitialAd(this);
    }
}
