// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): every load answers "no ad".
package com.google.android.gms.ads;

/** The ad's callbacks, named as the app calls them: a() closed, c() left the app, d() loaded, e() opened. */
public abstract class AdListener {
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
