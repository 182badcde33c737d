/*
 * Shows one QR scan result with its date, lets the user open it in a browser or share it as text,
 * and loads a native banner ad into the screen. onCreate binds the views, starts the ad load and
 * fills the result from the intent extras. A "Status" of "First" stamps the current date and
 * records the scan in ScanHistoryStore, while "Second" shows a URL and time supplied by the caller
 * without recording anything. The open and share actions both reread the text from resultView, so
 * whatever onCreate put there is what gets opened or shared.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.qrcode;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import history.ScanHistoryStore;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

/**
 * The activity is the click listener for the open button, the share button and the result text
 * itself; onClick routes each by view id.
 */
public class DisplayResultActivity extends AppCompatActivity implements View.OnClickListener {
    TextView resultView;
    TextView dateView;
    /**
     * Created in onCreate and written only when the status is "First", so revisiting a saved
     * result does not add a duplicate entry.
     */
    ScanHistoryStore scanHistory;

    LinearLayout openLinkButton, shareButton;

    /**
     * Decoded QR text from the "QRDetails" extra; read only on the "First" path.
     */
    String qrDetails;
    String resultText;

    /**
     * Decides which group of extras onCreate reads; it must be present in the extras.
     */
    String status;
    String time;
    String url;

    private LinearLayout adView;
    private NativeBannerAd bannerAd;
    private NativeAdLayout adContainer;

    /**
     * Rebuilds the ad view from scratch on each call: it unregisters the previous view, clears the
     * container and inflates a fresh layout, so repeated loads never stack layouts.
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
        // Index 0 puts the ad options view first in the just-cleared choices container.
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are registered as clickable; the icon view
        // is passed separately as the ad's icon.
        nativeAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * The placement id comes from a string resource, and loading is asynchronous, so the card's
     * visibility is set only from the listener callbacks below.
     */
    private void loadBannerAd() {
        bannerAd = new NativeBannerAd(this, getString(R.string.fb_banner_native));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("diversity", "onError: " + adError.getErrorMessage());
                CardView cv_native_ad = findViewById(R.id.cv_native_ad);
                // Hiding the whole card on failure avoids leaving an empty ad frame on screen.
                cv_native_ad.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("divrsity", "onAdLoaded: " + ad);
                CardView cv_native_ad = findViewById(R.id.cv_native_ad);
                cv_native_ad.setVisibility(View.VISIBLE);
                // Fills the view only for the ad object this activity currently holds, so a
                // callback for any other ad instance is ignored.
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
    public void onClick(View v) {
        // Tapping the result text behaves exactly like the open button.
        switch (v.getId()) {
            case R.id.open_qrlink:
                openResultLink();
                break;
            case R.id.share_qrlink:
                shareResult();
                break;
            case R.id.result_web:
                openResultLink();
                break;
            default:
                break;
        }
    }

    @SuppressLint("WrongConstant")
    private void openResultLink() {
        resultText = resultView.getText().toString();
        String firstLetter = String.valueOf(resultText.charAt(0));
        Log.d("MATCH LATTER IS", firstLetter);
        if (firstLetter.equals("h")) {
            Intent openurl = new Intent(Intent.ACTION_VIEW, Uri.parse(resultText));
            // NEW_TASK lets the browser start as its own task rather than inside this activity's
            // stack.
            openurl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The Chrome package is tried first; if it is missing, the package is cleared so the
            // system picks any handler, and a second failure is only logged.
            openurl.setPackage("com.android.chrome");
            try {
                startActivity(openurl);
            } catch (ActivityNotFoundException ex) {
                // Chrome browser presumably not installed so allow user to choose instead
                openurl.setPackage(null);
                try {
                    startActivity(openurl);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The query is encoded, so spaces, '&' or '#' in the text stay part of the search.
            Intent openurl = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com/#q=" + Uri.encode(resultText)));
            openurl.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            openurl.setPackage("com.android.chrome");
            try {
                startActivity(openurl);
            } catch (ActivityNotFoundException ex) {
                // Chrome browser presumably not installed so allow user to choose instead
                openurl.setPackage(null);
                try {
                    startActivity(openurl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shares the current result as plain text under a "QR Result" header line; the chooser is
     * always shown, even when only one app can receive it.
     */
    private void shareResult() {
        resultText = resultView.getText().toString();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // With this flag the share target is cleared from the task when the task is reset, so
        // returning to the app lands back on this screen.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_SUBJECT, "QR Reader Result");
        share.putExtra(Intent.EXTRA_TEXT, "QR Result \n" + resultText);
        startActivity(Intent.createChooser(share, "Share link!"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_result);
        adContainer = findViewById(R.id.native_banner_ad_container);
        // The ad load starts before the other views are bound; its callbacks only toggle the ad
        // card.
        loadBannerAd();
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        scanHistory = new ScanHistoryStore(this);
        resultView = findViewById(R.id.result_web);
        dateView = findViewById(R.id.date_time);
        openLinkButton = findViewById(R.id.open_qrlink);
        shareButton = findViewById(R.id.share_qrlink);
        openLinkButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        resultView.setOnClickListener(this);
        // Extras must be present, because the "Status" value is read without a fallback.
        Bundle extras = getIntent().getExtras();
        status = extras.getString("Status");
        if (status.equals("First")) {
            String qrType = extras.getString("Type");
            qrDetails = extras.getString("QRDetails");
            SpannableString content = new SpannableString(qrDetails);
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            resultView.setText(content + "");

            // The same formatted string is both shown and saved, so the history entry carries
            // exactly the date the user saw.
            DateFormat dateFormat = DateFormat.getDateTimeInstance();
            String date = dateFormat.format(new Date());
            dateView.setText(date);

            scanHistory.addScan(qrDetails, date);
        }
        // Two separate checks: a status other than "First" or "Second" leaves the result and date
        // views unfilled.
        if (status.equals("Second")) {
            url = extras.getString("URL");
            time = extras.getString("TIME");
            resultView.setText(url);
            dateView.setText(time);
        }
    }

}
