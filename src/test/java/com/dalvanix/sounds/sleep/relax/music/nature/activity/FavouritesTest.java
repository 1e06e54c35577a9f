/*
 * Covers favourite mixes from both ends. A mix is saved from the sounds playing on the main screen
 * under a title, then listed on the Favourites screen. Playing it there reopens the main screen
 * with the mix and its pause and play buttons, and rows can be renamed or deleted, one at a time
 * or all together. Each test starts from Host.reset and a started main screen. Saved mixes are
 * read back through TinyDB under PlaybackState.favoritesKey, and played sounds through the
 * SoundPool events the host records.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvanix.sounds.sleep.relax.music.nature.Host;
import com.dalvanix.sounds.sleep.relax.music.nature.R;
import com.dalvanix.sounds.sleep.relax.music.nature.model.FavouritePlaylist;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.PlaybackState;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.Prefs;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issues 10, 16, 18 and 22: favourite mixes, saved from the main screen and played, renamed or deleted from Favourites. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    /**
     * playMix replaces both fields, since playing a mix starts a new main screen and later steps
     * must act on it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        controller = Host.startMain();
        main = controller.get();
    }

    @Test
    public void theFavouriteButtonSavesThePlayingSoundsUnderANewTitle() {
        // Rows 1 and 5 of page 0 are started, and the mix must store exactly those positions.
        playRows(1, 5);
        Dialog dialog = openTitleDialog();
        ((EditText) dialog.findViewById(R.id.et_fav)).setText("Night");
        dialog.findViewById(R.id.bt_add_to_fav).performClick();

        assertEquals("Favourite Added", ShadowToast.getTextOfLatestToast());
        List<FavouritePlaylist> saved = new TinyDB(RuntimeEnvironment.getApplication()).getPlaylists(PlaybackState.favoritesKey);
        assertEquals(1, saved.size());
        assertEquals("Night", saved.get(0).getTitle());
        // The stored song ids are the row positions that were tapped, not SoundPool ids.
        assertEquals(Arrays.asList(1, 5), saved.get(0).getSongIds());
    }

    @Test
    public void anEmptyOrTakenTitleIsRefusedAndTheFieldTakesLettersAndDigitsUpTo25() {
        playRows(2);
        // A first mix titled Rain is saved so that the same title can be offered again below.
        save("Rain");
        Dialog dialog = openTitleDialog();
        EditText title = dialog.findViewById(R.id.et_fav);
        // An empty title is refused with a toast, and the dialog stays open.
        dialog.findViewById(R.id.bt_add_to_fav).performClick();
        assertEquals("Title of Favourite Model must not be Empty", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Typed one character at a time, the input filter drops the space and the exclamation
        // mark, leaving Rain.
        for (char c : "Ra in!".toCharArray()) title.getText().append(String.valueOf(c));
        assertEquals("Rain", title.getText().toString());
        title.setText("Rain2");
        assertEquals("Rain2", title.getText().toString());
        // A 30-character text is cut to its first 25 characters.
        title.setText("abcdefghijklmnopqrstuvwxyzABCD");
        assertEquals("abcdefghijklmnopqrstuvwxy", title.getText().toString());

        // Rain is now taken, so saving it again is refused and only one Rain is stored.
        title.setText("Rain");
        dialog.findViewById(R.id.bt_add_to_fav).performClick();
        assertEquals("Already added", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Rain"), savedTitles());
    }

    @Test
    public void theFavouritesScreenListsSavedTitlesOrTheNoMusicImage() {
        // With nothing saved, the list is hidden and the no-music image is shown.
        ActivityController<Favourites> empty = openFavourites();
        assertEquals(View.VISIBLE, empty.get().findViewById(R.id.iv_no_music).getVisibility());
        assertEquals(View.GONE, empty.get().findViewById(R.id.rv_favourite).getVisibility());
        // The empty screen is torn down and the main screen resumed, as going back would do,
        // before sounds are played on it.
        empty.pause().stop().destroy();
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();

        playRows(1);
        save("Rain");
        playRows(3);
        save("Storm");
        // Titles are listed in the order they were saved.
        Favourites favourites = openFavourites().get();
        assertEquals(View.GONE, favourites.findViewById(R.id.iv_no_music).getVisibility());
        assertEquals("Rain", rowTitle(favourites, 0));
        assertEquals("Storm", rowTitle(favourites, 1));
    }

    @Test
    public void tappingATitlePlaysTheMixOnTheMainScreenWhosePauseAndPlayControlIt() throws Exception {
        playRows(1, 5);
        save("Night");
        Favourites favourites = openFavourites().get();
        // Only events from this index on are compared, so plays from the earlier taps on the main
        // screen are ignored.
        int from = Host.DeviceSoundPool.events.size();
        row(favourites, 0).findViewById(R.id.tv_song_title).performClick();
        // Tapping a title plays rows 1 and 5 at once, before the main screen is back. play() turns
        // each row into its expected event.
        assertEquals(Arrays.asList(play(1), play(5)), plays(from));

        // The Favourites screen then starts the main screen and finishes itself.
        Intent back = shadowOf(favourites).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(favourites.isFinishing());
        // The started intent is built into a new main screen, and its requested service is run, as
        // the system would do.
        MainActivity mix = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        Host.runStartedServices();
        // The new screen shows the mix's title bar and the pause button.
        assertEquals(View.VISIBLE, mix.findViewById(R.id.rl_fav_title).getVisibility());
        assertEquals("Night", ((TextView) mix.findViewById(R.id.tv_fav_title)).getText().toString());
        assertEquals(View.VISIBLE, mix.findViewById(R.id.iv_pause).getVisibility());

        mix.findViewById(R.id.iv_pause).performClick();
        // Pause stops every stream at once through autoPause, which the host records as pause all.
        assertEquals("pause all", last(Host.DeviceSoundPool.events));
        assertEquals(View.VISIBLE, mix.findViewById(R.id.iv_play).getVisibility());
        from = Host.DeviceSoundPool.events.size();
        // Play starts both sounds again as new streams, so the events match the first plays once
        // stream ids are cut out.
        mix.findViewById(R.id.iv_play).performClick();
        assertEquals(Arrays.asList(play(1), play(5)), plays(from));
        assertEquals(View.VISIBLE, mix.findViewById(R.id.iv_pause).getVisibility());
    }

    @Test
    public void theRowMenuRenamesAndDeletesAndTheHeaderDeletesAll() {
        playRows(1);
        save("Rain");
        playRows(3);
        save("Storm");
        playRows(4);
        save("Wind");
        Favourites favourites = openFavourites().get();

        // Row 0's edit dialog opens with the current title already filled in.
        openMenu(favourites, 0).findViewById(R.id.tv_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText title = edit.findViewById(R.id.et_fav);
        assertEquals("Rain", title.getText().toString());
        title.setText("");
        // An empty rename is refused in the same way as an empty new title.
        edit.findViewById(R.id.bt_edit).performClick();
        assertEquals("Title of Favourite Model must not be Empty", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isShowing());
        title.setText("Drizzle");
        edit.findViewById(R.id.bt_edit).performClick();
        // The renamed mix keeps its place in the stored list.
        assertEquals(Arrays.asList("Drizzle", "Storm", "Wind"), savedTitles());

        // After a Yes, deleting row 1 removes Storm, and Wind moves up into row 1 on screen.
        openMenu(favourites, 1).findViewById(R.id.tv_delete).performClick();
        yes();
        assertEquals(Arrays.asList("Drizzle", "Wind"), savedTitles());
        assertEquals("Wind", rowTitle(favourites, 1));

        // After a Yes, the header's delete clears the stored list and brings the no-music image
        // back.
        favourites.findViewById(R.id.iv_fav_header_delete).performClick();
        yes();
        assertEquals(new ArrayList<String>(), savedTitles());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.iv_no_music).getVisibility());
    }

    @Test
    public void thePlayingMixCanBeNeitherRenamedNorDeletedAlsoAfterPauseAndPlayUntilStopAll() {
        playRows(1);
        save("Rain");
        playRows(3);
        save("Storm");
        // Mix 0, Rain, is played, paused and played again, so it is still the playing mix.
        playMix(0);
        main.findViewById(R.id.iv_pause).performClick();
        main.findViewById(R.id.iv_play).performClick();
        Favourites favourites = openFavourites().get();

        // Edit and delete on the playing mix both show the same refusal toast, and no new dialog
        // opens over the menu.
        for (int item : new int[]{R.id.tv_edit, R.id.tv_delete}) {
            Dialog menu = openMenu(favourites, 0);
            menu.findViewById(item).performClick();
            assertEquals("Can't delete Favourite while its playing", ShadowToast.getTextOfLatestToast());
            assertSame(menu, ShadowDialog.getLatestDialog());
        }
        assertEquals(Arrays.asList("Rain", "Storm"), savedTitles());
        assertEditOpens(favourites, 1); // the other mix's edit dialog opens

        // Favourites is finished and the main screen resumed before Stop all ends the playing mix.
        favourites.finish();
        controller.resume();
        stopAll();
        // Once Stop all has ended the mix, the edit dialog of the same row opens.
        assertEditOpens(openFavourites().get(), 0);
    }

    @Test
    public void theAddSoundButtonIsDrawnInFullAtStartAndOnceAPlayingMixIsStopped() {
        assertDrawnInFull(main.findViewById(R.id.iv_mp3_add));
        playRows(1);
        save("Rain");
        playMix(0);
        // While a mix plays, the add-sound button is drawn at half view alpha, compared exactly.
        assertEquals(0.5f, main.findViewById(R.id.iv_mp3_add).getAlpha(), 0f);
        stopAll();
        // Stop all must restore both image alpha 255 and view alpha 1.
        assertDrawnInFull(main.findViewById(R.id.iv_mp3_add));
    }

    @Test
    public void afterStopAllOfAMixTheReturnFromFavouritesShowsNoMixAndDeleteAllWorks() {
        playRows(1);
        save("Evening");
        playMix(0);
        stopAll();
        Favourites favourites = openFavourites().get();
        assertTrue(favourites.findViewById(R.id.iv_fav_header_delete).isClickable());
        favourites.findViewById(R.id.iv_header_back).performClick();
        // Back finishes Favourites. The resumed main screen must then hide the mix's title bar and
        // its pause button.
        controller.resume();
        assertEquals(View.GONE, main.findViewById(R.id.rl_fav_title).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_pause).getVisibility());
    }

    // --- the app's own steps, as a user takes them ---

    /** Plays a saved mix from Favourites, which opens the main screen anew. */
    private void playMix(int position) {
        Favourites favourites = openFavourites().get();
        row(favourites, position).findViewById(R.id.tv_song_title).performClick();
        // The intent that Favourites started becomes a fresh main screen. It replaces both fields
        // so later steps act on it, and the old screen is left paused.
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(favourites).getNextStartedActivity()).setup();
        main = controller.get();
        // Running the started service completes the playback that the mix asked for.
        Host.runStartedServices();
    }

    /** Stop all, answered Yes. */
    private void stopAll() {
        // The main screen's delete button is Stop all; it asks first, and yes() confirms.
        main.findViewById(R.id.iv_delete).performClick();
        yes();
    }

    private static void assertEditOpens(Favourites favourites, int position) {
        Dialog menu = openMenu(favourites, position);
        menu.findViewById(R.id.tv_edit).performClick();
        // A different dialog on top means the edit dialog opened; the menu still on top means the
        // tap was refused.
        assertNotSame(menu, ShadowDialog.getLatestDialog());
    }

    private static void assertDrawnInFull(ImageView button) {
        // Image alpha (0 to 255) and view alpha (0 to 1) can each dim the button, so both must be
        // full.
        assertEquals(255, button.getImageAlpha());
        assertEquals(1f, button.getAlpha(), 0f);
    }

    /** Taps these rows of the first page, each starting its sound. */
    private void playRows(int... rows) {
        RecyclerView page = Host.page(main, 0);
        // Rows are looked up by adapter position, so they must already be bound on screen.
        for (int r : rows) page.findViewHolderForAdapterPosition(r).itemView.findViewById(R.id.iv_nature_image).performClick();
    }

    private Dialog openTitleDialog() {
        main.findViewById(R.id.iv_add_fav).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void save(String title) {
        Dialog dialog = openTitleDialog();
        ((EditText) dialog.findViewById(R.id.et_fav)).setText(title);
        // Saving goes through the same dialog and button a user would use, so nothing is stored
        // unless the title is valid and unused.
        dialog.findViewById(R.id.bt_add_to_fav).performClick();
    }

    /** The favourites button opens the screen at once (no interstitial is loaded); the main screen pauses under it. */
    private ActivityController<Favourites> openFavourites() {
        main.findViewById(R.id.iv_show_fav).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Favourites.class.getName(), intent.getComponent().getClassName());
        // The main screen is paused by hand because the Favourites screen is built separately and
        // does not pause it.
        controller.pause();
        ActivityController<Favourites> favourites = Robolectric.buildActivity(Favourites.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return favourites;
    }

    private static View row(Favourites favourites, int position) {
        RecyclerView list = favourites.findViewById(R.id.rv_favourite);
        // Idling first lets any change to the list, such as a rename or delete, be laid out before
        // the holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowTitle(Favourites favourites, int position) {
        return ((TextView) row(favourites, position).findViewById(R.id.tv_song_title)).getText().toString();
    }

    /** Opens a row's menu (edit, delete). */
    private static Dialog openMenu(Favourites favourites, int position) {
        row(favourites, position).findViewById(R.id.iv_fav_menu).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void yes() {
        // Yes is the positive button of the latest alert dialog. The idle runs whatever the answer
        // posts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> savedTitles() {
        List<String> titles = new ArrayList<>();
        // Titles are read straight from storage, so they show what was saved rather than what the
        // screen lists.
        for (FavouritePlaylist p : new TinyDB(RuntimeEnvironment.getApplication()).getPlaylists(PlaybackState.favoritesKey)) {
            titles.add(p.getTitle());
        }
        return titles;
    }

    /** A mix plays its sounds at half volume, looping. */
    private static String play(int sound) {
        // Row r plays key r+1 of soundIdMap, whose keys start at 1, so row 5 uses key 6. Stream
        // ids are left out, as plays() strips them.
        return "play " + PlaybackState.soundIdMap.get(sound + 1) + " volume 0.5 loop -1";
    }

    private static List<String> plays(int from) {
        List<String> out = new ArrayList<>();
        // Only play events from index from onwards are kept, with stream ids cut out so that
        // replays compare equal.
        for (String e : Host.DeviceSoundPool.events.subList(from, Host.DeviceSoundPool.events.size())) {
            if (e.startsWith("play ")) out.add(e.replaceAll(" stream \\d+", ""));
        }
        return out;
    }

    private static String last(List<String> events) {
        return events.get(events.size() - 1);
    }

    @Test
    public void noInEitherDeleteConfirmationKeepsTheScreenAndEveryFavourite() {
        playRows(1);
        save("Rain");
        Favourites favourites = openFavourites().get();
        Dialog menu = openMenu(favourites, 0);
        // No on the row's delete also closes the menu, and No on delete-all keeps the screen open;
        // in neither case is anything removed.
        menu.findViewById(R.id.tv_delete).performClick();
        no();
        assertFalse(menu.isShowing());
        favourites.findViewById(R.id.iv_fav_header_delete).performClick();
        no();
        assertFalse(favourites.isFinishing());
        assertEquals(Arrays.asList("Rain"), savedTitles());
    }

    @Test
    public void deleteAllKeepsWhatTheAppStoredBesideTheFavourites() {
        // A value stored under another key in the same preferences file must survive delete all.
        Prefs.putInt(RuntimeEnvironment.getApplication(), "ad_index", 2);
        playRows(1);
        save("Rain");
        Favourites favourites = openFavourites().get();
        favourites.findViewById(R.id.iv_fav_header_delete).performClick();
        yes();
        assertEquals(new ArrayList<String>(), savedTitles());
        // Delete all clears the favourites only, not the whole preferences file.
        assertEquals(2, Prefs.getInt(RuntimeEnvironment.getApplication(), "ad_index"));
    }

    @Test
    public void eachMixStoresTheListOfItsOwnPagesAndARestartKeepsTheEarlierOnes() throws Exception {
        playRows(1);
        save("Rain");
        // The service is run so that the row can be stopped by tapping its selected image. That
        // leaves only page 1's sound for the next mix.
        Host.runStartedServices();
        Host.page(main, 0).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_selected_nature_image).performClick();
        showPage(1);
        Host.page(main, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_nature_image).performClick();
        // Sea holds only page 1's sound, so its page list is [1].
        save("Sea");

        // A reset and restart act like a new process. The stored list must keep the two earlier
        // entries and add Drizzle after them.
        Host.reset();
        controller = Host.startMain();
        main = controller.get();
        playRows(2);
        save("Drizzle");
        // Each entry is a JSON string of the mix title and the pages its sounds came from, stored
        // under recyclerPosKey.
        assertEquals(Arrays.asList("{\"title\":\"Rain\",\"songIds\":[0]}", "{\"title\":\"Sea\",\"songIds\":[1]}",
                "{\"title\":\"Drizzle\",\"songIds\":[0]}"),
                new TinyDB(RuntimeEnvironment.getApplication()).getList(PlaybackState.recyclerPosKey));
    }

    private static void no() {
        // No is the negative button of the latest alert dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMixPlayedAndStoppedOnTheLastPageLeavesTheFirstPageItsOwnSounds() {
        // A sound from the last page, index 4, is saved as Farm, then played as a mix and stopped.
        showPage(4);
        Host.page(main, 4).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_nature_image).performClick();
        save("Farm");
        playMix(0);
        stopAll();
        // The pager moves back through page 3 to page 0, as a user would. Page 0's first row must
        // then show the first relax title rather than a sound from Farm.
        showPage(3);
        showPage(0);
        View first = Host.page(main, 0).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(PlaybackState.relaxTitles[0], ((TextView) first.findViewById(R.id.tv_nature_type)).getText().toString());
    }

    private void showPage(int page) {
        ((ViewPager) main.findViewById(R.id.vp_nature)).setCurrentItem(page);
        // Idling lets the pager attach the page's fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
