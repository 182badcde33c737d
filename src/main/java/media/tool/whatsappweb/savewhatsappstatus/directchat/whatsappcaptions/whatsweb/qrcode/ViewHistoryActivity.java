/*
 * Lists saved scan history and lets the user open or remove entries. onCreate asks
 * ScanHistoryStore to load history and binds the static urlHistory list to an ArrayAdapter.
 * urlHistory and scanTimes are read at the same position, so they must keep the same length and
 * order. A tap opens DisplayResultActivity with the entry's text and time, while a long press
 * offers removal, which deletes by scan time from the store and from both lists. The native banner
 * and interstitial ads work as in the QR hub, and the native ad is destroyed in onDestroy.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.qrcode;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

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

import history.ScanHistoryStore;

import java.util.ArrayList;
import java.util.List;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

public class ViewHistoryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Wraps urlHistory directly, so removals from that list show once notifyDataSetChanged runs.
     */
    ArrayAdapter<String> historyAdapter;
    ScanHistoryStore historyDatabase;
    ListView historyList;
    /**
     * Public and static, so any code can change them; this class expects index i of each list to
     * describe the same entry.
     */
    public static ArrayList<String> urlHistory, scanTimes;
    /**
     * Compared with 0 in onCreate; any other value leaves the list at its layout visibility.
     */
    public static int historyEmptyFlag;

    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdContainer;
    private LinearLayout nativeAdView;

    /**
     * Recreated in onResume and set to null by its listener once the ad closes or fails to load.
     */
    private InterstitialAd interstitialAd;

    /**
     * Starts loading a new interstitial for the resource ad unit id; the listener clears the field
     * after a close or failed load, so showInterstitialAd skips it until the next resume.
     */
    private void loadInterstitialAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAd = null;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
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
     * Clears the old registration and container, inflates fb_banner_native_ads, adds the options
     * badge and binds title, social context, sponsored label and call to action from the loaded
     * ad.
     */
    private void populateNativeAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        nativeAdContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);

        nativeAdView = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // Hidden but still taking space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Taps are registered on the title and button only.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_history);

        // Must be set before loadNativeAd, since a loaded ad is drawn into it.
        nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        loadNativeAd();

        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> onBackPressed());



        historyDatabase = new ScanHistoryStore(ViewHistoryActivity.this);
        historyList = findViewById(R.id.scan_history);
        // Called before the adapter is built so the adapter gets the list as loadHistory leaves
        // it.
        historyDatabase.loadHistory();
        // Each row inflates urllist_type and shows the entry's string in url_name.
        historyAdapter = new ArrayAdapter<>(ViewHistoryActivity.this, R.layout.urllist_type, R.id.url_name, urlHistory);
        historyList.setAdapter(historyAdapter);
        if (historyEmptyFlag == 0) {
            // The list is shown only when history exists.
            historyList.setVisibility(View.VISIBLE);
        }

        // This activity handles both taps and long presses itself.
        historyList.setOnItemClickListener(this);
        historyList.setOnItemLongClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, DisplayResultActivity.class);
        intent.putExtra("URL", urlHistory.get(position));
        intent.putExtra("TIME", scanTimes.get(position));
        intent.putExtra("Status", "Second");
        startActivity(intent);

        showInterstitialAd();
    }

    /**
     * Offers Remove or Cancel. Remove deletes the stored record matching the scan time, then
     * removes the same position from both lists so they stay aligned, and refreshes the adapter.
     * The position is the one captured at the long press.
     */
    private void showDeleteDialog(final String time, final int position) {
        final CharSequence[] items = {"Remove", "Cancel"};
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ViewHistoryActivity.this);
        dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Remove")) {
                    historyDatabase.deleteByTime(time);
                    urlHistory.remove(position);
                    scanTimes.remove(position);
                    historyAdapter.notifyDataSetChanged();
                    Toast.makeText(ViewHistoryActivity.this, "URL Deleted Successfully...", Toast.LENGTH_LONG).show();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });

        dialogBuilder.show();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        showDeleteDialog(scanTimes.get(position), position);
        return true;
    }


    /**
     * Requests a native banner ad; on error the ad card is collapsed, on load it is shown and
     * filled by populateNativeAd.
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
                // GONE removes the empty ad slot from the layout.
                cv_native_ad.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("divrsity", "onAdLoaded: " + ad);
                CardView cv_native_ad = findViewById(R.id.cv_native_ad);
                cv_native_ad.setVisibility(View.VISIBLE);
                // The card is already visible here; only the ad held in the field gets drawn.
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
     * Does nothing unless an interstitial exists and has finished loading.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadInterstitialAd(this);
    }

    @Override
    protected void onDestroy() {
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
