package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.whatsgallery;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.n_2;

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

/**
 * Host screen with four icon tabs (video, image, GIF, files) that swap a fragment into one frame,
 * plus a native banner ad above.
 */
public class GalleryWhats extends androidx.appcompat.app.d_2 {

    Fragment currentFragment = null;

    TabLayout tabLayout;
    private NativeAdLayout adContainer;
    private NativeBannerAd bannerAd;
    private LinearLayout adView;

    private void renderBannerAd(NativeBannerAd nativeBannerAd) {
        // Unregistering first lets the ad be bound again to a newly inflated view without staying
        // tied to the old one.
        nativeBannerAd.unregisterView();

        // Removing already existed ad card view.
        adContainer.removeAllViews();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads, adContainer, false);
        adContainer.addView(adView);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The ad choices view is inserted at index 0 after clearing, so exactly one sits in its
        // container.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, adContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button respond to clicks; the icon is given as the
        // media view.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    private void loadBannerAd() {
        // Instantiate a NativeBannerAd object.
        bannerAd = new NativeBannerAd(this, getString(R.string.fb_banner_native));
        NativeAdListener nativeBannerAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
            // On failure the ad card is hidden so no empty space stays on screen.
            Log.e("diversity","onError: "+adError.getErrorMessage());
                ((CardView) findViewById(R.id.cv_native_ad)).setVisibility(View.GONE);

                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("divrsity","onAdLoaded: "+ad);
                ((CardView) findViewById(R.id.cv_native_ad)).setVisibility(View.VISIBLE);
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
        bannerAd.loadAd();
    }






    private void showFirstTab() {
        // The video tab's fragment is shown at start, matching tab 0, the first tab added below.
        currentFragment = new VideoDisplayFragment();

        n_2 fragmentManager =  o().a();
        fragmentManager.b(R.id.simpleFrameLayout, currentFragment);
        // Sets the transition used when the fragment is swapped in.
        fragmentManager.a(4097);
        fragmentManager.a();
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
        TextView tvTitleText = findViewById(R.id.tvTitleText);
        // Runs before the tabs exist, so no tab-selected callback fires for this first fragment.
        showFirstTab();
        FrameLayout simpleFrameLayout = findViewById(R.id.simpleFrameLayout);
        tabLayout = (TabLayout) findViewById(R.id.simpleTabLayout);

        TabLayout.g_2 firstTab = tabLayout.b();
        firstTab.b(R.drawable.ic_video);
        tabLayout.a(firstTab); // add  the tab at in the TabLayout

        TabLayout.g_2 secondTab = tabLayout.b();
        secondTab.b(R.drawable.ic_img);
        tabLayout.a(secondTab);

        TabLayout.g_2 ThirdTab = tabLayout.b();
        ThirdTab.b(R.drawable.ic_gif);
        tabLayout.a(ThirdTab);

        TabLayout.g_2 FourthTab = tabLayout.b();
        FourthTab.b(R.drawable.ic_files);
        tabLayout.a(FourthTab);

        // A custom tab layout is applied to every tab after all four are added.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.g_2 tab = tabLayout.b(i);

            // tab is not null
            if (tab != null) {
                // set custom layout
                tab.a(R.layout.view_tab);
            }
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.d_2()
        {



            @Override
            public void a(TabLayout.g_2 tab) {

            }

            @Override
            public void b(TabLayout.g_2 tab) {
            }

            @Override
            public void c(TabLayout.g_2 tab) {
                // Positions follow the order tabs were added: 0 video, 1 image, 2 GIF, 3 files.
                int tabPosition = tab.c();

                switch (tabPosition) {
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

                // Each selection builds a new fragment and replaces the frame's content; nothing
                // is added to the back stack.
                n_2 ft =o().a();
                ft.b(R.id.simpleFrameLayout, currentFragment);
                ft.a(4097);

                ft.a();
            }
        });
    }


    @Override
    public boolean u() {
        finish();
        return true;
    }
}
