/*
 * Runs SplashHomeActivity against local PromoServer instances. It checks that the promo list is
 * fetched, cached in Prefs and turned into the grid and the full-screen ads, and how the start
 * button, exit dialog and FullScreenAdActivity act on that data. start() behaves like a new
 * process: it resets the statics, registers a new server in servers, points Urls.adsUrl at it, and
 * builds the activity. Background loading is awaited with Host.idleUntil on
 * PlaybackState.fullScreenAds rather than fixed waits. tearDown drains AsyncTask's serial executor
 * and closes every server so one test's work cannot reach the next.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvanix.promo.PromoServer;
import com.dalvanix.promo.PromoServer.App;
import com.dalvanix.sounds.sleep.relax.music.nature.Host;
import com.dalvanix.sounds.sleep.relax.music.nature.R;
import com.dalvanix.sounds.sleep.relax.music.nature.model.AdModel;
import com.dalvanix.sounds.sleep.relax.music.nature.network.WebServiceClient;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.PlaybackState;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.Prefs;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.Urls;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Issue 7: the landing screen's promo list, start button, full-screen ad and exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class SplashHomeActivityTest {
    /**
     * The package name of the app under test. APPS includes it so tests can check that the app
     * leaves itself out of the list it shows.
     */
    private static final String SELF = "com.dalvanix.sounds.sleep.relax.music.nature";
    /** Alpha's full image is served green, Beta's cyan (PromoServer colours by list position). */
    private static final List<App> APPS = List.of(new App("Alpha", "com.a", "market://details?id=com.a"),
            new App("Self", SELF, "market://details?id=" + SELF), new App("Beta", "com.b", "market://details?id=com.b"));
    /**
     * Every server started in a test, closed in tearDown.
     */
    private final List<PromoServer> servers = new ArrayList<>();
    private Context app;
    private NetworkInfo online;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        app = RuntimeEnvironment.getApplication();
        // Keeps the default active network so the offline test can restore it after clearing it.
        online = connectivity().getActiveNetworkInfo();
    }

    /**
     * Lets the background work a test started finish, as a device's main loop would: a task left
     * waiting on the main thread would otherwise hold AsyncTask's serial queue in later tests.
     */
    @After
    public void tearDown() throws Exception {
        // Each round queues a marker task behind whatever the serial executor holds and idles
        // until the marker runs. The second round catches work that was queued while the first
        // round drained.
        for (int i = 0; i < 2; i++) {
            AtomicBoolean drained = new AtomicBoolean();
            AsyncTask.SERIAL_EXECUTOR.execute(() -> drained.set(true));
            Host.idleUntil(drained::get);
        }
        // Servers are closed only after draining, so no fetch still in progress finds its server
        // gone.
        servers.forEach(PromoServer::close);
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** A new process (statics as at start, prefs kept) whose promo list comes from a new server. */
    private SplashHomeActivity start(String status, List<App> apps) throws Exception {
        // Resetting here too lets a second start() in one test look like a fresh process while
        // Prefs keep the earlier cache.
        Host.reset();
        PromoServer server = new PromoServer(status, apps);
        servers.add(server);
        // Set before the activity is built so its fetch reaches this test's server.
        Urls.adsUrl = server.baseUrl() + PromoServer.LIST_PATH;
        return Robolectric.buildActivity(SplashHomeActivity.class).setup().get();
    }

    private SplashHomeActivity startLoaded() throws Exception {
        SplashHomeActivity home = start("1", APPS);
        // Three listed apps minus this app leaves two full-screen ads.
        Host.idleUntil(() -> PlaybackState.fullScreenAds.size() == 2);
        return home;
    }

    private static List<String> loadedPackages() {
        List<String> out = new ArrayList<>();
        for (AdModel ad : PlaybackState.fullScreenAds) out.add(ad.getPackageName());
        return out;
    }

    private static Dialog exitDialog(Activity home) {
        // A back press is what opens the exit dialog, so each call opens a new one.
        home.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    private static String openedUrl(Activity home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        // Returns null when nothing was started, otherwise the started intent's data URI as a
        // string.
        return next == null ? null : next.getDataString();
    }

    @Test
    public void onlineShowsAndCachesThePromoListWithoutThisApp() throws Exception {
        SplashHomeActivity home = startLoaded();
        // The raw reply body is cached unchanged under "splash_ad_data".
        assertEquals(servers.get(0).body(), Prefs.getString(app, "splash_ad_data"));
        RecyclerView grid = home.findViewById(R.id.rv_load_ads);
        // Three columns, but only two items, because this app's own entry is filtered out.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        // The adapter count is known before layout, so the test waits until both rows are laid out
        // before reading their names.
        Host.idleUntil(() -> grid.getChildCount() == 2);
        assertEquals("Alpha", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("Beta", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_ad_data).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_no_connection).getVisibility());
        assertEquals(List.of("com.a", "com.b"), loadedPackages());
        // An ad's description holds its image as Base64. The first two bytes are the JPEG
        // start-of-image marker.
        byte[] jpeg = Base64.decode(PlaybackState.fullScreenAds.get(0).getDescription(), Base64.DEFAULT);
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // "full_ad_image" holds the ads as a JSON array, and its second entry matches the one in
        // memory.
        AdModel[] saved = new Gson().fromJson(Prefs.getString(app, "full_ad_image"), AdModel[].class);
        assertEquals("com.b", saved[1].getPackageName());
        assertEquals(PlaybackState.fullScreenAds.get(1).getDescription(), saved[1].getDescription());
    }

    @Test
    public void startOpensMainThenTheAdAtTheStoredIndex() throws Exception {
        SplashHomeActivity home = startLoaded();
        // With stored index 1, the start tap opens both the ad and MainActivity, uses 1 as
        // currentIndex, and stores the next index, 2.
        Prefs.putInt(app, "ad_index", 1);
        home.findViewById(R.id.start).performClick();
        assertEquals(FullScreenAdActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, PlaybackState.currentIndex);
        assertEquals(2, Prefs.getInt(app, "ad_index"));
    }

    @Test
    public void adIndexPastTheLastAdWrapsToTheFirst() throws Exception {
        SplashHomeActivity home = startLoaded();
        // Index 2 is past the last of the two ads (0 and 1), so currentIndex wraps to 0 and the
        // stored index becomes 1.
        Prefs.putInt(app, "ad_index", 2);
        home.findViewById(R.id.start).performClick();
        assertEquals(0, PlaybackState.currentIndex);
        assertEquals(1, Prefs.getInt(app, "ad_index"));
    }

    @Test
    public void fullScreenAdShowsItsImageAndOpensItsStorePage() throws Exception {
        SplashHomeActivity home = startLoaded();
        // Index 1 selects Beta, the second ad.
        Prefs.putInt(app, "ad_index", 1);
        home.findViewById(R.id.start).performClick();
        // Host: frames only as the clock is moved. The ad's shake animation restarts itself on every
        // end, and Robolectric's vsync moves the clock, so a drawn ad would never let the looper idle.
        ShadowChoreographer.setPaused(true);
        // Built from the intent that the start tap issued, so the ad receives the same extras it
        // would on a device.
        FullScreenAdActivity ad = Robolectric.buildActivity(FullScreenAdActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) ad.findViewById(R.id.cock)).getDrawable()).getBitmap();
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // Loose bounds let the cyan pass after JPEG compression shifts its channels.
        assertTrue(Color.red(pixel) < 40 && Color.green(pixel) > 215 && Color.blue(pixel) > 215); // Beta's: cyan
        ad.findViewById(R.id.btn_download).performClick();
        assertEquals("market://details?id=com.b", openedUrl(ad));
        ad.findViewById(R.id.btn_cancel).performClick();
        // Cancel must finish the ad activity.
        assertTrue(ad.isFinishing());
    }

    @Test
    public void offlineShowsNoConnectionOpensOnlyMainAndRetriesOnceOnline() throws Exception {
        // With no active network before the start, the no-connection panel shows instead of the
        // list.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        SplashHomeActivity home = start("1", APPS);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_no_connection).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_ad_data).getVisibility());
        // Only MainActivity starts; with no ads loaded no ad activity follows.
        home.findViewById(R.id.start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
        Dialog exit = exitDialog(home);
        // Offline, the exit dialog's Yes button opens nothing and the dialog stays up.
        exit.findViewById(R.id.btnYes).performClick();
        assertNull(openedUrl(home));
        assertTrue(exit.isShowing());

        // Restoring the network and tapping retry must trigger the fetch that start skipped.
        shadowOf(connectivity()).setActiveNetworkInfo(online);
        home.findViewById(R.id.tv_retry_start).performClick();
        Host.idleUntil(() -> PlaybackState.fullScreenAds.size() == 2);
        assertEquals(List.of("com.a", "com.b"), loadedPackages());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_ad_data).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_no_connection).getVisibility());
    }

    @Test
    public void emptyReplyHidesTheHeader() throws Exception {
        // A null status with no apps hides the header and the half logo and leaves
        // PlaybackState.isInitialized false.
        SplashHomeActivity home = start(null, List.of());
        View header = home.findViewById(R.id.ll_adview);
        Host.idleUntil(() -> header.getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, header.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.iv_half_logo).getVisibility());
        assertFalse(PlaybackState.isInitialized);
    }

    @Test
    public void statusOtherThanOneHidesTheHeaderAndKeepsTheCachedList() throws Exception {
        // The first start caches the two-app list.
        startLoaded();
        String cached = Prefs.getString(app, "splash_ad_data");
        // The second server answers with status "0". The cache and the ads read from it must stay
        // unchanged, and Gamma must never appear.
        SplashHomeActivity home = start("0", List.of(new App("Gamma", "com.c", "market://details?id=com.c")));
        View header = home.findViewById(R.id.ll_adview);
        Host.idleUntil(() -> header.getVisibility() == View.INVISIBLE && PlaybackState.fullScreenAds.size() == 2);
        assertEquals(View.INVISIBLE, header.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.iv_half_logo).getVisibility());
        assertFalse(PlaybackState.isInitialized);
        assertEquals(cached, Prefs.getString(app, "splash_ad_data"));
        assertEquals(List.of("com.a", "com.b"), loadedPackages());
    }

    @Test
    public void nextStartReadsTheCachedListBackBeforeTheNewFetchReplacesIt() throws Exception {
        startLoaded();
        // On a new start the cached list is loaded first. The new fetch then replaces both the ads
        // and the cached body.
        start("1", List.of(new App("Gamma", "com.c", "market://details?id=com.c")));
        Host.idleUntil(() -> !PlaybackState.fullScreenAds.isEmpty());
        assertEquals(List.of("com.a", "com.b"), loadedPackages());
        Host.idleUntil(() -> loadedPackages().equals(List.of("com.c")));
        assertEquals(List.of("com.c"), loadedPackages());
        assertEquals(servers.get(1).body(), Prefs.getString(app, "splash_ad_data"));
    }

    @Test
    public void exitDialogLeavesRatesAndOpensTheNextUrl() throws Exception {
        SplashHomeActivity home = startLoaded();
        // Rating opens this app's own store page. Yes opens the first address in Urls.urls.
        exitDialog(home).findViewById(R.id.btnRating).performClick();
        assertEquals("market://details?id=" + SELF, openedUrl(home));
        exitDialog(home).findViewById(R.id.btnYes).performClick();
        assertEquals(Urls.urls[0], openedUrl(home));
        // No sends the user to the home screen and finishes the activity.
        exitDialog(home).findViewById(R.id.btnNo).performClick();
        Intent leave = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, leave.getAction());
        assertTrue(leave.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(home.isFinishing());
    }

    @Test
    public void urlButtonCyclesThroughTheUrlsWithAnEmptyTurnAfterTheLast() throws Exception {
        SplashHomeActivity home = startLoaded();
        List<String> opened = new ArrayList<>();
        // Five Yes presses walk through the three addresses, then a turn that opens nothing, then
        // the first address again.
        for (int i = 0; i < 5; i++) {
            exitDialog(home).findViewById(R.id.btnYes).performClick();
            opened.add(openedUrl(home));
        }
        List<String> expected = new ArrayList<>(List.of(Urls.urls[0], Urls.urls[1], Urls.urls[2]));
        expected.add(null);
        expected.add(Urls.urls[0]);
        assertEquals(expected, opened);
    }

    @Test
    public void touchingTheAdWhereNoAppTakesTheStoreSchemeOpensTheStoreInABrowser() throws Exception {
        // The ad is injected directly with no server and an empty description, so only its package
        // name matters.
        AdModel beta = new AdModel();
        beta.setPackageName("com.b");
        beta.setDescription("");
        PlaybackState.fullScreenAds.add(beta);
        // The choreographer is paused for the same reason as in the full-screen ad test above.
        ShadowChoreographer.setPaused(true);
        FullScreenAdActivity ad = Robolectric.buildActivity(FullScreenAdActivity.class).setup().get();
        // With checkActivities on, starting an activity that nothing resolves throws instead of
        // being recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main"); // a browser, but no store app
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        // Only https is registered, so the store scheme has no handler and the ad must fall back
        // to the web address.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        // A touch down at (1, 1) on the ad image is what triggers the store open.
        ad.findViewById(R.id.cock).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(openedUrl(ad).startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void aListAddressWithASpaceIsFetched() throws Exception {
        // The list path with a space appended must still reach the server and return its list body
        // unchanged.
        PromoServer server = new PromoServer("1", APPS);
        servers.add(server);
        assertEquals(server.body(), WebServiceClient.fetchText(server.baseUrl() + PromoServer.LIST_PATH + "sleep sounds/"));
    }
}
