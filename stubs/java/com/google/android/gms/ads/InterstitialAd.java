// Stand-in for the Google Mobile Ads interstitial: never loads an ad, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** There is never an ad, so the listener is never called. */
    public void setAdListener(AdListener listener) {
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
