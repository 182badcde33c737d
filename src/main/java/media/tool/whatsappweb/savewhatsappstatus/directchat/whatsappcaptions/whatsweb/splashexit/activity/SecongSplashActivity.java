/*
 * Runs a full-screen intermediate splash screen with a three-column grid of promoted apps, a
 * native banner ad, an interstitial ad and rate, start and more buttons. App lists and ad
 * configuration arrive asynchronously through the loader and repository callbacks. They are stored
 * in static fields of AppUtils and AdItemStore, and the main list is pushed into the grid; when
 * offline, a JSON string saved under splash_json is parsed instead. A connectivity receiver is
 * registered in onResume and unregistered in onPause, and a new interstitial is loaded on each
 * resume. Storage and camera permissions are requested at creation, and the activity finishes
 * itself if any of the three is refused.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.splashexit.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.AppListAdapter;
import adconfig.AdItem;
import adconfig.AdItemStore;
import loader.AppListLoader;
import model.AppItem;
import network.AppRepository;
import receiver.NetworkChangeReceiver;
import util.AppUtils;
import util.StringCipher;

/**
 * Acts as its own click listener, app-list callback and config listener, so results from the
 * loader and repository arrive directly in the methods below.
 */
public class SecongSplashActivity extends AppCompatActivity implements View.OnClickListener, AppListLoader.Callback, AppRepository.ConfigListener {
    private AppListLoader loader;
    private AppRepository repository;
    private ImageView startButton;
    private ImageView rateButton;
    private ImageView moreButton;
    private RecyclerView appRecyclerView;
    /**
     * Created on the first showAppList call and reused after that.
     */
    private AppListAdapter appAdapter;
    private LinearLayout responseLayout;
    private GridLayoutManager gridLayoutManager;
    /**
     * Created anew in each onResume and unregistered in onPause, so it is registered only while
     * the activity is in the foreground.
     */
    private NetworkChangeReceiver connectivityReceiver;
    /**
     * Replaced on every resume; the previous instance is destroyed before the new one is created.
     */
    private InterstitialAd interstitialAd;
    /**
     * Must be bound before the banner ad loads, because the load callback inflates the banner
     * layout into it.
     */
    private NativeAdLayout bannerAdContainer;
    /**
     * The current banner request; the load callback compares the loaded ad against it so only this
     * request is rendered.
     */
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeBannerView;

    /**
     * Passes this activity as the listener, so the response comes back asynchronously through the
     * listener methods rather than being returned here.
     */
    private void fetchRemoteData() {
        repository.fetchData(this, AppUtils.remoteUrl);
    }

