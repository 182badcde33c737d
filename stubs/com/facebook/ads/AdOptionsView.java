// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): every load answers "no ad".
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    /**
     * Ignores the ad and the layout, so nothing is drawn. The SDK's view shows the ad's options
     * icon.
     */
    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout adLayout) {
        super(context);
    }
}
