/*
 * Shows a home screen with three image buttons that each open their own activity, plus a
 * horizontal grid of recent statuses read from the shared StatusLists.recentStatuses list.
 * onCreateView wires the buttons and decides whether the recent-status card appears. onResume
 * builds and loads a fresh interstitial ad each time the fragment returns to the front. onClick
 * starts the chosen activity and then shows that ad if it has finished loading. The interstitialAd
 * field is the shared state: loadInterstitialAd fills it, the ad listener clears it, and
 * showInterstitialAd reads it.
 */
package app.statusviewer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jess.ui.TwoWayGridView;

import app.gallery.ui.CircularImageAdapter;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.R;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ss.ssAct.ActHow;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ss.ssAct.ActSRecent;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ss.ssAct.ActSSave;
import media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.ss.ssConts.StatusLists;

public class HomeFragment extends Fragment implements View.OnClickListener {
    TwoWayGridView recentGrid;
    ImageView recentButton,savedButton,howButton;
    CircularImageAdapter recentAdapter;
    /**
     * Set from getContext() in onCreateView and used by onClick to build the intents; clicks
     * cannot arrive before it is set, since the listeners are attached later in that same method.
     */
    Context context;
    private InterstitialAd interstitialAd;

    /**
     * Each call replaces the interstitial with a new one and starts loading it. The field is set
     * back to null in onAdClosed() and on a load failure, so showInterstitialAd skips it afterwards.
     */
    private void loadInterstitialAd(Context context){
        // Any earlier instance is dropped here without being shown, so an ad loaded on a previous
        // resume but never shown is replaced by this one.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Only onResume loads ads, so after one ad is shown and closed, no other appears
                // until the fragment resumes again.
                interstitialAd = null;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                interstitialAd = null;
                Log.i("dsityadmobintr", "onAdFailedToLoad: "+errorCode);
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
    private void showInterstitialAd(){
        // Nothing is shown while the field is null, which happens before loading and after a
        // failure or onAdClosed(). isLoaded() must also be true.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        context = getContext();
        recentGrid=view.findViewById(R.id.gridRecentStatus);
        recentButton=view.findViewById(R.id.cRecent);
        savedButton=view.findViewById(R.id.cSaved);
        howButton=view.findViewById(R.id.cHow);
        recentButton.setOnClickListener(this);
        savedButton.setOnClickListener(this);
        howButton.setOnClickListener(this);
        // The recent card is shown only for a non-null, non-empty list, and the top spacer is then
        // hidden; otherwise the reverse happens, so exactly one of the two is visible. With no
        // list, the grid is never given an adapter.
        if (StatusLists.recentStatuses!=null&&!StatusLists.recentStatuses.isEmpty()){
            view.findViewById(R.id.card1).setVisibility(View.VISIBLE);
            view.findViewById(R.id.vTopMargin).setVisibility(View.GONE);
            recentAdapter=new CircularImageAdapter(context, StatusLists.recentStatuses);
            recentGrid.setAdapter(recentAdapter);
        }
        else {
            view.findViewById(R.id.card1).setVisibility(View.GONE);
            view.findViewById(R.id.vTopMargin).setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, including the return from a screen that onClick opened, so a new
        // ad starts loading in time for the next click.
        loadInterstitialAd(getContext());
    }

    @Override
    public void onClick(View view) {
        Intent intent=null;
        // Only the three button ids go on; the default branch returns early, so startActivity
        // below never receives a null intent.
        switch (view.getId()){
            case R.id.cSaved:
                 intent=new Intent(context, ActSSave.class);
                break;
            case R.id.cRecent:
             intent=new Intent(context, ActSRecent.class);
                break;
            case R.id.cHow:
             intent=new Intent(context, ActHow.class);
                break;
            default:
                return;
        }
        // The chosen screen's intent goes to startActivity() before the interstitial is offered, so both steps
        // follow the same click.
        startActivity(intent);
        showInterstitialAd();
    }
}