    /**
     * Offline fallback that parses the string saved under splash_json. A missing data key makes
     * getJSONArray throw, and the JSONException is only logged. In that case any links already
     * updated stay updated, but the shared list and the grid are left unchanged.
     */
    private void loadCachedSplash() {
        String json = AppUtils.getString(this, "splash_json");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject response = new JSONObject(json);

                // optString returns an empty string rather than null for a missing key, so only
                // the isEmpty check filters anything; an empty value keeps the previous AppUtils
                // link.
                if (response.optString("ac_link") != null && !TextUtils.isEmpty(response.optString("ac_link"))) {
                    AppUtils.acLink = response.optString("ac_link");
                }

                if (response.optString("privacy_link") != null && !TextUtils.isEmpty(response.optString("privacy_link"))) {
                    AppUtils.privacyLink = response.optString("privacy_link");
                }

                JSONArray array = response.getJSONArray("data");
                // An empty array still replaces the shared list and refreshes the grid, so data:
                // [] clears any apps shown before.
                if (array.length() != 0) {
                    AppUtils.appList = loader.parseApps(array);
                    showAppList(AppUtils.appList);
                } else {
                    AppUtils.appList = new ArrayList<>();
                    showAppList(AppUtils.appList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Renders an already loaded banner ad into bannerAdContainer; it is called only from the load
     * callback once the ad matches the current request.
     */
    private void showNativeBannerAd(NativeBannerAd bannerAd) {

        // Clears any earlier view registration of this ad before it is bound to a freshly inflated
        // layout.
        bannerAd.unregisterView();

        // Setting up the root container
        bannerAdContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false and added explicitly; the removeAllViews call above
        // keeps exactly one banner layout in the container.
        nativeBannerView = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads, bannerAdContainer, false);
        bannerAdContainer.addView(nativeBannerView);

        // Adding ad choice at 0th position of root container
        RelativeLayout adChoicesContainer = nativeBannerView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, bannerAd, bannerAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Creating the native ad banner view holders
        TextView adTitle = nativeBannerView.findViewById(R.id.native_ad_title);
        TextView adSocialContext = nativeBannerView.findViewById(R.id.native_ad_social_context);
        TextView adSponsoredLabel = nativeBannerView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = nativeBannerView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text, CTA and Sponsored Label with the ad creative
        nativeAdCallToAction.setText(bannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adTitle.setText(bannerAd.getAdvertiserName());
        adSocialContext.setText(bannerAd.getAdSocialContext());
        adSponsoredLabel.setText(bannerAd.getSponsoredTranslation());

        // Registering the ad view & click-able call to action view holder
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are passed as clickable views; the icon
        // view is handed over separately as the ad's icon.
        bannerAd.registerViewForInteraction(nativeBannerView, nativeAdIcon, clickableViews);

    }

    @Override
    public void onAdConfigLoaded(ArrayList<AdItem> adItems) {
        if (adItems != null && adItems.size() > 0) {
            AdItemStore.adItems = adItems;
        } else {
            AdItemStore.adItems = new ArrayList<>();
        }
    }

    @Override
    public void onAppListLoaded(ArrayList<AppItem> apps, boolean isMoreApps) {
        if (isMoreApps) {
            if (apps != null) {
                AppUtils.moreAppList = apps;
            } else {
                AppUtils.moreAppList = new ArrayList<>();
            }
        } else {
            if (apps != null) {
                AppUtils.appList = apps;
            } else {
                AppUtils.appList = new ArrayList<>();
            }
            showAppList(AppUtils.appList);

            // Null and empty are treated differently here: apps == null shows an empty grid but
            // keeps responseLayout VISIBLE, while a non-null list of size 0 hides it.
            if (apps != null && apps.size() == 0) {
                responseLayout.setVisibility(View.GONE);
            } else {
                responseLayout.setVisibility(View.VISIBLE);
            }

        }

    }

    private void fetchAppList(boolean isMoreApps) {
        // Picks one of two encoded endpoints by the flag and passes the same flag to the loader,
        // which is how onAppListLoaded tells the two lists apart.
        String appListUrl = isMoreApps
                ? StringCipher.decode("59AA6469C242B71DD8C5967B6D391D582BFD0E6D23DC8B7F8B1AA9B7CBFF1974")
                : StringCipher.decode("59AA6469C242B71DD8C5967B6D391D58D1A35A528D5F339F8B3F3CB010D864B90CC8EE72A457C3AAA35F79627FD13728");
        loader.load(this, appListUrl, isMoreApps);
    }

    /**
     * Relies on gridLayoutManager being set in onCreate. The first call wires the adapter and
     * layout manager, and later calls only swap the items.
     */
    private void showAppList(ArrayList<AppItem> list) {
        appRecyclerView.setVisibility(View.VISIBLE);
        if (appAdapter == null) {
            appAdapter = new AppListAdapter(this, list);
            appRecyclerView.setLayoutManager(gridLayoutManager);
            appRecyclerView.setAdapter(appAdapter);
        } else {
            appAdapter.setItems(list);
        }
    }

    private void loadNativeBannerAd() {
        // Each call overwrites the field, so a callback from an older request fails the identity
        // check in onAdLoaded.
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_banner_native));

        NativeAdListener adListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("diversity", "onError: " + error.getErrorMessage());
                // A failed load hides the whole ad card instead of leaving an empty slot.
                CardView cv_native_ad = findViewById(R.id.cv_native_ad);
                cv_native_ad.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("divrsity", "onAdLoaded: " + ad);
                CardView cv_native_ad = findViewById(R.id.cv_native_ad);
                cv_native_ad.setVisibility(View.VISIBLE);
                // Only show the ad that belongs to the current request
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                showNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // load the ad
        nativeBannerAd.setAdListener(adListener);
        // Loading is asynchronous; the listener above runs when it finishes.
        nativeBannerAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, otherwise the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_second);

        // Bound before loadNativeBannerAd so the container exists when the load callback renders
        // into it.
        bannerAdContainer = findViewById(R.id.native_banner_ad_container);
        loadNativeBannerAd();

        loader = new AppListLoader();
        repository = new AppRepository();

        bindViews();

        // Three vertical columns, created here so it exists before any list callback reaches
        // showAppList.
        gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);

