/*
 * Drives MainActivity's sleep-timer dialog under Robolectric and checks how the countdown ends.
 * Each test taps rain-page tiles to start sounds, picks hours and minutes on two wheel pickers,
 * and then moves the paused main looper's clock with wait(). It reads the shared
 * Host.DeviceSoundPool event list to see what happened: "play <id> stream <n> ..." entries, which
 * stream() parses, and "pause stream <n>" entries. sounding() replays that list to find the
 * streams still audible. Time moves only through wait(), so countdown values are exact except for
 * the one-second slack that assertLeft allows.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dalvanix.sounds.sleep.relax.music.nature.Host;
import com.dalvanix.sounds.sleep.relax.music.nature.R;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.PlaybackState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Issues 9, 17 and 21: the sleep timer of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {
    /**
     * Static alias to the recorded sound-pool events. The size and index checks below assume the
     * list holds only this test's events after Host.reset().
     */
    private static final List<String> events = Host.DeviceSoundPool.events;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Resets the shared statics before the activity starts, so sounds and timers from an
        // earlier test cannot leak in.
        Host.reset();
        main = Host.startMain().get();
    }

    @Test
    public void timerChosenOnTheWheelsCountsDownAndThenPausesTheSounds() {
        // Taps tile positions 5 and 2, so events holds exactly two play entries before the timer
        // is set.
        int rain = playRainSound(5), ocean = playRainSound(2);
        Dialog dialog = openTimer();
        WheelPicker hours = dialog.findViewById(R.id.wp_hour), minutes = dialog.findViewById(R.id.wp_minute);
        // The hour wheel spans 0 to 12. The minute wheel has 59 entries, indexes 0 to 58 labelled
        // 1 to 59 minutes, so index i means i + 1 minutes.
        assertEquals(0, hours.getMinValue());
        assertEquals(12, hours.getMaxValue());
        assertEquals("12 hour", hours.getDisplayedValues()[12]);
        assertEquals(58, minutes.getMaxValue());
        assertEquals("1 minute", minutes.getDisplayedValues()[0]);
        assertEquals("59 minute", minutes.getDisplayedValues()[58]);
        // Hour 1 and minute index 29 (that is, 30 minutes) give 90 minutes, shown as "01:30:00".
        scroll(hours, 1);
        scroll(minutes, 29);
        dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("01:30:00", countdown());

        // After one minute, 89 minutes remain: 89 * 60 = 5340 seconds.
        wait(Duration.ofMinutes(1));
        assertLeft(89 * 60);
        // No pause has happened yet, so only the two play entries exist.
        assertEquals(2, events.size());
        // The remaining 89 minutes end the timer. The countdown hides, and each stream gets
        // exactly one pause, in the order the tiles were tapped.
        wait(Duration.ofMinutes(89));
        assertEquals(View.GONE, main.findViewById(R.id.tv_countdown).getVisibility());
        assertEquals("each stream paused once", Arrays.asList("pause stream " + rain, "pause stream " + ocean),
                events.subList(2, events.size()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_pause).getVisibility());
    }

    @Test
    public void aNewDialogTakesWhatItsWheelsShowNotAnEarlierChoice() {
        playRainSound(0);
        Dialog cancelled = openTimer();
        // These wheel positions belong to a dialog that is then cancelled, so they must not carry
        // over.
        scroll(cancelled.findViewById(R.id.wp_hour), 3);
        scroll(cancelled.findViewById(R.id.wp_minute), 19);
        cancelled.findViewById(R.id.tv_cancel).performClick();
        // A fresh dialog keeps its defaults, hour 0 and minute index 0, which means one minute.
        openTimer().findViewById(R.id.tv_ok).performClick();
        assertEquals("00:01:00", countdown());
    }

    @Test
    public void afterATimerHasEndedPlayAndANewTimerKeepOneStreamPerSoundAndStopAllSilencesThem() {
        playRainSound(0);
        playRainSound(1);
        // The default one-minute timer runs out inside the two-minute wait, so every stream gets
        // paused.
        openTimer().findViewById(R.id.tv_ok).performClick();
        wait(Duration.ofMinutes(2));
        assertTrue(sounding().isEmpty());

        main.findViewById(R.id.iv_play).performClick();
        // Resuming and setting another timer must not start duplicate streams, so exactly the two
        // sounds stay audible.
        openTimer().findViewById(R.id.tv_ok).performClick();
        assertEquals(2, sounding().size());
        main.findViewById(R.id.iv_delete).performClick();
        // Confirms the delete alert. Idling then runs any work the confirmation posted before the
        // streams are checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sounding().isEmpty());
    }

    @Test
    public void formatTimeGivesHoursMinutesAndSecondsWithoutWrappingHours() {
        // 5,400,000 ms is 90 minutes. 59,999 ms truncates to 59 s, and 999 ms to 0 s. 90,000,000
        // ms shows as 25 hours, so hours are not taken modulo 24.
        assertEquals("01:30:00", MainActivity.formatTime(5_400_000));
        assertEquals("01:01:01", MainActivity.formatTime(3_661_000));
        assertEquals("00:00:59", MainActivity.formatTime(59_999));
        assertEquals("00:00:00", MainActivity.formatTime(999));
        assertEquals("25:00:00", MainActivity.formatTime(90_000_000));
    }

    @Test
    public void timerChosenWhilePausedIsKeptAndStartsWithPlay() {
        playRainSound(0);
        main.findViewById(R.id.iv_pause).performClick();
        Dialog dialog = openTimer();
        // Minute index 1 means 2 minutes. The timer is chosen while playback is paused, so it must
        // not tick during the five-minute wait.
        scroll(dialog.findViewById(R.id.wp_minute), 1);
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("00:02:00", countdown());
        wait(Duration.ofMinutes(5));
        assertEquals("00:02:00", countdown());

        // Play must add exactly one event, a play entry, and its stream is the one the timer later
        // pauses.
        int before = events.size();
        main.findViewById(R.id.iv_play).performClick();
        assertEquals(before + 1, events.size());
        int resumed = stream(events.get(before));
        // 30 s into the 120 s timer, 90 s remain. The next 91 s carry the clock one second past
        // the end.
        wait(Duration.ofSeconds(30));
        assertLeft(90);
        wait(Duration.ofSeconds(91));
        assertEquals(View.GONE, main.findViewById(R.id.tv_countdown).getVisibility());
        assertEquals("pause stream " + resumed, last());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_play).getVisibility());
    }

    @Test
    public void pauseStopsTheCountdownAndPlayGoesOnFromWhatWasLeft() {
        playRainSound(0);
        Dialog dialog = openTimer();
        scroll(dialog.findViewById(R.id.wp_minute), 1);
        dialog.findViewById(R.id.tv_ok).performClick();
        // 40 s into a two-minute timer leaves 80 s, or 79 s if a tick was late.
        wait(Duration.ofSeconds(40));
        main.findViewById(R.id.iv_pause).performClick();
        String stopped = countdown();
        assertLeft(80);
        wait(Duration.ofMinutes(10));
        assertEquals(stopped, countdown());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_play).getVisibility());

        main.findViewById(R.id.iv_play).performClick();
        int resumed = stream(last());
        wait(Duration.ofSeconds(30));
        // Waiting left(stopped) - 29 more seconds, on top of the 30 already waited, ends one
        // second after the remaining time runs out.
        assertLeft(left(stopped) - 30);
        wait(Duration.ofSeconds(left(stopped) - 29));
        assertEquals(View.GONE, main.findViewById(R.id.tv_countdown).getVisibility());
        assertEquals("pause stream " + resumed, last());
    }

    @Test
    public void aTimerChosenAfterPauseAndATileTapCountsDownAndItsEndPausesTheSound() {
        playRainSound(5);
        // The first sound is paused before the second tile tap, so the default one-minute timer
        // must still count down and pause the new stream.
        main.findViewById(R.id.iv_pause).performClick();
        playRainSound(2);
        openTimer().findViewById(R.id.tv_ok).performClick();
        wait(Duration.ofSeconds(30));
        assertLeft(30);
        wait(Duration.ofSeconds(31));
        assertEquals(View.GONE, main.findViewById(R.id.tv_countdown).getVisibility());
        assertTrue(sounding().isEmpty());
    }

    @Test
    public void aPendingTimerIsUsedOnceSoPlayAfterItsEndKeepsTheSoundsPlaying() {
        playRainSound(0);
        openTimer().findViewById(R.id.tv_ok).performClick();
        // The first timer runs for 10 s, then playback pauses. The second timer, set while paused,
        // is held until the next play.
        wait(Duration.ofSeconds(10));
        main.findViewById(R.id.iv_pause).performClick();
        openTimer().findViewById(R.id.tv_ok).performClick();
        main.findViewById(R.id.iv_play).performClick();
        // At 61 s the held timer has ended and paused everything.
        wait(Duration.ofSeconds(61));
        assertTrue(sounding().isEmpty());

        // This play must not reuse the spent timer: after five minutes one stream still sounds and
        // no countdown shows.
        main.findViewById(R.id.iv_play).performClick();
        wait(Duration.ofMinutes(5));
        assertEquals(1, sounding().size());
        assertEquals(View.GONE, main.findViewById(R.id.tv_countdown).getVisibility());
    }

    @Test
    public void cancelClosesTheDialogAndChangesNothing() {
        playRainSound(0);
        Dialog dialog = openTimer();
        // Minute index 1 is chosen and then cancelled, so no countdown starts and the five-minute
        // wait adds no events beyond the one play.
        scroll(dialog.findViewById(R.id.wp_minute), 1);
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, main.findViewById(R.id.tv_countdown).getVisibility());
        wait(Duration.ofMinutes(5));
        assertEquals(1, events.size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_pause).getVisibility());
    }

    /** Taps a sound of the rain page and returns its stream. */
    private int playRainSound(int pos) {
        // Page 0 is the rain page. Service starts that the tap queued are run so the sound-pool
        // play is recorded.
        RecyclerView grid = Host.page(main, 0);
        grid.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.iv_nature_image).performClick();
        Host.runStartedServices();
        // The play entry must name soundIdMap's id for pos + 1, so position 0 maps to key 1.
        assertTrue(last().startsWith("play " + PlaybackState.soundIdMap.get(pos + 1) + " "));
        return stream(last());
    }

    private Dialog openTimer() {
        // The dialog is found as Robolectric's most recently shown dialog. The assertion fails
        // fast if the tap opened nothing.
        main.findViewById(R.id.iv_timer).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** A user's scroll of the wheel to position. */
    private static void scroll(WheelPicker picker, int position) {
        // setValue alone fires no callback, so the shadow's listener is called with the old and
        // new positions, as a real scroll would do.
        int old = picker.getValue();
        picker.setValue(position);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, position);
    }

    private static void wait(Duration time) {
        // Advances the main looper's clock by the given time and runs every task that falls due,
        // including each countdown tick.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private String countdown() {
        TextView view = main.findViewById(R.id.tv_countdown);
        // Asserting visibility first makes a hidden or finished countdown fail here, not in a text
        // comparison.
        assertEquals(View.VISIBLE, view.getVisibility());
        return view.getText().toString();
    }

    /**
     * Turns "HH:MM:SS" into seconds. For example, "01:30:00" gives 3600 + 1800 = 5400.
     */
    private static int left(String countdown) {
        String[] hms = countdown.split(":");
        return Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
    }

    /** The countdown shows seconds left, or a second less: a tick may come a few ms late. */
    private void assertLeft(int seconds) {
        int left = left(countdown());
        // The failure message is the countdown text as shown.
        assertTrue(countdown(), left == seconds || left == seconds - 1);
    }

    /** Streams played and not paused since. */
    private static Set<Integer> sounding() {
        Set<Integer> streams = new HashSet<>();
        // Play adds a stream and a later pause removes it, so the order of events decides the
        // result. "pause stream " is 13 characters long, so substring(13) is the number.
        for (String e : events) {
            if (e.startsWith("play ")) streams.add(stream(e));
            if (e.startsWith("pause stream ")) streams.remove(Integer.parseInt(e.substring(13)));
        }
        return streams;
    }

    private static String last() {
        // Throws if no event has been recorded yet.
        return events.get(events.size() - 1);
    }

    private static int stream(String event) {
        // Only valid for a play entry, "play <id> stream <n> ...", where the fourth word is the
        // stream number.
        return Integer.parseInt(event.split(" ")[3]);
    }

    @Test
    public void theTenthMinuteEntryIsTenMinutes() {
        playRainSound(0);
        Dialog dialog = openTimer();
        // Minute index 9 means 10 minutes, giving "00:10:00".
        scroll(dialog.findViewById(R.id.wp_minute), 9);
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("00:10:00", countdown());
    }
}
