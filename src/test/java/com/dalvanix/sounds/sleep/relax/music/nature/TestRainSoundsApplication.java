package com.dalvanix.sounds.sleep.relax.music.nature;

import android.content.pm.Signature;

import org.robolectric.Shadows;

/**
 * Robolectric's host part: a device always signs the package, Robolectric does not. This gives the
 * package a signature before the app's own onCreate runs, and does nothing else.
 */
public class TestRainSoundsApplication extends RainSoundsApplication {
    @Override
    public void onCreate() {
        Shadows.shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1, 2, 3, 4})};
        super.onCreate();
    }
}
