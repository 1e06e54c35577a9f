/*
 * Starts the launcher activity and checks that it loads the full sound table, then hands over to
 * the home splash screen. The main looper is pumped while loading runs in the background. The
 * first activity the splash starts is taken as where the app got to.
 */
package com.dalvanix.sounds.sleep.relax.music.nature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalvanix.sounds.sleep.relax.music.nature.activity.SplashActivity;
import com.dalvanix.sounds.sleep.relax.music.nature.activity.SplashHomeActivity;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.PlaybackState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as its launcher does and prints where it got to. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashLoadsEverySoundAndOpensTheHomeScreen() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        // Up to 200 rounds, each an idle plus a 20 ms sleep, allow about four seconds for loading.
        // The loop ends at the first started activity.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash.get()).getNextStartedActivity();
            if (next == null) Thread.sleep(20);
        }
        System.out.println("App got to: " + (next == null ? "SplashActivity" : next.getComponent().getShortClassName())
                + " with " + PlaybackState.soundIdMap.size() + " sounds loaded");
        assertEquals(SplashHomeActivity.class.getName(), next.getComponent().getClassName());
        // Keys run from 1 to 55, one per sound, and each must map to a positive SoundPool id,
        // which means that sound was loaded.
        assertEquals(55, PlaybackState.soundIdMap.size());
        for (int key = 1; key <= 55; key++) assertEquals(true, PlaybackState.soundIdMap.get(key) > 0);
        assertEquals(true, splash.get().isFinishing());
    }
}
