// Stand-in for the Google Mobile Ads listener: empty callbacks the app overrides, under the names it
// calls them (a: loaded, b: opened, c: closed, d: left the app).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
