// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): every load answers "no ad".
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

/** A loaded native ad; the stand-in never loads one. Members as the app calls them. */
public abstract class UnifiedNativeAd extends NativeAd {
    public abstract String a(); // advertiser

    public abstract String b(); // body

    public abstract String c(); // call to action

    public abstract String d(); // headline

    public abstract NativeAd.Image e(); // icon

    public abstract List<NativeAd.Image> f(); // images

    public abstract String g(); // price

    public abstract Double h(); // star rating

    public abstract String i(); // store

    public abstract VideoController j();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
