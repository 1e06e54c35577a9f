// Stand-in for the Play-services analytics backend behind FirebaseAnalytics: one per process.
package com.google.android.gms.c;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class cv {
    private static cv instance;

    private FirebaseAnalytics analytics;

    private cv() {
    }

    /** The process-wide backend. */
    public static synchronized cv a(Context context) {
        if (instance == null) {
            instance = new cv();
        }
        return instance;
    }

    /** The analytics handle bound to this backend, made once. */
    public synchronized FirebaseAnalytics n() {
        if (analytics == null) {
            analytics = new FirebaseAnalytics(this);
        }
        return analytics;
    }
}
