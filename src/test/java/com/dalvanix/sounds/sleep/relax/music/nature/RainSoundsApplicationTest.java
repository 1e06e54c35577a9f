/*
 * Checks the application object the test runner creates. Its onCreate must publish the instance,
 * build an interstitial and its ad request, and register a handler for opened notifications. The
 * handler tests pass an open result straight to the OneSignal handler and read from the
 * application's shadow what was started. They cover a launch URL, no URL, and a URL that no
 * activity can resolve.
 */
package com.dalvanix.sounds.sleep.relax.music.nature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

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
        // Static app state is put back first, so values set by an earlier test in the same JVM do
        // not leak in.
        Host.reset();
        app = (RainSoundsApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void onCreateSetsInstanceInterstitialAndUrlLaunchHandler() {
        assertSame(app, RainSoundsApplication.getInstance());
        assertNotNull(app.interstitialAd);
        assertNotNull(app.adRequest);
        // The handler is checked only by type here; the tests below drive its behaviour.
        assertTrue(OneSignal.handler() instanceof RainSoundsApplication.UrlLaunchHandler);
    }

    @Test
    public void showInterstitialIsFalseWithNoAdLoaded() {
        // No ad has been loaded in this test, so showing one must report false.
        assertFalse(app.showInterstitial());
    }

    @Test
    public void openedNotificationStartsItsLaunchUrlAsNewTask() {
        OneSignal.handler().notificationOpened(new OSNotificationOpenResult("https://example.org/promo", "Hello"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.org/promo", started.getDataString());
        // An activity started from an Application context, not an Activity, needs the new-task
        // flag.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void openedNotificationWithoutLaunchUrlOpensNothing() {
        OneSignal.handler().notificationOpened(new OSNotificationOpenResult(null, "Hello"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aLaunchUrlNoAppCanOpenGoesToTheSystemChooserInsteadOfCrashing() {
        // With activity checking on, an intent that nothing resolves fails as it would on a
        // device. So the only thing that can be started is a chooser the package manager knows.
        shadowOf(app).checkActivities(true);
        ResolveInfo chooser = new ResolveInfo(); // host: a device always has the system chooser
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "ChooserActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        OneSignal.handler().notificationOpened(new OSNotificationOpenResult("promo:offer", "Hello"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        // The view intent travels inside the chooser as its EXTRA_INTENT, with the launch URL
        // unchanged.
        assertEquals("promo:offer", ((Intent) started.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }
}
