/*
 * Runs the full-screen exit screen: a three-column grid of promoted apps, a bottom bar with yes
 * and no buttons, a one-time rating prompt, and a thank-you dialog that carries a native ad.
 * onCreate sets up the views and builds the thank-you dialog, and the dialog's ad request starts
 * straight away. showApps fills the grid from two sources: the network loader's onAppListLoaded
 * callback, or JSON cached under "exit_json" through refreshData. The static AppUtils.appList
 * holds the latest list for both paths. A connectivity receiver is registered on each resume and
 * unregistered on each pause, and neither call may lose its partner.
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.splashexit.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import adapter.AppListAdapter;
import loader.AppListLoader;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;
import model.AppItem;
import receiver.NetworkChangeReceiver;
import util.AppUtils;
import util.StringCipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitActivity extends AppCompatActivity implements AppListLoader.Callback {

    private RecyclerView appList;
    private AppListAdapter appAdapter;
    /**
     * Created in onCreate, so fetchData, loadCachedApps and refreshData can only run after
     * onCreate.
     */
    private AppListLoader dataLoader;
    /**
     * Assigned in onCreate after initViews; showApps reads it only when it first attaches the
     * adapter.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Replaced with a new instance on every onResume and unregistered in onPause, so the instance
     * being unregistered is always the one registered last.
     */
    private NetworkChangeReceiver networkReceiver;
    /**
     * Built once by setupExitDialog during initViews; only the yes button shows it.
     */
    private Dialog exitDialog;
    private TextView yesButton;
    private ImageView todayAppView, privacyPolicyView;
    private LinearLayout bottomLayout;
    private TextView noButton;

    /**
     * Refreshed from the saved Rate_Dialog preference each time the delayed check in onCreate
     * runs.
     */
    private boolean rateDialogShown = false;

    /**
     * The native ad is requested here, while the activity is being created, so it may already be
     * filled by the time the yes button opens the dialog.
     */
    private void setupExitDialog() {
        exitDialog = new Dialog(ExitActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        exitDialog.setContentView(R.layout.ad_dailog_thank_you);
        // The translucent dialog covers the whole window.
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        exitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the released back key is passed on to the dialog
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                    // true marks the event as handled, so the dialog's own key handling never
                    // receives it.
                    return true;
                }
                // false leaves the back key release to the dialog's default handling.
                return false;
            }
        });
        ((TextView) exitDialog.findViewById(R.id.exit_msg)).setText("♥ For using " + getString(R.string.app_name) + " ♥");
        exitDialog.findViewById(R.id.exit_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before finish keeps the dialog window from outliving its activity.
                exitDialog.dismiss();
                // RESULT_OK is reported to whichever activity started this one before it finishes.
                setResult(RESULT_OK);
                ExitActivity.this.finish();
            }
        });
        // The feedback button goes to this app's store page through openPlayStore.
        exitDialog.findViewById(R.id.send_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayStore();
            }
        });
        // The dialog is passed along so the ad callbacks can show or hide its cv_native_ad card.
        loadAdmobNative(exitDialog, (LinearLayout) exitDialog.findViewById(R.id.native_ad_container));
    }

    /**
     * Maps each asset of a loaded ad onto its view in the inflated layout and registers those
     * views with adView. setNativeAd is called last, after every view is registered and filled.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        // The callback only forwards to super, so the end of a video changes nothing here.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Video content always goes to the MediaView. Otherwise the first static image goes to the
        // ImageView, and the MediaView is used only when the ad has no images. With three images,
        // only index 0 is shown.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {

            if (nativeAd.getImages().size() != 0) {
                adView.setImageView(mainImageView);
                mediaView.setVisibility(View.GONE);
                mainImageView.setImageDrawable(
                        nativeAd.getImages().get(0).getDrawable());
            }else {
                adView.setMediaView(mediaView);
            }
        }

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon or rating is GONE and frees its space; a missing price or store below is
        // INVISIBLE and keeps its space in the layout.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() != null) {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());

        }
        // Runs on every path, so the advertiser view stays hidden even when its text was set just
        // above.
        adView.getAdvertiserView().setVisibility(View.GONE);

        // Registers the ad with its views, after they are all populated.
        adView.setNativeAd(nativeAd);
    }

    /**
     * The flag picks one of two encoded endpoints and is passed on to the loader, which hands it
     * back as the isMoreApps argument of onAppListLoaded.
     */
    private void fetchData(boolean isMoreApps) {
        String appListUrl = "";
        if (isMoreApps) {
            appListUrl = StringCipher.decode("59AA6469C242B71DD8C5967B6D391D582BFD0E6D23DC8B7F8B1AA9B7CBFF1974");
        } else {
            appListUrl = StringCipher.decode("59AA6469C242B71DD8C5967B6D391D58D1A35A528D5F339F8B3F3CB010D864B90CC8EE72A457C3AAA35F79627FD13728");
        }

        // Results come back through onAppListLoaded, where only a true flag updates the grid.
        dataLoader.load(this, appListUrl, isMoreApps);
    }

    /**
     * The first call creates the adapter and attaches it with the grid manager; later calls only
     * swap the items. A null or empty list, for example size 0, also slides in the bottom bar. A
     * non-empty list leaves the bar as it is.
     */
    private void showApps(ArrayList<AppItem> promoAppArr) {

        if (appAdapter == null) {
            appAdapter = new AppListAdapter(this, promoAppArr);
            appList.setLayoutManager(gridLayoutManager);
            appList.setAdapter(appAdapter);
        } else {
            appAdapter.setItems(promoAppArr);
        }

        if (promoAppArr == null || promoAppArr.size() <= 0) {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.setAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.ad_anim_bottom_slide));
        }
    }

    /**
     * The bottom bar starts GONE and appears only on a back press or an empty list.
     * setupExitDialog runs last, so exitDialog exists before the yes button can be tapped.
     */
    private void initViews() {
        appList = findViewById(R.id.rvAppList);
        todayAppView = findViewById(R.id.today_app);
        bottomLayout = findViewById(R.id.llBottom);
        bottomLayout.setVisibility(View.GONE);
        noButton = findViewById(R.id.btnNo);
        yesButton = findViewById(R.id.btnYes);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.show();
            }
        });
        privacyPolicyView = findViewById(R.id.txtPrivacyPolicy);
        privacyPolicyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // AppUtils.privacyLink is set here only by loadCachedApps. When the device is
                // online but the link is still null, the same no-connection toast appears.
                if (AppUtils.isOnline(ExitActivity.this) && AppUtils.privacyLink != null) {
                    Intent intent = new Intent(ExitActivity.this, WebActivity.class);
                    startActivity(intent);
                }else {
                    Toast.makeText(ExitActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }

            }
        });
        this.todayAppView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitActivity.this.startActivity(new Intent(ExitActivity.this,
                        TodayAppsActivity.class));
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finishing after the start means back from the splash screen does not return
                // here.
                Intent intent = new Intent(ExitActivity.this, SecongSplashActivity.class);
                startActivity(intent);
                ExitActivity.this.finish();
            }
        });

        setupExitDialog();
    }

    /**
     * Shows a non-cancelable rating prompt. Each emoji and the rate button save Rate_Dialog as
     * true and open the store page, which stops the delayed check in onCreate from showing the
     * prompt again. The close icon only dismisses and saves nothing, so the prompt returns on the
     * next visit.
     */
    private void showRateDialog() {
        final Dialog dialog = new Dialog(ExitActivity.this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ad_layout_rate);
        dialog.setCancelable(false);
        ImageView ic_close = dialog.findViewById(R.id.ic_close);
        ImageView emoji1 = dialog.findViewById(R.id.emoji1);
        ImageView emoji2 = dialog.findViewById(R.id.emoji2);
        ImageView emoji3 = dialog.findViewById(R.id.emoji3);
        ImageView emoji4 = dialog.findViewById(R.id.emoji4);
        ImageView emoji5 = dialog.findViewById(R.id.emoji5);
        // Its onAnimationStart saves the Rate_Dialog flag and opens the store page, the same steps
        // that the emoji click handlers run.
        final AlphaAnimation animTrans = new AlphaAnimation(0.0f, 10.0f);
        animTrans.setDuration(2000);

        animTrans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                AppUtils.saveBooleanPref(ExitActivity.this, "Rate_Dialog", true);
                Uri uri = Uri.parse("market://details?id=" + ExitActivity.this.getPackageName());
                Intent myAppLinkToMarket = new Intent("android.intent.action.VIEW", uri);
                try {
                    ExitActivity.this.startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ExitActivity.this.getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // All five emojis behave the same way, so the face chosen does not change the outcome.
        emoji1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                emoji1.startAnimation(animTrans);

                dialog.dismiss();
                AppUtils.saveBooleanPref(ExitActivity.this, "Rate_Dialog", true);
                Uri uri = Uri.parse("market://details?id=" + ExitActivity.this.getPackageName());
                Intent myAppLinkToMarket = new Intent("android.intent.action.VIEW", uri);
                try {
                    ExitActivity.this.startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ExitActivity.this.getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }

            }
        });

        emoji2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                emoji2.startAnimation(animTrans);

                dialog.dismiss();
                AppUtils.saveBooleanPref(ExitActivity.this, "Rate_Dialog", true);
                Uri uri = Uri.parse("market://details?id=" + ExitActivity.this.getPackageName());
                Intent myAppLinkToMarket = new Intent("android.intent.action.VIEW", uri);
                try {
                    ExitActivity.this.startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ExitActivity.this.getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }

            }
        });

        emoji3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                emoji3.startAnimation(animTrans);

                dialog.dismiss();
                AppUtils.saveBooleanPref(ExitActivity.this, "Rate_Dialog", true);
                Uri uri = Uri.parse("market://details?id=" + ExitActivity.this.getPackageName());
                Intent myAppLinkToMarket = new Intent("android.intent.action.VIEW", uri);
                try {
                    ExitActivity.this.startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ExitActivity.this.getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }

            }
        });

        emoji4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                emoji4.startAnimation(animTrans);

                dialog.dismiss();
                AppUtils.saveBooleanPref(ExitActivity.this, "Rate_Dialog", true);
                Uri uri = Uri.parse("market://details?id=" + ExitActivity.this.getPackageName());
                Intent myAppLinkToMarket = new Intent("android.intent.action.VIEW", uri);
                try {
                    ExitActivity.this.startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ExitActivity.this.getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }

            }
        });

        emoji5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                emoji5.startAnimation(animTrans);

                dialog.dismiss();
                AppUtils.saveBooleanPref(ExitActivity.this, "Rate_Dialog", true);
                Uri uri = Uri.parse("market://details?id=" + ExitActivity.this.getPackageName());
                Intent myAppLinkToMarket = new Intent("android.intent.action.VIEW", uri);
                try {
                    ExitActivity.this.startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ExitActivity.this.getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }

            }
        });

        // Closing without saving leaves Rate_Dialog unset.
        ic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Same steps as the emojis, without the animation.
        dialog.findViewById(R.id.ic_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppUtils.saveBooleanPref(ExitActivity.this, "Rate_Dialog", true);
                Uri uri = Uri.parse("market://details?id=" + ExitActivity.this.getPackageName());
                Intent myAppLinkToMarket = new Intent("android.intent.action.VIEW", uri);
                try {
                    ExitActivity.this.startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ExitActivity.this.getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        dialog.show();
    }

    /**
     * Does nothing when "exit_json" is missing or empty. ac_link and privacy_link overwrite the
     * static AppUtils fields only when they are non-empty, so an absent key keeps the previous
     * values. "data" is required: if it is missing, getJSONArray throws, the exception is only
     * printed, and the grid stays as it was, though the links read before it may already have
     * changed.
     */
    private void loadCachedApps() {
        String jsonData = AppUtils.getString(this, "exit_json");

        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject response = new JSONObject(jsonData);

                if (response.optString("ac_link") != null && !TextUtils.isEmpty(response.optString("ac_link"))){
                    AppUtils.acLink = response.optString("ac_link");
                }
                if (response.optString("privacy_link") != null && !TextUtils.isEmpty(response.optString("privacy_link"))){
                    AppUtils.privacyLink = response.optString("privacy_link");
                }

                JSONArray array = response.getJSONArray("data");
                // An empty array yields an empty list, and showApps then reveals the bottom bar.
                if (array.length() != 0) {
                    AppUtils.appList = dataLoader.parseApps(array);
                } else {
                    AppUtils.appList = new ArrayList<>();
                }
                showApps(AppUtils.appList);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Requests one native ad with the unit id from resources. On success the ad layout is
     * inflated, filled and put into container. The listener shows the dialog's cv_native_ad card
     * on load and hides it on failure, logging the error code.
     */
    public void loadAdmobNative(Dialog dialog, LinearLayout container) {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                // Inflating with a null parent means the layout gets its parameters from container
                // when addView runs.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unit_admob_exit, null);

                populateNativeAd(unifiedNativeAd, adView);

                // Clearing first keeps only the newest ad in the container.
                container.removeAllViews();
                container.addView(adView);
            }
        });

        // Default video options, passed on through the native ad options.
        VideoOptions videoOptions = new VideoOptions.Builder().build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                dialog.findViewById(R.id.cv_native_ad).setVisibility(View.GONE);
                Log.i("dsityadmobnative", "onAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                dialog.findViewById(R.id.cv_native_ad).setVisibility(View.VISIBLE);
            }
        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Only more-apps results are applied. A null list becomes an empty one, which makes showApps
     * reveal the bottom bar. Storing it in AppUtils.appList lets refreshData show it at once next
     * time.
     */
    @Override
    public void onAppListLoaded(ArrayList<AppItem> promoApps, boolean isMoreApps) {
        if (isMoreApps) {

            AppUtils.appList = promoApps != null ? promoApps : new ArrayList<>();

            showApps(AppUtils.appList);
        }
    }

    /**
     * super is not called, so back never closes this screen. The first press slides in the bottom
     * bar, and later presses do nothing while it is visible.
     */
    @Override
    public void onBackPressed() {

        if (this.bottomLayout.getVisibility() == View.GONE) {
            this.bottomLayout.setVisibility(View.VISIBLE);
            this.bottomLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.ad_anim_bottom_slide));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hides the status bar for this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_exit);

        dataLoader = new AppListLoader();
        initViews();
        // Three columns, vertical, not reversed; built after initViews, and used only when showApps
        // first attaches the adapter.
        gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        // After 1 s the prompt is shown unless the Rate_Dialog flag was already saved or the
        // screen has been left.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rateDialogShown = AppUtils.loadBooleanPref(ExitActivity.this, "Rate_Dialog");
                if (!rateDialogShown && !isFinishing() && !isDestroyed()) {
                    showRateDialog();
                }
            }
        }, 1000);
    }

    /**
     * Pairs with onResume; unregistering a receiver that was never registered throws, so the two
     * must stay in step.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(this.networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    /**
     * A market URI with this package name; without an app to handle it, the caught exception turns
     * into a toast.
     */
    public void openPlayStore() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent("android.intent.action.VIEW", uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Online: shows any cached list at once and then fetches the more apps list; offline: falls
     * back to the stored JSON.
     */
    public void refreshData() {
        // Example: online with 12 cached apps, the grid shows them and then fetches; online with
        // 0, it only fetches; offline, it reads the stored JSON.
        if (AppUtils.isOnline(this)) {
            if (AppUtils.appList.size() > 0) {
                showApps(AppUtils.appList);
            }
            fetchData(true);
            return;
        }
        loadCachedApps();
    }


}
