// Stand-in for the Google Mobile Ads interstitial: never loads an ad, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener; null clears it. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** There is no ad to load. */
    public void loadAd(AdRequest request) {
    }

    /** Is an ad loaded: never. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad: there is none, so nothing happens. */
    public void show() {
    }
}
