/*
 * Gates the first screen on accepting the terms. Until the checkbox is ticked and start is
 * pressed, the start layout is shown. That acceptance is saved as checkTerms. On later launches
 * the icon, name and progress are shown instead, an interstitial is loaded, and after 4 s the
 * screen moves to SecongSplashActivity. Every create also starts the app list loader, whose result
 * is ignored here. When online and the "gm" preference is "0", it runs StartupTask with the app
 * name and then marks "gm" as "1".
 */
package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.splashexit.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import loader.AppListLoader;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;
import model.AppItem;
import task.StartupTask;
import util.AppUtils;
import util.StringCipher;

public class FirstSplashActivity extends AppCompatActivity implements AppListLoader.Callback {
    /**
     * Static and reassigned by fetchRemoteData on each create.
     */
    static SharedPreferences prefs;
    static SharedPreferences.Editor prefsEditor;

    private AppListLoader dataLoader;
    private InterstitialAd interstitialAd;
    private TextView termsText;
    private LinearLayout startButton;
    private CheckBox termsCheckBox;
    /**
     * Never assigned in this class, so it keeps its default of 0 and the first check in
     * fetchRemoteData depends only on "gm".
     */
    private int launchCount;
    private RelativeLayout progressLayout;
    private PercentRelativeLayout iconNameLayout, startLayout;
    private boolean termsAccepted = false;

    /**
     * Creates the ad and sets its unit id but does not request it. Each listener override only
     * calls super, so no ad event changes this screen's flow.
     */
    private void loadInterstitial(Context context) {

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });

    }

    String gmStatus;

    /**
     * "gm" moves through three states. An empty value becomes "0". With "0" and a connection, the
     * task runs and "1" is written. With "1", nothing happens. While offline the value stays "0",
     * so the task is tried on the next launch; if execute throws, the exception is swallowed
     * before "1" is written.
     */
    private void fetchRemoteData(String token) {
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        gmStatus = prefs.getString("gm", "");
        if (this.launchCount == 0 && gmStatus.equals("")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("gm", "0");
            editor.commit();
            gmStatus = prefs.getString("gm", "");
        }
        if (AppUtils.isOnline(this)) {
            try {
                if (gmStatus.equals("0")) {
                    new StartupTask(getApplicationContext()).execute(new String[]{token});
                    prefsEditor = prefs.edit();
                    prefsEditor.putString("gm", "1");
                    prefsEditor.commit();
                }
            } catch (Exception ex) {

            }
        }
    }

    private void bindViews() {
        this.termsText = findViewById(R.id.terms_text);
        startButton = findViewById(R.id.start);
        termsCheckBox = findViewById(R.id.ckeckbox);
        progressLayout = findViewById(R.id.progress_layout);
        iconNameLayout = findViewById(R.id.icon_name_layout);
        startLayout = findViewById(R.id.start_layout);
    }

    /**
     * Only requests the ad; displaying it happens in openNextScreen.
     */
    private void requestInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    private void initDataLoader() {
        dataLoader = new AppListLoader();
        // The results reach the empty onAppListLoaded, so this request does not change what is
        // shown.
        dataLoader.load(this, StringCipher.decode("59AA6469C242B71DD8C5967B6D391D58D1A35A528D5F339F8B3F3CB010D864B90CC8EE72A457C3AAA35F79627FD13728"), false);
    }

    private void setupTermsView() {

        termsText.setText(Html.fromHtml("<u>Terms of the Service</u>"));
        termsText.setTypeface(AppUtils.getFont(this));
        termsText.setTextColor(Color.parseColor("#00AEEC"));

        // Decides which layout is visible, and later whether onCreate auto-advances.
        termsAccepted = AppUtils.loadBooleanPref(this, "checkTerms");
        if (termsAccepted) {
            iconNameLayout.setVisibility(View.VISIBLE);
            startLayout.setVisibility(View.GONE);
        } else {
            iconNameLayout.setVisibility(View.GONE);
            startLayout.setVisibility(View.VISIBLE);
        }

        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms page opens only once the box is ticked.
                if (termsCheckBox.isChecked()) {
                    Intent intent = new Intent(FirstSplashActivity.this, WebActivity.class);
                    startActivity(intent);
                }else {
                    Toast.makeText(FirstSplashActivity.this, "Please Check Teams Service", Toast.LENGTH_SHORT).show();
                }
            }
        });

        if (termsAccepted) {
            progressLayout.setVisibility(View.VISIBLE);
        } else progressLayout.setVisibility(View.GONE);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (termsCheckBox.isChecked()) {
                    // Always saves true here, since this branch runs only when the box is checked.
                    AppUtils.saveBooleanPref(FirstSplashActivity.this, "checkTerms", termsCheckBox.isChecked());
                    openNextScreen();
                }else {
                    Toast.makeText(FirstSplashActivity.this, "Please Check Teams Service", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void openNextScreen() {
        // isLoaded() is checked before show(), so the ad is shown only once it has loaded;
        // otherwise the activity moves on without it.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            startActivity(new Intent(FirstSplashActivity.this, SecongSplashActivity.class));
            interstitialAd.show();
        } else {
            startActivity(new Intent(FirstSplashActivity.this, SecongSplashActivity.class));
            // When the ad has not loaded yet, the reference is dropped and the screen does not
            // wait for the request.
            interstitialAd = null;
        }
        finish();
    }

    /**
     * Loader results are not used on this screen.
     */
    @Override
    public void onAppListLoaded(ArrayList<AppItem> apps, boolean isMoreApps) {
    }

    /**
     * An empty body means back is ignored here.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature must be requested before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.ad_activity_first_splash);
        bindViews();
        setupTermsView();
        initDataLoader();
        // The app name is the token passed to StartupTask.
        fetchRemoteData(getResources().getString(R.string.app_name));
        // Only users who accepted before get the timed advance. A first-time user advances with
        // the start button while interstitialAd is still null, so no ad is shown then.
        if (termsAccepted) {
            loadInterstitial(this);
            requestInterstitial();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skipped once this screen has moved on or been destroyed (e.g. rotated).
                    if (!isFinishing() && !isDestroyed()) {
                        openNextScreen();
                    }
                }
            }, 4000);
        }
    }
}
