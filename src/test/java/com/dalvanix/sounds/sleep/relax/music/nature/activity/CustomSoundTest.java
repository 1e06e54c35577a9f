/*
 * Exercises the main screen's add-custom-sound button from end to end: permission prompts, the
 * write-settings page, the system chooser, the picked file landing in PlaybackState.soundUris, a
 * new row on the current page, and MediaPlayer playback started through the service. Each test
 * begins from Host.reset and a freshly started main screen with write-settings access off, then
 * grants what it needs. Helpers stand in for the user's answers. Each picked file is a real short
 * WAV written to the app's files dir, so its file URI resolves.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.activity;

import static android.Manifest.permission.MODIFY_AUDIO_SETTINGS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvanix.sounds.sleep.relax.music.nature.Host;
import com.dalvanix.sounds.sleep.relax.music.nature.R;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.PlaybackState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** Issue 11: custom sounds picked with the mp3 button. A tall screen lays out every row of a page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CustomSoundTest {
    private Application app;
    /**
     * The controller is kept so that answer() can pause and resume the same activity the test taps
     * on.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        app = RuntimeEnvironment.getApplication();
        controller = Host.startMain();
        main = controller.get();
        // Each run of the condition pops one entry from either queue until both are empty. Later
        // reads then see only what this test's own taps start.
        while (shadowOf(main).getNextStartedActivity() != null || shadowOf(main).getNextStartedActivityForResult() != null) {
            // the splash screens' own starts
        }
        writeSettings(AppOpsManager.MODE_DEFAULT); // as on a device: off until the user switches it on
        assertFalse(Settings.System.canWrite(app));
    }

    @Test
    public void pickedFileIsAddedToThePageAndPlaysLoopingUntilTappedAgain() throws Exception {
        grantAll();
        Uri file = audioFile("rain.wav");
        IntentForResult chooser = openChooser();
        // The chooser wraps the actual pick intent in EXTRA_INTENT. The checks below confirm it
        // asks for content of any audio type.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("audio/*", pick.getType());
        answer(chooser, Activity.RESULT_OK, picked(file));

        // The first pick on page 0 lands in slot 0 of the shared list.
        assertEquals(file, PlaybackState.soundUris.get(0));
        assertEquals("Custom Sound Added", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = Host.page(main, 0);
        // Page 0 has 13 built-in rows at positions 0 to 12, so the pick becomes row 13, labelled
        // song.
        assertEquals(14, rows.getAdapter().getItemCount());
        assertEquals("song", ((TextView) row(rows, 13).findViewById(R.id.tv_nature_type)).getText().toString());

        // The host's part: a device's player reads the file, Robolectric's is told what it holds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, file), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Tapping the row's image asks for the service, and the host then runs it. Only after that
        // is the player's source, playing and looping state checked.
        row(rows, 13).findViewById(R.id.iv_nature_image).performClick();
        Host.runStartedServices();
        assertEquals(DataSource.toDataSource(app, file), shadowOf(PlaybackState.mediaPlayer).getDataSource());
        assertTrue(PlaybackState.mediaPlayer.isPlaying());
        assertTrue(PlaybackState.mediaPlayer.isLooping());

        // Tapping the selected-state image of the same row must leave the player no longer
        // playing.
        row(rows, 13).findViewById(R.id.iv_selected_nature_image).performClick();
        assertFalse(PlaybackState.mediaPlayer.isPlaying());
    }

    @Test
    public void theButtonAsksForMissingPermissionsThenForWriteSettingsBeforeTheChooser() throws Exception {
        // The first tap finds both permissions missing and asks for both. Allowing only storage
        // leaves the audio-settings permission to be asked for alone on the next tap.
        userAllows(tapAsking(READ_EXTERNAL_STORAGE, MODIFY_AUDIO_SETTINGS), READ_EXTERNAL_STORAGE);
        userAllows(tapAsking(MODIFY_AUDIO_SETTINGS), MODIFY_AUDIO_SETTINGS);

        // With both permissions granted but write-settings still off, the tap shows a dialog
        // instead of starting anything for a result.
        main.findViewById(R.id.iv_mp3_add).performClick();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any work posted by the dialog's button run before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // The intent targets this package's own write-settings switch through a package: URI.
        assertEquals(Uri.parse("package:" + main.getPackageName()), settings.getData());

        // Once the switch is on, the same button reaches the chooser, which openChooser asserts.
        allowWriteSettings();
        openChooser();
    }

    @Test
    public void eachPageStoresItsPicksInItsOwnThreeSlots() throws Exception {
        // Pages 0 to 4 each get three picks. Pick n on page p must go to slot 3*p+n, so page 2's
        // second pick lands in slot 7.
        grantAll();
        for (int p = 0; p < 5; p++) {
            showPage(p);
            int before = Host.page(main, p).getAdapter().getItemCount();
            for (int n = 0; n < 3; n++) {
                Uri file = audioFile("p" + p + "n" + n + ".wav");
                answer(openChooser(), Activity.RESULT_OK, picked(file));
                assertEquals("page " + p + " pick " + n, file, PlaybackState.soundUris.get(3 * p + n));
            }
            RecyclerView rows = Host.page(main, p);
            // Each page grows by exactly its three picks, and the last one sits at position
            // before+2.
            assertEquals(before + 3, rows.getAdapter().getItemCount());
            assertEquals("song", ((TextView) row(rows, before + 2).findViewById(R.id.tv_nature_type)).getText().toString());
        }
        // Five pages use slots 0 to 14; any slot the list holds past those must still be empty.
        for (int slot = 15; slot < PlaybackState.soundUris.size(); slot++) assertNull(PlaybackState.soundUris.get(slot));
    }

    @Test
    public void aFourthPickOnAPageIsRefused() throws Exception {
        grantAll();
        showPage(1);
        // Three picks fill page 1's slots 3, 4 and 5, so the fourth pick finds no free slot.
        for (int n = 0; n < 3; n++) answer(openChooser(), Activity.RESULT_OK, picked(audioFile("n" + n + ".wav")));
        Uri fourth = audioFile("fourth.wav");
        answer(openChooser(), Activity.RESULT_OK, picked(fourth));
        assertEquals("Max Limit Reached", ShadowToast.getTextOfLatestToast());
        assertFalse(PlaybackState.soundUris.contains(fourth));
        // Page 1 stays at 12 rows: its 9 built-in rows plus the three accepted picks.
        assertEquals(12, Host.page(main, 1).getAdapter().getItemCount());
    }

    @Test
    public void aCancelledChooserOrOneWithoutAFileChangesNothing() throws Exception {
        grantAll();
        // Three ways of coming back without a file: a cancelled result, an OK result whose intent
        // has no data, and an OK result with no intent at all.
        answer(openChooser(), Activity.RESULT_CANCELED, picked(audioFile("cancelled.wav")));
        answer(openChooser(), Activity.RESULT_OK, new Intent());
        answer(openChooser(), Activity.RESULT_OK, null);
        for (Uri slot : PlaybackState.soundUris) assertNull(slot);
        // Page 0 keeps its 13 built-in rows, and none of the three attempts showed a toast.
        assertEquals(13, Host.page(main, 0).getAdapter().getItemCount());
        assertEquals(0, ShadowToast.shownToastCount());

        // A later real pick still takes slot 0, so the failed attempts reserved nothing.
        Uri file = audioFile("after.wav");
        answer(openChooser(), Activity.RESULT_OK, picked(file));
        assertEquals(file, PlaybackState.soundUris.get(0));
    }

    /** A tap asks for exactly these permissions and opens nothing else. */
    private IntentForResult tapAsking(String... missing) {
        main.findViewById(R.id.iv_mp3_add).performClick();
        // The requested permissions must match the given ones in the same order, compared as
        // arrays.
        assertArrayEquals(missing, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The same request also shows up in the plain started queue. Reading it there and then
        // finding that queue empty shows the tap started nothing else.
        assertEquals(request.intent.getAction(), shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
        return request;
    }

    /** The user answers the permission dialog, allowing these and refusing the rest. */
    private void userAllows(IntentForResult request, String... allowed) {
        shadowOf(app).grantPermissions(allowed);
        // Results are built for exactly the names the request carried. Each is read back from the
        // grants just made, so refused permissions report PERMISSION_DENIED.
        String[] asked = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) results[i] = app.checkSelfPermission(asked[i]);
        // The answer is delivered as the system's permission activity would deliver it, with names
        // and results in its extras.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    private void grantAll() {
        // Runtime permissions alone do not reach the chooser, because the button also needs
        // write-settings access. So the app-op is switched on as well.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, MODIFY_AUDIO_SETTINGS);
        allowWriteSettings();
    }

    /** What the user's switch on the "modify system settings" page does. */
    private void allowWriteSettings() {
        writeSettings(AppOpsManager.MODE_ALLOWED);
        assertTrue(Settings.System.canWrite(app));
    }

    private void writeSettings(int mode) {
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Settings.System.canWrite reads the WRITE_SETTINGS app-op for this uid and package, so
        // setting its mode changes what the app sees.
        shadowOf(ops).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    private IntentForResult openChooser() {
        // Each call taps the button once and expects a chooser, so every precondition must already
        // hold.
        main.findViewById(R.id.iv_mp3_add).performClick();
        IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        return chooser;
    }

    private static Intent picked(Uri file) {
        // The result intent carries nothing but the picked URI in its data.
        return new Intent().setData(file);
    }

    /** The chooser covers the screen: the main screen pauses, gets the result, and resumes. */
    private void answer(IntentForResult chooser, int result, Intent data) {
        // Pausing before the result and resuming after it mirrors the lifecycle around a covering
        // activity. The final idle runs anything the result handling posted.
        controller.pause();
        shadowOf(main).receiveResult(chooser.intent, result, data);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void showPage(int p) {
        ((ViewPager) main.findViewById(R.id.vp_nature)).setCurrentItem(p);
        // Idling lets the pager build and attach the chosen page's fragment before Host.page looks
        // it up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView rows, int position) {
        // Only rows that are bound have view holders; without one this lookup returns null and the
        // call fails.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tenth of a second of 8 kHz 8-bit mono silence, as a WAV file in the app's files dir. */
    private Uri audioFile(String name) throws Exception {
        // 800 samples at 8000 per second make a tenth of a second. 0x80 is the midpoint of
        // unsigned 8-bit PCM, which is silence.
        byte[] pcm = new byte[800];
        Arrays.fill(pcm, (byte) 0x80);
        // The 44-byte header follows the RIFF/WAVE layout, whose numbers are little-endian.
        ByteBuffer wav = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its first 8 bytes: 36 + 800 = 836. Next comes a
        // 16-byte fmt chunk: format 1 (PCM), 1 channel, 8000 Hz, 8000 bytes per second, block
        // align 1 and 8 bits per sample. Last comes the data chunk, with its length and the
        // samples.
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length).put(pcm);
        File file = new File(app.getFilesDir(), name);
        Files.write(file.toPath(), wav.array());
        // Tests turn this same URI into a DataSource for ShadowMediaPlayer, so the registered
        // media info and the player's source compare equal.
        return Uri.fromFile(file);
    }

    @Test
    public void aPausedTracksPlayerIsReleasedWhenAnotherTrackStarts() throws Exception {
        grantAll();
        Uri first = audioFile("first.wav"), second = audioFile("second.wav");
        for (Uri file : new Uri[]{first, second}) {
            answer(openChooser(), Activity.RESULT_OK, picked(file));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, file), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        RecyclerView rows = Host.page(main, 0);
        row(rows, 13).findViewById(R.id.iv_nature_image).performClick();
        Host.runStartedServices();
        // The first player is kept so its state can be checked after the second track starts.
        MediaPlayer firstPlayer = PlaybackState.mediaPlayer;
        // The first track is paused, not stopped, before the second row is tapped.
        row(rows, 13).findViewById(R.id.iv_selected_nature_image).performClick();
        // Row 14 holds the second pick, right after the first at row 13.
        row(rows, 14).findViewById(R.id.iv_nature_image).performClick();
        assertEquals(DataSource.toDataSource(app, second), shadowOf(PlaybackState.mediaPlayer).getDataSource());
        assertTrue(PlaybackState.mediaPlayer.isPlaying());
        // A MediaPlayer enters END once released, so the paused first player must have been
        // released when the other track started.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstPlayer).getState());
    }

    @Test
    public void volumeKeysStepTheSelectedCustomSoundsBarAndMusicVolume() throws Exception {
        grantAll();
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Position of the first custom row on each page, equal to that page's count of built-in
        // rows: 13, 9, 13, 8 and 12 for pages 0 to 4.
        int[] first = {13, 9, 13, 8, 12};
        for (int p = 0; p < 5; p++) {
            showPage(p);
            for (int n = 0; n < 2; n++) {
                Uri file = audioFile("k" + p + n + ".wav");
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, file), new ShadowMediaPlayer.MediaInfo(1000, 0));
                answer(openChooser(), Activity.RESULT_OK, picked(file));
            }
            RecyclerView rows = Host.page(main, p);
            row(rows, first[p]).findViewById(R.id.iv_nature_image).performClick();
            Host.runStartedServices();
            // The bars of the playing row and of its neighbour, the second pick that is not
            // playing, are compared before and after the key.
            SeekBar selected = row(rows, first[p]).findViewById(R.id.sb1), other = row(rows, first[p] + 1).findViewById(R.id.sb1);
            int level = selected.getProgress(), otherLevel = other.getProgress();
            // A volume-up key-up sent to the activity must raise only the selected custom row's
            // bar, by one step.
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
            assertEquals("page " + p, level + 1, selected.getProgress());
            assertEquals("page " + p, otherLevel, other.getProgress());
            // The music stream volume must equal the bar's new level, so the bar and the stream
            // move together.
            assertEquals(level + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            // This row is stopped before the next page, so each page starts with no custom sound
            // selected.
            row(rows, first[p]).findViewById(R.id.iv_selected_nature_image).performClick();
        }
    }
}
