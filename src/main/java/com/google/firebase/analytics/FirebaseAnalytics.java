/*
 * Holds a cv backend, which the constructor rejects through Preconditions.checkNotNull if null.
 * getInstance returns whatever cv.a(context).n() yields, and the three nested classes declare no
 * members.
 */
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.c.cv;
import com.google.android.gms.common.internal.Preconditions;

public final class FirebaseAnalytics {
    private final cv backend;

    public static class c {
    }

    public static class b {
    }

    public static class a_2 {
    }

    public FirebaseAnalytics(cv backend) {
        Preconditions.checkNotNull(backend);
        this.backend = backend;
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return cv.a(context).n();
    }
}
