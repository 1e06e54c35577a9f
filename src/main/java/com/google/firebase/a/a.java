package com.google.firebase.a;

import android.content.Context;

import com.google.android.gms.c.cv;

/**
 * Thin holder around a single backend, obtained from a context through the static factory below.
 */
public final class a {
    private final cv a;

    public static class c {
    }

    public static class b {
    }

    public static class a_2 {
    }

    /**
     * The field is final, so each instance stays bound to the backend it was built with.
     */
    public a(cv backend) {
        com.google.android.gms.common.internal.c.a(backend);
        this.a = backend;
    }

    public static a a(Context context) {
        return cv.a(context).n();
    }
}
