// Stand-in for the Play-services precondition helper: a null check that returns its argument.
package com.google.android.gms.common.internal;

public final class c {
    private c() {
    }

    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
