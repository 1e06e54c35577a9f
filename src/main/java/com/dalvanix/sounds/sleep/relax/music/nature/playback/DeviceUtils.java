package com.dalvanix.sounds.sleep.relax.music.nature.playback;

import android.content.res.Resources;

/**
 * Screen figures of the device, read from the system display metrics.
 */
public class DeviceUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getDensityDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }
}
