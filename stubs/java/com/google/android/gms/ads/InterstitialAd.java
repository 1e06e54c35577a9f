// Stand-in for the Google Mobile Ads interstitial: never loads an ad, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener; null clears it. */
    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** Reports a failed load (no fill) on the main thread, to whichever listener is set by then. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener l = listener;
            if (l != null) {
                l.onAdFailedToLoad(AdView.ERROR_CODE_NO_FILL);
            }
        });
    }

    /** Is an ad loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad: there is none, so nothing happens. */
    public void b() {
    }
}
