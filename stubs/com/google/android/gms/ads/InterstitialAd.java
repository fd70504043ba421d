// Stand-in for the ads SDK's interstitial: no ad ever loads, so isLoaded() answers false.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Does nothing here; the SDK's show() displays a loaded ad full screen.
     */
    public void show() {
    }
}