        // Runtime permission requests exist only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        }
    }

    /**
     * Looks up the grid, the three image buttons and the response layout, and routes all button
     * clicks to onClick.
     */
    private void bindViews() {
        appRecyclerView = findViewById(R.id.recycler_all_apps);
        appRecyclerView.setFocusable(false);

        rateButton = findViewById(R.id.ad_sec_rate);
        rateButton.setOnClickListener(this);

        startButton = findViewById(R.id.ad_sec_start);
        startButton.setOnClickListener(this);

        moreButton = findViewById(R.id.ad_sec_more);
        moreButton.setOnClickListener(this);

        responseLayout = findViewById(R.id.ll_response);
    }

    /**
     * Loads a fresh interstitial in the background; showing it is left to showInterstitialAd,
     * which checks that loading finished.
     */
    public void loadInterstitialAd(Context context) {

        if (interstitialAd != null) {
            // Releases the previous instance before the field is overwritten, so at most one
            // interstitial is held at a time.
            interstitialAd.destroy();
        }
        // The context argument is used for the ad, but the placement string comes from this
        // activity's resources.
        interstitialAd = new InterstitialAd(context, getResources().getString(R.string.fbinterstitial));

        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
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
     * Adds the permission to the list when it is not granted. It returns false only if, in that
     * case, no rationale should be shown, which is true on a first request or after a permanent
     * refusal. Granted permissions, pre-23 devices and rationale cases return true.
     */
    public boolean collectPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException, and onResume always runs before onPause.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ad_sec_rate:
                // Builds a market URI from this app's package name; openStoreLink handles devices
                // where nothing can open it.
                openStoreLink("market://details?id=" + getPackageName());
                break;
            case R.id.ad_sec_start:
                Intent intent = new Intent(SecongSplashActivity.this, ThirdSplashActivity.class);
                // Request code 1020 is matched in onActivityResult. The interstitial is shown
                // after the launch, and only if it has finished loading.
                startActivityForResult(intent, 1020);
                showInterstitialAd();
                break;
            case R.id.ad_sec_more:
                Intent moreIntent = new Intent(this, TodayAppsActivity.class);
                startActivity(moreIntent);
                break;
        }
    }

    /**
     * When no activity handles the ACTION_VIEW intent, the ActivityNotFoundException is caught and
     * a toast is shown instead of crashing.
     */
    public void openStoreLink(String link) {
        Uri uri = Uri.parse(link);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1020 && resultCode == 101) {
            Intent exitIntent = new Intent(SecongSplashActivity.this, ExitActivity.class);
            startActivityForResult(exitIntent, 1023);
            finish();
        } else if (requestCode == 1023 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // The interstitial is null if the activity never reached onResume; both ads are released
        // before super.onDestroy.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A fresh interstitial is requested on every resume; the one it replaces is destroyed
        // first, and the latest one in onDestroy.
        loadInterstitialAd(this);
        // A new receiver is built each time, so the instance unregistered in onPause is never
        // registered again.
        connectivityReceiver = new NetworkChangeReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 888:
                // All three start as granted, so a permission left out of the request because it
                // was already granted does not count as refused.
                Map<String, Integer> permissionResult = new HashMap<>();
                permissionResult.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                permissionResult.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                permissionResult.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);

                // Actual results overwrite the defaults. For example, requesting only CAMERA and
                // denying it stores CAMERA -> PERMISSION_DENIED (-1), which triggers the toast and
                // finish.
                for (int i = 0; i < permissions.length; i++) {
                    permissionResult.put(permissions[i], grantResults[i]);
                }

                if ((permissionResult.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        || (permissionResult.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        || (permissionResult.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Collects the three permissions that are not yet granted and requests only those under code
     * 888; when all are granted, nothing is requested. Readable labels are gathered for the ones
     * collectPermission returns false for.
     */
    public void requestStoragePermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<String>();
            List<String> permissionsNotGranted = new ArrayList<String>();

            if (!collectPermission(permissionsNotGranted, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permissions.add("Write Storage");
            if (!collectPermission(permissionsNotGranted, Manifest.permission.READ_EXTERNAL_STORAGE))
                permissions.add("Read Storage");
            if (!collectPermission(permissionsNotGranted, Manifest.permission.CAMERA))
                permissions.add("Camera");

            if (permissionsNotGranted.size() > 0)
                requestPermissions(permissionsNotGranted.toArray(new String[permissionsNotGranted.size()]), 888);
        }
    }

    /**
     * Expects AppUtils.appList and moreAppList to be non-null. When online, it requests the main
     * list and the remote config, then shows the stored list if it has entries or requests the
     * main list again if it has none. It requests the more-apps list only while that list is
     * empty. Offline it falls back to loadCachedSplash. Request results arrive later through the
     * callbacks.
     */
    public void loadSplashContent() {
        if (AppUtils.isOnline(this)) {
            fetchAppList(false);
            fetchRemoteData();

            if (AppUtils.appList.size() > 0) {
                showAppList(AppUtils.appList);
            } else {
                fetchAppList(false);
            }

            if (AppUtils.moreAppList.size() <= 0) {
                fetchAppList(true);
            }
        } else {
            loadCachedSplash();
        }
    }

    /**
     * Only logs when the ad was never created or has not finished loading, so a slow load just
     * means no ad on that tap.
     */
    public void showInterstitialAd() {
        // Check if interstitialAd has been loaded successfully
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            Log.e("FB", "wasn't loaded");
            return;
        }
        // Show the ad
        interstitialAd.show();
    }

}
