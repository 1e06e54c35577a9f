/*
 * Checks the playback notification that MediaPlayerService posts and the service's "action_pause"
 * and "action_stop" intents, with sounds started by tapping tiles in MainActivity. The
 * notification's RemoteViews are inflated into a FrameLayout so its play/pause button can be
 * clicked and its icon read; idling the looper then delivers the broadcast. Results are read from
 * Host.DeviceSoundPool.events, PlaybackState.mediaPlayer and the shadowed NotificationManager.
 * Host.runStartedServices runs the service starts that the activity queued. The DeviceWidgets
 * shadow, installed for the whole class, skips widget updates for ids that no widget holds.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.dalvanix.sounds.sleep.relax.music.nature.Host;
import com.dalvanix.sounds.sleep.relax.music.nature.R;
import com.dalvanix.sounds.sleep.relax.music.nature.activity.Favourites;
import com.dalvanix.sounds.sleep.relax.music.nature.activity.MainActivity;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.PlaybackState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 12: the playback notification, its play/pause button and the service's transport actions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaPlayerServiceTest.DeviceWidgets.class)
public class MediaPlayerServiceTest {
    /** A device skips an update for an id that no widget holds; Robolectric's shadow throws instead. */
    @Implements(AppWidgetManager.class)
    public static class DeviceWidgets extends ShadowAppWidgetManager {
        @Implementation
        @Override
        protected void updateAppWidget(int appWidgetId, RemoteViews views) {
            // Forwards the update only when the id has widget info, so unbound ids are skipped
            // instead of throwing.
            if (getAppWidgetInfo(appWidgetId) != null) super.updateAppWidget(appWidgetId, views);
        }
    }

    private Application app;
    /**
     * The controller is kept so tests can pause and resume MainActivity around other activities.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        app = RuntimeEnvironment.getApplication();
        controller = Host.startMain();
        main = controller.get();
    }

    @Test
    public void playingSoundsShowThePauseNotificationWhoseButtonPausesAndResumesThem() {
        // Events are indexed from before the taps, so started holds only the play entries for rows
        // 5 and 1.
        int from = Host.DeviceSoundPool.events.size();
        tapRows(0, R.id.iv_nature_image, 5, 1);
        List<String> started = eventsFrom(from);
        // Running the queued service start is what posts the notification.
        Host.runStartedServices();
        assertEquals(R.layout.customnotification, notification().contentView.getLayoutId());
        assertEquals(R.drawable.ic_notification_pause, buttonIcon());

        from = Host.DeviceSoundPool.events.size();
        // One press pauses each stream in tap order, each as "pause stream <n>".
        pressButton();
        assertEquals(Arrays.asList("pause " + stream(started.get(0)), "pause " + stream(started.get(1))), eventsFrom(from));
        assertEquals(R.drawable.ic_notification_play, buttonIcon());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_pause).getVisibility());

        from = Host.DeviceSoundPool.events.size();
        // Resuming replays both sounds at volume 0.5, looping. Stream numbers are stripped because
        // the new streams get new numbers.
        pressButton();
        assertEquals(Arrays.asList(play(5, "0.5"), play(1, "0.5")), plays(from));
        assertEquals(R.drawable.ic_notification_pause, buttonIcon());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_pause).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_play).getVisibility());
    }

    @Test
    public void theButtonHoldsTheSleepTimerWhilePausedAndAfterResumeItAndANewTimerCountDown() {
        // Row 2 with the default one-minute timer: after 10 s, 50 s remain.
        tapRows(0, R.id.iv_nature_image, 2);
        Host.runStartedServices();
        main.findViewById(R.id.iv_timer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        TextView countdown = main.findViewById(R.id.tv_countdown);
        advance(10);
        assertEquals("00:00:50", countdown.getText().toString());

        // Paused through the notification, the countdown holds at 50 s for 30 s. After resuming,
        // 10 s brings it to 40 s.
        pressButton();
        advance(30);
        assertEquals("00:00:50", countdown.getText().toString());
        pressButton();
        advance(10);
        assertEquals("00:00:40", countdown.getText().toString());

        // A new timer replaces what was left: 60 - 10 = 50 s.
        main.findViewById(R.id.iv_timer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        advance(10);
        assertEquals("00:00:50", countdown.getText().toString());
    }

    @Test
    public void whileAMixShowsTheButtonPausesAndPlaysTheMix() {
        // Rows 3 and 4 are saved as the favourite mix "Evening" and shown from the favourites
        // list.
        tapRows(0, R.id.iv_nature_image, 3, 4);
        main.findViewById(R.id.iv_add_fav).performClick();
        Dialog title = ShadowDialog.getLatestDialog();
        ((EditText) title.findViewById(R.id.et_fav)).setText("Evening");
        title.findViewById(R.id.bt_add_to_fav).performClick();
        main.findViewById(R.id.iv_show_fav).performClick();
        // Main is paused before Favourites is built, as when the user leaves it. Idling lets the
        // favourites list bind its rows.
        controller.pause();
        Favourites favourites = Robolectric.buildActivity(Favourites.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) favourites.findViewById(R.id.rv_favourite)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_song_title).performClick();
        // Tapping the favourite starts a new MainActivity from that intent, so main is reassigned
        // to it.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(favourites).getNextStartedActivity()).setup().get();
        Host.runStartedServices();

        // While a mix is shown, the button pauses with a single "pause all" entry rather than one
        // pause per stream.
        pressButton();
        int from = Host.DeviceSoundPool.events.size();
        assertEquals("pause all", Host.DeviceSoundPool.events.get(from - 1));
        assertEquals(R.drawable.ic_notification_play, buttonIcon());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_play).getVisibility());
        pressButton();
        // Play restarts both mix sounds, and the mix title row stays visible.
        assertEquals(Arrays.asList(play(3, "0.5"), play(4, "0.5")), plays(from));
        assertEquals(R.drawable.ic_notification_pause, buttonIcon());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_fav_title).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_pause).getVisibility());
    }

    @Test
    @Config(qualifiers = "h1200dp") // lays out the custom row
    public void pauseAndStopActionsReachTheSession() throws Exception {
        // The custom sound plays through PlaybackState.mediaPlayer, not the sound pool.
        playCustomSound();
        Host.runStartedServices();
        assertTrue(PlaybackState.mediaPlayer.isPlaying());

        // Pausing stops the player, and notification() asserts that exactly one notification is
        // still shown.
        app.startService(new Intent(app, MediaPlayerService.class).setAction("action_pause"));
        Host.runStartedServices();
        assertFalse(PlaybackState.mediaPlayer.isPlaying());
        notification();

        app.startService(new Intent(app, MediaPlayerService.class).setAction("action_stop"));
        Host.runStartedServices();
        // Stop makes the service stop itself, which Robolectric records as a stopped-service
        // intent.
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(MediaPlayerService.class.getName(), stopped.getComponent().getClassName());
    }

    // --- the app's own steps, as a user takes them ---

    private void tapRows(int p, int view, int... rows) {
        // Taps the given view in each listed row of page p, in order.
        for (int r : rows) Host.page(main, p).findViewHolderForAdapterPosition(r).itemView.findViewById(view).performClick();
    }

    /** Picks a file for the first page's first custom slot, then taps its new row. */
    private void playCustomSound() throws Exception {
        // Grants the storage and audio permissions and allows the write-settings app op before the
        // file picker is used.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.MODIFY_AUDIO_SETTINGS);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        File file = new File(app.getFilesDir(), "sea.wav"); // a WAV file holding no samples
        // The 44-byte header has a RIFF size of 36, which is 44 minus the 8 bytes of "RIFF" and
        // the size field itself, and a data size of 0.
        Files.write(file.toPath(), ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(0).array());
        Uri uri = Uri.fromFile(file);
        // ShadowMediaPlayer needs media info registered for the data source: a 1000 ms duration
        // and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        main.findViewById(R.id.iv_mp3_add).performClick();
        // The pick is launched for a result. Main is paused before the result arrives and resumed
        // afterwards, as when returning from a picker. Idling runs the work the result posted.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        controller.pause();
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 13 is the new row created by the pick.
        tapRows(0, R.id.iv_nature_image, 13);
    }

    /** The one notification shown. */
    private Notification notification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // Fails unless exactly one notification is shown.
        assertEquals(1, all.size());
        return all.get(0);
    }

    /** The notification's play/pause button as the status bar draws it. */
    private ImageView button() {
        // apply inflates the RemoteViews into real views, so a click fires the button's pending
        // intent.
        View shown = notification().contentView.apply(app, new FrameLayout(app));
        return shown.findViewById(R.id.imagenotiright);
    }

    private int buttonIcon() {
        // The resource id that the drawable was created from, which is compared with the icon ids.
        return shadowOf(button().getDrawable()).getCreatedFromResId();
    }

    /** Taps the button: its pending intent is sent, and the broadcast delivered. */
    private void pressButton() {
        button().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static List<String> eventsFrom(int from) {
        // A copy, so events recorded later do not change the returned list.
        return new ArrayList<>(Host.DeviceSoundPool.events.subList(from, Host.DeviceSoundPool.events.size()));
    }

    /** "stream n" of a play event. */
    private static String stream(String play) {
        // For example, "play 7 stream 3 volume 0.5 loop -1" gives "stream 3".
        return play.replaceAll(".* (stream \\d+) .*", "$1");
    }

    private static String play(int sound, String volume) {
        // soundIdMap is keyed from 1, so row r uses key r + 1. A loop value of -1 means repeat
        // without end.
        return "play " + PlaybackState.soundIdMap.get(sound + 1) + " volume " + volume + " loop -1";
    }

    private static List<String> plays(int from) {
        List<String> out = new ArrayList<>();
        // Keeps only the play entries and drops their stream numbers, so the comparison ignores
        // which stream was assigned.
        for (String e : eventsFrom(from)) if (e.startsWith("play ")) out.add(e.replaceAll(" stream \\d+", ""));
        return out;
    }

    @Test
    public void eachTapsStartKeepsTheServicesOneSession() throws Exception {
        tapRows(0, R.id.iv_nature_image, 5, 1);
        // A separate service instance receives each queued start intent with a growing start id.
        // Its private mediaSession is read by reflection after each call.
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class).create().get();
        Field session = MediaPlayerService.class.getDeclaredField("mediaSession");
        session.setAccessible(true);
        List<Object> sessions = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            service.onStartCommand(intent, 0, sessions.size() + 1);
            sessions.add(session.get(service));
        }
        assertEquals(2, sessions.size());
        // Both starts must leave the very same session object.
        assertSame(sessions.get(0), sessions.get(1));
    }

    @Test
    public void withOnlyTilesPlayingPauseKeepsTheNotificationAndStopRemovesIt() {
        tapRows(0, R.id.iv_nature_image, 2);
        Host.runStartedServices();
        // With only tiles playing, pause must keep the notification shown.
        app.startService(new Intent(app, MediaPlayerService.class).setAction("action_pause"));
        Host.runStartedServices();
        notification();

        // Stop must remove every notification.
        app.startService(new Intent(app, MediaPlayerService.class).setAction("action_stop"));
        Host.runStartedServices();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
