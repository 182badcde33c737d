/*
 * Lists the captions of one category, chosen by the index that Captionitem put in the "P" extra,
 * with a Facebook native banner loaded on the same screen. onCreate starts the ad load, maps the
 * index to one of thirteen string-array resources, and hands the strings to CopyShareAdapter for
 * the list view. The ad callbacks hide the ad card on error, or fill it through populateAdView
 * once the ad has loaded.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.captions;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import java.util.ArrayList;
import java.util.List;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

public class Captionstatus extends AppCompatActivity {


    /**
     * Set once in onCreate from the index. It stays null when the index is outside 0 to 12.
     */
    String[] captionTexts;
    ListView listView;
    /**
     * The category index from the intent, in Captionitem's order from 0 to 12.
     */
    int position;
    private NativeAdLayout adContainer;
    private LinearLayout adLayout;
    /**
     * Held so onAdLoaded can check that its callback belongs to this ad before filling the views.
     */
    private NativeBannerAd nativeAd;

    /**
     * Each call detaches the ad and empties the container first, so old views and click bindings
     * do not pile up.
     */
    private void populateAdView(NativeBannerAd nativeAd) {
        nativeAd.unregisterView();
        adContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(Captionstatus.this);
        adLayout = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads, adContainer, false);
        adContainer.addView(adLayout);

        RelativeLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Captionstatus.this, nativeAd, adContainer);
        adChoicesContainer.removeAllViews();
        // Because the options container was emptied just before, the view added at index 0 is its
        // only child.
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = adLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad offers no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Only the title and the button respond to clicks. The icon is passed as the ad's icon
        // view.
        nativeAd.registerViewForInteraction(adLayout, nativeAdIcon, clickableViews);
    }

    private void loadNativeAd() {

        // The placement ID comes from a string resource. The ad loads asynchronously and reports
        // back through the listener.
        nativeAd = new NativeBannerAd(this, getString(R.string.fb_banner_native));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("diversity", "onError: " + error.getErrorMessage());

                CardView adCardView = findViewById(R.id.cv_native_ad);
                // On error the whole ad card is hidden with GONE, so the list gets that space.
                adCardView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("divrsity", "onAdLoaded: " + ad);

                CardView adCardView = findViewById(R.id.cv_native_ad);
                adCardView.setVisibility(View.VISIBLE);
                // Returns without filling the views when the loaded ad is not the object held in
                // nativeAd.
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
        nativeAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captionstatus);

        // Looked up before loadNativeAd so the container exists when populateAdView runs.
        adContainer = findViewById(R.id.native_banner_ad_container);

        loadNativeAd();

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        Intent intent = getIntent();
        // A missing extra defaults to 0, which shows the "best" captions.
        position = intent.getIntExtra("P", 0);

        // Each branch pairs an index with the array of the same category name in Captionitem; for
        // example, P = 9 loads s_sad. Reordering the categories there needs the same change here.
        if (position == 0) {
            captionTexts = getResources().getStringArray(R.array.s_best);
        } else if (position == 1) {
            captionTexts = getResources().getStringArray(R.array.s_clever);
        } else if (position == 2) {
            captionTexts = getResources().getStringArray(R.array.s_cool);
        } else if (position == 3) {
            captionTexts = getResources().getStringArray(R.array.s_cute);
        } else if (position == 4) {
            captionTexts = getResources().getStringArray(R.array.s_fitness);
        } else if (position == 5) {
            captionTexts = getResources().getStringArray(R.array.s_funny);
        } else if (position == 6) {
            captionTexts = getResources().getStringArray(R.array.s_life);
        } else if (position == 7) {
            captionTexts = getResources().getStringArray(R.array.s_love);
        } else if (position == 8) {
            captionTexts = getResources().getStringArray(R.array.s_motivation);
        } else if (position == 9) {
            captionTexts = getResources().getStringArray(R.array.s_sad);
        } else if (position == 10) {
            captionTexts = getResources().getStringArray(R.array.s_savage);
        } else if (position == 11) {
            captionTexts = getResources().getStringArray(R.array.s_selfie);
        } else if (position == 12) {
            captionTexts = getResources().getStringArray(R.array.s_song);
        }

        listView = findViewById(R.id.simpleListView);
        // The adapter receives whichever array the chain above selected.
        CopyShareAdapter stringAdapter = new CopyShareAdapter(getApplicationContext(), captionTexts);
        listView.setAdapter(stringAdapter);
    }
}
