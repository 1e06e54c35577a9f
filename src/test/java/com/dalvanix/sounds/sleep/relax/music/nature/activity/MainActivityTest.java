/*
 * Robolectric tests that drive MainActivity through the Host helpers and check two things: what
 * the views show, and the text log of sound-pool calls in Host.DeviceSoundPool.events together
 * with the static lists in PlaybackState. Each test starts from Host.reset and a fresh activity.
 * It then works through page switches (show), grid rows that are scrolled into place (row), taps
 * that also run started services (tap), toolbar clicks, dialog answers and key events. Every
 * helper idles the main looper before returning, so posted work has finished by the time an
 * assertion runs. The played and stream helpers parse log lines of the form "play <id> stream <n>
 * volume <v> loop -1".
 */
package com.dalvanix.sounds.sleep.relax.music.nature.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvanix.sounds.sleep.relax.music.nature.Host;
import com.dalvanix.sounds.sleep.relax.music.nature.R;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.PlaybackState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 8: the main screen's pages, sound grid, seek bars, volume keys, pause/play and stop all. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Global sound index of each page's first sound. */
    private static final int[] OFFSET = {0, 13, 22, 35, 43};
    /**
     * Shared static log; the size checks below expect it to hold only the current test's events
     * after setUp.
     */
    private static final List<String> events = Host.DeviceSoundPool.events;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Reset has to precede startMain, because the tests assert exact contents of static lists
        // such as events and favoriteIds from their first tap.
        Host.reset();
        main = Host.startMain().get();
    }

    @Test
    public void eachPageShowsItsTitleHeaderColoursAndDot() {
        String[] titles = {"Rain", "Beach", "Forest", "Urban", "Countryside"};
        int[] headers = {R.drawable.ic_rain_bg, R.drawable.ic_beach_bg, R.drawable.ic_forest_bg,
                R.drawable.ic_urban_bg, R.drawable.ic_countryside_bg};
        int[] statusBars = {R.color.rain_status_bar, R.color.beach_status_bar, R.color.forest_status_bar,
                R.color.urban_status_bar, R.color.countryside_status_bar};
        int[] toolbars = {R.color.rain_action_bar, R.color.beach_action_bar, R.color.forest_action_bar,
                R.color.urban_action_bar, R.color.countryside_action_bar};
        LinearLayout dots = main.findViewById(R.id.viewPagerCountDots);
        // The sequence ends back on page 0, checking that leaving the last page and returning
        // reapplies page 0's title, header, colours and dot.
        for (int page : new int[]{0, 1, 2, 3, 4, 0}) {
            show(page);
            assertEquals(titles[page], text(R.id.tv_title));
            // getCreatedFromResId gives the drawable resource the header background was inflated
            // from, so the comparison is by resource id, not by pixels.
            assertEquals(headers[page], shadowOf(main.findViewById(R.id.iv_bg_header).getBackground()).getCreatedFromResId());
            assertEquals(main.getResources().getColor(statusBars[page]), main.getWindow().getStatusBarColor());
            assertEquals(main.getResources().getColor(toolbars[page]),
                    ((ColorDrawable) main.findViewById(R.id.toolbar_top).getBackground()).getColor());
            assertEquals(5, dots.getChildCount());
            for (int d = 0; d < 5; d++) {
                // Exactly one of the five dots, the one at the current page, must use the selected
                // drawable.
                assertEquals(d == page ? R.drawable.selecteditem_dot : R.drawable.nonselecteditem_dot,
                        shadowOf(((ImageView) dots.getChildAt(d)).getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void tappingSoundsPlaysThemTogetherAndTappingTheSelectedOnePausesIt() {
        View rain = row(0, 5), ocean = row(0, 2);
        tap(rain, R.id.iv_nature_image);
        // A sound's first start is expected at the default volume 0.5, looping forever (loop -1).
        int rainStream = played(5, 0.5f);
        tap(ocean, R.id.iv_nature_image);
        int oceanStream = played(2, 0.5f);
        // One play event per tap and nothing else, so starting the second sound must not touch the
        // first.
        assertEquals(2, events.size());
        assertSelected(rain, true);
        assertSelected(ocean, true);
        assertEquals(Arrays.asList(5, 2), PlaybackState.favoriteIds);
        assertVisible(true, R.id.iv_pause, R.id.iv_timer, R.id.iv_add_fav, R.id.iv_delete);
        assertVisible(false, R.id.iv_play);

        // Tapping the selected image deselects the row, and the log's last event must be a pause
        // of that row's own stream.
        tap(rain, R.id.iv_selected_nature_image);
        assertEquals("pause stream " + rainStream, last());
        assertSelected(rain, false);
        assertSelected(ocean, true);
        // favoriteIds keeps selection order: with [5, 2] selected, deselecting 5 leaves [2].
        assertEquals(Arrays.asList(2), PlaybackState.favoriteIds);
        assertVisible(true, R.id.iv_pause, R.id.iv_timer, R.id.iv_add_fav, R.id.iv_delete);
        assertFalse(events.contains("pause stream " + oceanStream));
    }

    @Test
    public void seekBarSetsItsSoundsStreamVolumeAndStoresItForTheNextStart() {
        View row = row(0, 1);
        tap(row, R.id.iv_nature_image);
        int stream = played(1, 0.5f);
        ((SeekBar) row.findViewById(R.id.sb1)).setProgress(3);
        // Seek bar progress maps to volume as progress / 10, so progress 3 becomes 0.3 on the
        // running stream.
        assertEquals("volume stream " + stream + " 0.3", last());
        assertEquals(0.3f, PlaybackState.volumeLevels.get(1), 0f);

        tap(row, R.id.iv_selected_nature_image);
        tap(row, R.id.iv_nature_image);
        // Pausing and restarting must use the stored level 0.3, not the default 0.5.
        played(1, 0.3f);
    }

    @Test
    public void volumeKeysStepNoSoundsBarWithoutTheSelectedCustomSoundAndNeverReachTheSystem() {
        // One index per page, assigned to PlaybackState.noSelection to stand as the page's
        // selected custom sound.
        int[] customSound = {13, 9, 13, 8, 12};
        AudioManager audio = main.getSystemService(AudioManager.class);
        int systemVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        for (int page = 0; page < 5; page++) {
            show(page);
            List<Integer> before = bars(page);
            // A true result means the activity consumed the key; both key actions are tried in
            // both directions.
            assertTrue(key(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.ACTION_UP));
            assertTrue(key(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.ACTION_DOWN));
            // With no selection, the bars laid out on the page must keep their values.
            assertEquals("no custom sound selected", before, bars(page));

            // The page's custom sound is the selected one, as a tap on it leaves it, but the page
            // has no custom sound row: the keys step no other sound's bar.
            PlaybackState.noSelection = customSound[page];
            assertTrue(key(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.ACTION_DOWN));
            assertTrue(key(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.ACTION_UP));
            assertEquals(before, bars(page));
            assertTrue(key(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.ACTION_UP));
            assertEquals("page " + page, before, bars(page));
            assertTrue(key(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.ACTION_DOWN));
            assertEquals(before, bars(page));
            // Restored to -1 so the next page starts again with no selection.
            PlaybackState.noSelection = -1;
        }
        // Music stream volume is unchanged after every key event, so none of them reached the
        // system volume handling.
        assertEquals(systemVolume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void pauseAllPausesEverySoundAndPlayResumesThemAtTheirVolumes() {
        View rain = row(0, 3);
        tap(rain, R.id.iv_nature_image);
        int rainStream = played(3, 0.5f);
        ((SeekBar) rain.findViewById(R.id.sb1)).setProgress(8);
        show(1);
        tap(row(1, 2), R.id.iv_nature_image);
        // Page 1, row 2 is global index 13 + 2 = 15.
        int campfireStream = played(15, 0.5f);

        click(R.id.iv_pause);
        // containsAll, because pause-all's order is not asserted here.
        assertTrue(events.containsAll(Arrays.asList("pause stream " + rainStream, "pause stream " + campfireStream)));
        assertVisible(true, R.id.iv_play);
        assertVisible(false, R.id.iv_pause);

        // Clearing makes the count of exactly two resume events checkable.
        events.clear();
        click(R.id.iv_play);
        assertEquals(2, events.size());
        List<String> resumed = new ArrayList<>(events);
        // soundIdMap is keyed by global index + 1, as in played; the first resume is the
        // first-selected sound.
        assertTrue(resumed.get(0).startsWith("play " + PlaybackState.soundIdMap.get(3 + 1) + " stream "));
        // Resuming uses the stored level 0.8 set by progress 8, not 0.5.
        assertTrue(resumed.get(0).endsWith(" volume 0.8 loop -1"));
        assertTrue(resumed.get(1).startsWith("play " + PlaybackState.soundIdMap.get(15 + 1) + " stream "));
        assertVisible(true, R.id.iv_pause);
        assertVisible(false, R.id.iv_play);

        events.clear();
        click(R.id.iv_pause);
        // The second pause-all must target the new streams parsed from the resume events, in
        // selection order, not the streams from the first start.
        assertEquals(Arrays.asList("pause stream " + stream(resumed.get(0)), "pause stream " + stream(resumed.get(1))), events);
    }

    @Test
    public void stopAllAsksFirstNoLeavesTheSoundsYesStopsThemAll() {
        tap(row(0, 0), R.id.iv_nature_image);
        int first = played(0, 0.5f);
        tap(row(0, 4), R.id.iv_nature_image);
        int second = played(4, 0.5f);

        click(R.id.iv_delete);
        // Answering no must leave the two play events, the selection and the toolbar unchanged.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, events.size());
        assertEquals(Arrays.asList(0, 4), PlaybackState.favoriteIds);
        assertVisible(true, R.id.iv_pause, R.id.iv_timer, R.id.iv_add_fav, R.id.iv_delete);

        click(R.id.iv_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(events.containsAll(Arrays.asList("pause stream " + first, "pause stream " + second)));
        assertTrue(PlaybackState.favoriteIds.isEmpty());
        // After yes, every toolbar control, play included, is hidden.
        assertVisible(false, R.id.iv_play, R.id.iv_pause, R.id.iv_timer, R.id.iv_add_fav, R.id.iv_delete);
        String[] firstTitles = {PlaybackState.relaxTitles[0], PlaybackState.seaTitles[0], PlaybackState.forestTitles[0],
                PlaybackState.cityTitles[0], PlaybackState.farmTitles[0]};
        for (int page = 0; page < 5; page++) {
            // Each page's grid still lists its first title at position 0 after stop-all.
            assertEquals("page " + page, firstTitles[page],
                    ((TextView) row(page, 0).findViewById(R.id.tv_nature_type)).getText().toString());
        }
    }

    @Test
    public void everySoundOfEveryPagePlaysPausesAndSetsVolumeAtItsGlobalIndex() {
        String[][] titles = {PlaybackState.relaxTitles, PlaybackState.seaTitles, PlaybackState.forestTitles,
                PlaybackState.cityTitles, PlaybackState.farmTitles};
        for (int page = 0; page < 5; page++) {
            show(page);
            // Each page has one grid row per title in its PlaybackState title array.
            assertEquals(titles[page].length, Host.page(main, page).getAdapter().getItemCount());
            for (int pos = 0; pos < titles[page].length; pos++) {
                int index = OFFSET[page] + pos;
                String at = "page " + page + " sound " + pos;
                View row = row(page, pos);
                assertEquals(at, titles[page][pos], ((TextView) row.findViewById(R.id.tv_nature_type)).getText().toString());
                tap(row, R.id.iv_nature_image);
                int stream = played(index, 0.5f);
                // The index is checked in favoriteIds, so the row's position-to-index mapping is
                // tested through OFFSET.
                assertTrue(at, PlaybackState.favoriteIds.contains(index));
                ((SeekBar) row.findViewById(R.id.sb1)).setProgress(7);
                assertEquals(at, "volume stream " + stream + " 0.7", last());
                // volumeLevels is keyed by global index, e.g. page 2 row 0 stores at 22.
                assertEquals(at, 0.7f, PlaybackState.volumeLevels.get(index), 0f);
                tap(row, R.id.iv_selected_nature_image);
                assertEquals(at, "pause stream " + stream, last());
                assertFalse(at, PlaybackState.favoriteIds.contains(index));
            }
        }
    }

    @Test
    public void aRowComingBackIntoViewShowsItsSoundsStoredLevel() {
        for (int page = 0; page < 5; page++) {
            show(page);
            ((SeekBar) row(page, 0).findViewById(R.id.sb1)).setProgress(8);
            // Used only to scroll to the last row, so row 0's holder can be reused; the returned
            // view is ignored.
            row(page, Host.page(main, page).getAdapter().getItemCount() - 1);
            // row(page, 0) scrolls back, so the rebound row must show the stored 8.
            assertEquals("page " + page, 8, ((SeekBar) row(page, 0).findViewById(R.id.sb1)).getProgress());
        }
    }

    @Test
    public void anEleventhSoundIsRefusedUntilOneIsDeselected() {
        // Six rows from page 0 plus four from page 1 make ten selections; page 1 rows map to
        // indices 13 to 16.
        for (int pos = 0; pos < 6; pos++) tap(row(0, pos), R.id.iv_nature_image);
        show(1);
        for (int pos = 0; pos < 4; pos++) tap(row(1, pos), R.id.iv_nature_image);
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 13, 14, 15, 16), PlaybackState.favoriteIds);

        int before = events.size();
        // Row 4 of page 1 is global index 17.
        View eleventh = row(1, 4);
        tap(eleventh, R.id.iv_nature_image);
        assertEquals("Max Length Exceed", ShadowToast.getTextOfLatestToast());
        assertSelected(eleventh, false);
        // A refused tap logs no play event and shows a toast instead.
        assertEquals(before, events.size());
        assertEquals(10, PlaybackState.favoriteIds.size());

        // Deselecting index 13 frees a slot, and 17 is then appended at the end of favoriteIds.
        tap(row(1, 0), R.id.iv_selected_nature_image);
        tap(eleventh, R.id.iv_nature_image);
        assertSelected(eleventh, true);
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 14, 15, 16, 17), PlaybackState.favoriteIds);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper so clicks, layout and page changes are done
        // before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(int page) {
        ((ViewPager) main.findViewById(R.id.vp_nature)).setCurrentItem(page);
        idle();
    }

    private View row(int page, int pos) {
        RecyclerView grid = Host.page(main, page);
        // findViewHolderForAdapterPosition only finds laid-out rows, so the grid is scrolled and
        // laid out first.
        grid.scrollToPosition(pos);
        idle();
        return grid.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Seek bar values of the rows laid out on a page. */
    private List<Integer> bars(int page) {
        // Only the children laid out now are read, so the list's length depends on screen size;
        // the tests compare it against itself for the same page.
        List<Integer> values = new ArrayList<>();
        RecyclerView grid = Host.page(main, page);
        for (int i = 0; i < grid.getChildCount(); i++) {
            values.add(((SeekBar) grid.getChildAt(i).findViewById(R.id.sb1)).getProgress());
        }
        return values;
    }

    private static void tap(View row, int id) {
        // The playback work is expected in the log only after Host.runStartedServices and the
        // idle, so those calls come before any events check.
        row.findViewById(id).performClick();
        Host.runStartedServices();
        idle();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private static void answer(int button) {
        // Asserting the dialog is showing makes a missing confirmation fail here rather than
        // clicking a button on a dialog that is not shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        idle();
    }

    private boolean key(int code, int action) {
        // KeyEvent takes the action first and the key code second.
        return main.dispatchKeyEvent(new KeyEvent(action, code));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static String last() {
        // Throws IndexOutOfBoundsException on an empty log.
        return events.get(events.size() - 1);
    }

    private static int stream(String play) {
        // Token 3 of a play event is the stream id, e.g. "play 7 stream 4 volume 0.5 loop -1"
        // gives 4.
        return Integer.parseInt(play.split(" ")[3]);
    }

    /** Checks the last event played global sound index, looping at volume, and returns its stream. */
    private static int played(int index, float volume) {
        String play = last();
        assertTrue(play, play.startsWith("play " + PlaybackState.soundIdMap.get(index + 1) + " stream ")
                && play.endsWith(" volume " + volume + " loop -1"));
        return stream(play);
    }

    private static void assertSelected(View row, boolean selected) {
        // A selected row shows the selected image and the seek bar and hides the plain image; a
        // deselected row does the reverse.
        assertEquals(selected ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_selected_nature_image).getVisibility());
        assertEquals(selected ? View.VISIBLE : View.GONE, row.findViewById(R.id.rl_seekbar).getVisibility());
        assertEquals(selected ? View.GONE : View.VISIBLE, row.findViewById(R.id.iv_nature_image).getVisibility());
    }

    private void assertVisible(boolean visible, int... ids) {
        for (int id : ids) {
            // The resource entry name is the failure message, so a failure names the view.
            assertEquals(main.getResources().getResourceEntryName(id), visible ? View.VISIBLE : View.GONE,
                    main.findViewById(id).getVisibility());
        }
    }

    @Test
    public void theSoundsPlayOnTheMusicStreamThatTheMediaVolumeControls() throws Exception {
        // Reads SoundPool's private mAttributes by reflection; getVolumeControlStream maps the
        // attributes to a legacy stream type that must be STREAM_MUSIC.
        Field attributes = SoundPool.class.getDeclaredField("mAttributes");
        attributes.setAccessible(true);
        assertEquals(AudioManager.STREAM_MUSIC, ((AudioAttributes) attributes.get(PlaybackState.soundPool)).getVolumeControlStream());
    }

    @Test
    public void aMainScreenOpenedAnewStillReachesThePlayingSoundsStream() {
        tap(row(0, 1), R.id.iv_nature_image);
        int stream = played(1, 0.5f);
        // The helpers read the main field, so from here on row and the seek bar refer to the new
        // activity, which must control the stream started by the old one.
        main = Robolectric.buildActivity(MainActivity.class).setup().get(); // as the notification opens it
        idle();
        View row = row(0, 1);
        assertSelected(row, true);
        ((SeekBar) row.findViewById(R.id.sb1)).setProgress(3);
        assertEquals("volume stream " + stream + " 0.3", last());
        tap(row, R.id.iv_selected_nature_image);
        assertEquals("pause stream " + stream, last());
    }

    @Test
    public void rainRowsSixToNineShowTheirOwnSoundsIconsPlainAndSelected() {
        String[] icons = {"rain_on_leaves", "rain_on_roof", "rain_on_side_walk", "rain_in_window"};
        for (int pos = 6; pos < 10; pos++) {
            View row = row(0, pos);
            // Plain images use the ic_ prefix and selected images use ic_selected_, with the same
            // suffix.
            assertEquals("ic_" + icons[pos - 6], icon(row, R.id.iv_nature_image));
            tap(row, R.id.iv_nature_image);
            assertEquals("ic_selected_" + icons[pos - 6], icon(row, R.id.iv_selected_nature_image));
        }
    }

    private String icon(View row, int id) {
        // Returns the entry name of the resource the drawable was created from, e.g.
        // ic_rain_on_roof.
        return main.getResources().getResourceEntryName(shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId());
    }

    /** A short screen shows about one row of the grid, so a row's holder is reused for another row. */
    @Test
    @Config(qualifiers = "h350dp")
    public void aRowScrolledAwayAndBackKeepsItsLevelAndItsDeselection() {
        // Only pages 1 and 3 are exercised, each with its first row at global index OFFSET[page].
        for (int page : new int[]{1, 3}) {
            show(page);
            View row = row(page, 0);
            tap(row, R.id.iv_nature_image);
            ((SeekBar) row.findViewById(R.id.sb1)).setProgress(8);
            // On this short screen, row 0's holder is reused for another row while away, so
            // selection and level must be restored on rebind.
            scrollAwayAndBack(Host.page(main, page));
            assertSelected(row(page, 0), true);
            assertEquals("page " + page, 0.8f, PlaybackState.volumeLevels.get(OFFSET[page]), 0f);

            tap(row(page, 0), R.id.iv_selected_nature_image);
            scrollAwayAndBack(Host.page(main, page));
            assertSelected(row(page, 0), false);
            // Deselection keeps the bar at 8, the level stored for that sound.
            assertEquals(8, ((SeekBar) row(page, 0).findViewById(R.id.sb1)).getProgress());
        }
    }

    private static void scrollAwayAndBack(RecyclerView grid) {
        // Six half-height steps down and six up; scrollBy stops at both ends, so the grid ends
        // back at the top even if the bottom stopped it early.
        for (int step : new int[]{1, 1, 1, 1, 1, 1, -1, -1, -1, -1, -1, -1}) {
            grid.scrollBy(0, step * grid.getHeight() / 2);
            idle();
        }
    }
}
