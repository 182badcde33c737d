/*
 * Acts as a full-screen menu in which each of seven image buttons opens one feature screen and
 * then tries to show a Facebook interstitial. loadInterstitialAd starts a new load in every
 * onResume. showInterstitialAd shows the ad only once that load has finished and otherwise just
 * logs, and onDestroy releases the last ad. Because loading is asynchronous, a tap that comes
 * before the load callback finds no ready ad and opens the screen without one.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.captions.Captionitem;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.qrcode.QrMainActivity;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.quickreply.QuickReplayActivity;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ss.ssAct.ActMainSS;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.whatsgallery.GalleryWhats;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ws.MainActivity;

public class StartActi extends AppCompatActivity {
    /**
     * Null until the first onResume. showInterstitialAd checks for null before using it.
     */
    private InterstitialAd interstitialAd;

    /**
     * Creates a fresh interstitial each time, destroying the one it replaces. It is called from
     * onResume, so the ad reloads after every return to this screen.
     */
    public void loadInterstitialAd(final Context context) {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // The ad is built with the passed context, but the placement ID comes from this activity's
        // resources.
        interstitialAd = new InterstitialAd(context, getResources().getString(R.string.fbinterstitial));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The callbacks only log and change no state, so showInterstitialAd relies on
                // isAdLoaded alone to decide.
                Log.e("FB", "failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FB", "loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();
    }

    /**
     * All seven buttons follow the same pattern in onCreate: launch the target screen, then try to
     * show the ad.
     */
    ImageView webButton, directChatButton, statusSaverButton, galleryButton, captionsButton, quickReplyButton, qrCodeButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() after super closes the menu whatever the back handling in super did.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing FLAG_FULLSCREEN as both value and mask hides the status bar for this window. It
        // is set before setContentView.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_card);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        webButton = findViewById(R.id.whatsweb);
        directChatButton = findViewById(R.id.directchat);
        statusSaverButton = findViewById(R.id.statussaver);
        galleryButton = findViewById(R.id.whatsgallery);
        captionsButton = findViewById(R.id.captions);
        quickReplyButton = findViewById(R.id.quickreply);
        qrCodeButton = findViewById(R.id.qrcode);

        webButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad is requested only after the target screen has been launched, so the
                // navigation happens whether or not an ad is ready.
                startActivity(new Intent(StartActi.this, MainActivity.class));
                showInterstitialAd();
            }
        });

        directChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartActi.this, DirectWhatsAct.class));
                showInterstitialAd();
            }
        });

        statusSaverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartActi.this, ActMainSS.class));
                showInterstitialAd();
            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartActi.this, GalleryWhats.class));
                showInterstitialAd();
            }
        });

        captionsButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartActi.this, Captionitem.class));
                showInterstitialAd();
            }
        });

        quickReplyButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartActi.this, QuickReplayActivity.class));
                showInterstitialAd();
            }
        });

        qrCodeButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartActi.this, QrMainActivity.class));
                showInterstitialAd();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The last ad is released here; each earlier one was destroyed in loadInterstitialAd.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadInterstitialAd(this);
    }

    /**
     * When the ad is missing or still loading, this only logs. A shown ad is not replaced until
     * the next onResume starts a new load.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            Log.e("FB", "wasn't loaded");
        }
    }
}
