/*
 * Shows the caption categories as a grid of icons and names, and opens the caption list for the
 * tapped category. Two parallel arrays feed the grid adapter. A tap passes the category's name,
 * icon and index to Captionstatus, which picks its strings by that index. A Facebook native banner
 * is loaded once in onCreate and filled by populateAdView. An AdMob interstitial is loaded again
 * in every onResume and shown, if ready, right after a category screen is launched.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.captions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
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
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

public class Captionitem extends AppCompatActivity {

    /**
     * There are 13 entries, and their order is the index Captionstatus maps to its string arrays:
     * position 0 is "best" and position 12 is "song".
     */
    String[] captionNames = {
            "best",
            "clever",
            "cool",
            "cute",
            "fitness",
            "funny",
            "life",
            "love",
            "motivation",
            "sad",
            "savage",
            "selfie",
            "song"
    };

    /**
     * Parallel to captionNames: entry i is the icon for name i, so both arrays must keep the same
     * length and order.
     */
    int[] captionIcons = {
            R.drawable.ic_best,
            R.drawable.ic_clever,
            R.drawable.ic_cool,
            R.drawable.ic_cute,
            R.drawable.ic_fitness,
            R.drawable.ic_funny,
            R.drawable.ic_life,
            R.drawable.ic_love,
            R.drawable.ic_motivation,
            R.drawable.ic_sad,
            R.drawable.ic_savage,
            R.drawable.ic_selfie,
            R.drawable.ic_song
    };

    GridView gridView;
    private NativeAdLayout adContainer;
    private LinearLayout adLayout;
    private NativeBannerAd nativeAd;
    /**
     * An AdMob interstitial, unlike the Facebook native banner used for the banner slot.
     */
    private InterstitialAd interstitialAd;
    /**
     * Loads an AdMob interstitial. The field is cleared on load failure and in onAdClosed, so
     * showInterstitialAd then skips it until the next onResume reload.
     */
    private void loadInterstitialAd(final Context context) {
        // Each call puts a new ad object in the field, so the ad a tap can show is always the
        // latest one loaded.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        // The ad is requested with a default, empty AdRequest.
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                interstitialAd = null;
                // The error code is only logged. A new attempt comes only from the next onResume.
                Log.i("dsityadmobintr", "onAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAd = null;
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
     * Clears the old registration and the container before inflating, so each call leaves exactly
     * one ad layout with fresh click bindings.
     */
    private void populateAdView(NativeBannerAd nativeAd) {
        nativeAd.unregisterView();
        adContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(Captionitem.this);
        adLayout = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads, adContainer, false);
        adContainer.addView(adLayout);

        RelativeLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Captionitem.this, nativeAd, adContainer);
        adChoicesContainer.removeAllViews();
        // The container is emptied first, so the options view added at index 0 is its only child.
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = adLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // The button is hidden with INVISIBLE when the ad has no call to action, so its space
        // stays reserved.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Only the title and the button were added as clickable views. The icon is registered as
        // the ad's icon.
        nativeAd.registerViewForInteraction(adLayout, nativeAdIcon, clickableViews);
    }

    private void loadNativeAd() {

        // The placement ID comes from a string resource, and the new ad object replaces the field.
        nativeAd = new NativeBannerAd(this, getString(R.string.fb_banner_native));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("diversity", "onError: " + error.getErrorMessage());

                CardView adCardView = findViewById(R.id.cv_native_ad);
                // A failed load removes the ad card from the layout with GONE.
                adCardView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("divrsity", "onAdLoaded: " + ad);

                CardView adCardView = findViewById(R.id.cv_native_ad);
                adCardView.setVisibility(View.VISIBLE);
                // The views are filled only when the callback's ad is the same object as the one
                // held in nativeAd.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                populateAdView(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        nativeAd.setAdListener(nativeAdListener);
        // The load is asynchronous. populateAdView runs later, from onAdLoaded.
        nativeAd.loadAd();
    }

    private void showInterstitialAd() {
        // Shows only when the ad exists and isLoaded() is true. Otherwise nothing happens.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captionitem);

        // The container must be found before loadNativeAd, because populateAdView adds the
        // inflated layout to it.
        adContainer = findViewById(R.id.native_banner_ad_container);

        loadNativeAd();

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        gridView = findViewById(R.id.simpleGridView);
        // The adapter receives both parallel arrays, which must stay the same length.
        GridLogoAdapter iconAdapter = new GridLogoAdapter(getApplicationContext(), captionNames, captionIcons);
        gridView.setAdapter(iconAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // "image" carries the category name, "icon" the drawable resource ID, and "P" the
                // index Captionstatus uses to choose its caption array. For example, tapping the
                // fourth cell sends P = 3, which maps to the cute captions.
                Intent intent = new Intent(Captionitem.this, Captionstatus.class);
                intent.putExtra("image", captionNames[position]);
                intent.putExtra("icon", captionIcons[position]);
                intent.putExtra("P", position);
                startActivity(intent);
                // The ad is tried only after the caption screen has been launched, so a missing ad
                // does not block navigation.
                showInterstitialAd();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return, so an ad that was shown or failed to load is
        // replaced by a new load.
        loadInterstitialAd(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the native banner before the activity goes away.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }


}
