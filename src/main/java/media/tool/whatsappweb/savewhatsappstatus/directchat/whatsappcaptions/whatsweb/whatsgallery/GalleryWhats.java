/*
 * Hosts a four-tab gallery screen that swaps one fragment at a time into a frame for videos,
 * images, GIFs and documents, and shows a native banner ad. onCreate starts the ad request, places
 * the video fragment directly, then builds the tabs and attaches a listener that creates a new
 * fragment for each selected tab. The ad moves from loadBannerAd through the library's listener
 * callbacks into renderBannerAd, which fills an inflated layout, and onDestroy releases the ad
 * object.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.whatsgallery;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

public class GalleryWhats extends androidx.appcompat.app.AppCompatActivity {

    /**
     * The fragment last placed in the frame; every tab switch replaces it with a new instance, so
     * a fragment's state is not kept when the user returns to its tab.
     */
    Fragment currentFragment = null;

    TabLayout tabLayout;
    /**
     * Container the banner layout is inflated into; onCreate finds it before calling loadBannerAd,
     * since renderBannerAd writes into it.
     */
    private NativeAdLayout adContainer;
    /**
     * The ad that was requested; onAdLoaded compares each callback's ad with it and onDestroy
     * destroys it.
     */
    private NativeBannerAd bannerAd;
    private LinearLayout adView;

    /**
     * Builds the banner from a loaded ad: it clears the earlier registration and views, inflates
     * the layout, fills the text fields, adds the ad choices view, and registers only the title
     * and call-to-action button as click targets, passing the icon view separately.
     */
    private void renderBannerAd(NativeBannerAd nativeBannerAd) {
        // Unregistering first releases the views bound by an earlier render before they are
        // removed from the container.
        nativeBannerAd.unregisterView();

        // Removing already existed ad card view.
        adContainer.removeAllViews();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
        // With attachToRoot false, inflate returns the layout root itself, which is cast to
        // LinearLayout and added explicitly on the next line.
        adView = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads, adContainer, false);
        adContainer.addView(adView);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, adContainer);
        adChoicesContainer.removeAllViews();
        // The options view is placed at index 0 of the container after it is cleared.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Creates the ad with the placement ID from string resources and requests it; results arrive
     * later through the listener, which shows or hides the cv_native_ad card.
     */
    private void loadBannerAd() {
        // Instantiate a NativeBannerAd object.
        bannerAd = new NativeBannerAd(this, getString(R.string.fb_banner_native));
        NativeAdListener nativeBannerAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
            // A failed load hides the whole ad card so no empty space is left.
            Log.e("diversity","onError: "+adError.getErrorMessage());
                findViewById(R.id.cv_native_ad).setVisibility(View.GONE);

                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("divrsity","onAdLoaded: "+ad);
                // The card is made visible before the identity check, so it shows even when the
                // callback's ad is not the current bannerAd and nothing is rendered into it.
                findViewById(R.id.cv_native_ad).setVisibility(View.VISIBLE);
                // Native ad is loaded and ready to be displayed
                if (bannerAd == null || bannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                renderBannerAd(bannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // Request an ad
        bannerAd.setAdListener(nativeBannerAdListener);
        // The listener is set before loadAd, so the load result can reach it.
        bannerAd.loadAd();
    }






    /**
     * Puts the video fragment into simpleFrameLayout without going through the tab listener, so
     * the screen has content before any tab exists.
     */
    private void showFirstTab() {
        currentFragment = new VideoDisplayFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.simpleFrameLayout, currentFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_whats);


        adContainer = findViewById(R.id.native_banner_ad_container);
        loadBannerAd();


        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The first fragment is placed here because the listener is attached only after the tabs
        // are added, so the automatic selection of the first added tab never reaches it.
        showFirstTab();
        tabLayout = findViewById(R.id.simpleTabLayout);

        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setIcon(R.drawable.ic_video);
        firstTab.setText(R.string.gallery_videos);
        // The order of addTab calls fixes the indices onTabSelected switches on: 0 videos, 1
        // images, 2 GIFs, 3 documents.
        tabLayout.addTab(firstTab); // add  the tab at in the TabLayout

        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setIcon(R.drawable.ic_img);
        secondTab.setText(R.string.gallery_images);
        tabLayout.addTab(secondTab);

        TabLayout.Tab ThirdTab = tabLayout.newTab();
        ThirdTab.setIcon(R.drawable.ic_gif);
        ThirdTab.setText(R.string.gallery_gifs);
        tabLayout.addTab(ThirdTab);

        TabLayout.Tab FourthTab = tabLayout.newTab();
        FourthTab.setIcon(R.drawable.ic_files);
        FourthTab.setText(R.string.gallery_documents);
        tabLayout.addTab(FourthTab);

        // Every tab gets the view_tab layout as its custom view; getTabAt returns null for an
        // index out of range, hence the check.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            // tab is not null
            if (tab != null) {
                // set custom layout
                tab.setCustomView(R.layout.view_tab);
            }
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {



            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection builds a fresh fragment, and ImageRepository serves as the image
                // tab's fragment; a position outside 0 to 3 would leave currentFragment unchanged.
                switch (tab.getPosition()) {
                    case 0:
                        currentFragment = new VideoDisplayFragment();
                        break;
                    case 1:
                        currentFragment = new ImageRepository();
                        break;
                    case 2:
                        currentFragment = new GifsFragment();
                        break;
                    case 3:
                        currentFragment = new DocumentsFragment();
                        break;
                }

                FragmentTransaction ft =getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.simpleFrameLayout, currentFragment);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

                // commit() schedules the replace to run later on the main thread rather than at
                // once.
                ft.commit();
            }
        });
    }


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Only an ad created by loadBannerAd is destroyed, and this happens before
        // super.onDestroy().
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
}
