package com.dalvanix.sounds.sleep.relax.music.nature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.onesignal.ae;
import com.onesignal.x;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 13: the application object the host creates (as TestRainSoundsApplication). */
@RunWith(RobolectricTestRunner.class)
public class RainSoundsApplicationTest {
    private RainSoundsApplication app;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        app = (RainSoundsApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void onCreateSetsInstanceInterstitialAndUrlLaunchHandler() {
        assertSame(app, RainSoundsApplication.getInstance());
        assertNotNull(app.interstitialAd);
        assertNotNull(app.adRequest);
        assertTrue(ae.handler() instanceof RainSoundsApplication.UrlLaunchHandler);
    }

    @Test
    public void showInterstitialIsFalseWithNoAdLoaded() {
        assertFalse(app.showInterstitial());
    }

    @Test
    public void openedNotificationStartsItsLaunchUrlAsNewTask() {
        ae.handler().a(new x("https://example.org/promo", "Hello"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.org/promo", started.getDataString());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void openedNotificationWithoutLaunchUrlOpensNothing() {
        ae.handler().a(new x(null, "Hello"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
