package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.hbb20.CountryCodePicker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class DirectWhatsAct extends androidx.appcompat.app.AppCompatActivity {

    private CountryCodePicker countryCodePicker;
    private CardView sendCard;
    private EditText numberInput, messageInput;
    private ImageView removeMessageButton;
    /**
     * Set to true on every sendMessage call, including one that stops because the number is empty.
     * Nothing in this class resets it.
     */
    public boolean sendRequested = false;
    /**
     * Host view for the ad. populateAdView empties and refills it on each call, so it holds at
     * most one inflated ad layout.
     */
    private NativeAdLayout adContainer;
    private LinearLayout adLayout;
    /**
     * The ad currently loading or shown. onAdLoaded compares the callback's ad with this field and
     * fills the views only when they are the same object.
     */
    private NativeBannerAd nativeAd;


    /**
     * Rebuilds the ad views from scratch. It first detaches the ad from any views it was
     * registered with and clears the container, so a repeated call does not leave two layouts or
     * stale click targets.
     */
    private void populateAdView(NativeBannerAd nativeAd) {
        nativeAd.unregisterView();
        adContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(DirectWhatsAct.this);
        // attachToRoot is false, so the layout comes back unattached and the next line adds it to
        // the container.
        adLayout = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads, adContainer, false);
        adContainer.addView(adLayout);

        RelativeLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(DirectWhatsAct.this, nativeAd, adContainer);
        adChoicesContainer.removeAllViews();
        // The options view goes in at index 0 of a container that was just emptied, so it is that
        // container's only child.
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = adLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button become click targets. The social-context
        // and sponsored labels are not registered.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // adLayout is registered as the ad's view, and the icon is passed on its own as the icon
        // view.
        nativeAd.registerViewForInteraction(adLayout, nativeAdIcon, clickableViews);
    }

    private void loadNativeAd() {

        // The placement ID is read from a string resource. Each call puts a new ad object in the
        // field.
        nativeAd = new NativeBannerAd(this, getString(R.string.fb_banner_native));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("diversity", "onError: " + error.getErrorMessage());
                // On failure the whole ad card is hidden with GONE, so it takes no space in the
                // layout.
                CardView adCardView = findViewById(R.id.cv_native_ad);
                adCardView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("divrsity", "onAdLoaded: " + ad);
                CardView adCardView = findViewById(R.id.cv_native_ad);
                adCardView.setVisibility(View.VISIBLE);
                // The views are filled only for the ad this activity holds in nativeAd. A callback
                // for any other ad object returns without touching them.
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
        // Loading is asynchronous, and every result arrives through the listener attached just
        // above.
        nativeAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct);

        // The container is looked up before loadNativeAd, so populateAdView has a target when
        // onAdLoaded fires.
        adContainer = findViewById(R.id.native_banner_ad_container);

        loadNativeAd();

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        countryCodePicker = findViewById(R.id.CodePicker);

        numberInput = findViewById(R.id.number);
        messageInput = findViewById(R.id.messagetxt);
        sendCard = findViewById(R.id.sendWhatsapp);
        removeMessageButton = findViewById(R.id.removemsg);

        // Binding the field lets the picker read the typed number. getFullNumber in sendMessage
        // draws on this binding.
        countryCodePicker.registerCarrierNumberEditText(numberInput);
        // The picker formats the digits in the bound field as the user types, according to the
        // selected country.
        countryCodePicker.setNumberAutoFormattingEnabled(true);
        sendCard.setOnClickListener(new SendClickListener());
        removeMessageButton.setOnClickListener(new ClearClickListener());


    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onPause() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard when the activity leaves the foreground. numberInput's window
        // token identifies this window, and flag 0 adds no extra hide conditions.
        imm.hideSoftInputFromWindow(numberInput.getWindowToken(), 0);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    public void sendMessage() {
        sendRequested = true;
        // This default toast text is used only by the encoding-failure branch. The missing-app
        // branch replaces it.
        String text = "Error while encoding your text message";

        try {
            // isEmpty checks only the length, so a field holding only spaces passes and is sent as
            // it is.
            if (TextUtils.isEmpty(numberInput.getText())) {
                numberInput.setError("Please enter number");

            } else {
                // Opens a WhatsApp chat with the full international number and the encoded message prefilled
                Intent sendIntent = new Intent("android.intent.action.VIEW");
                String txtData = messageInput.getText().toString();
                String urlText = URLEncoder.encode(txtData, "UTF-8");
                String url = "whatsapp://send/?text=" + urlText + "&phone=" + countryCodePicker.getFullNumber();
                sendIntent.setData(Uri.parse(url));
                startActivity(sendIntent);
            }
        } catch (ActivityNotFoundException e) {
            text = "Please install WhatsApp";
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        } catch (UnsupportedEncodingException e) {
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * An inner class, so it can call the activity's sendMessage directly.
     */
    class SendClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            sendMessage();

        }
    }

    /**
     * Clears only the message field. The number and the chosen country stay as they are.
     */
    class ClearClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            messageInput.getText().clear();

        }
    }


}
