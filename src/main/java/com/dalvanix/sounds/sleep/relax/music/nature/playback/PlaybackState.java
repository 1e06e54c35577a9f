/*
 * Process-wide static state for the sound player, shared by every caller for as long as the
 * process lives and read and written with no locking. It holds playback flags and counters, slots
 * for a MediaPlayer and a SoundPool, a flat table of raw sound resources, and per-category title,
 * icon and selected-icon arrays, each copied into a mutable list. Two helpers use an Activity:
 * openNextUrl steps through Urls.urls using an index stored with Prefs, and
 * collectMissingPermissions fills a caller's list with the runtime permissions not yet granted.
 * Anything that changes one category's arrays or lists has to keep them in step with the others at
 * the same index.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.playback;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.dalvanix.sounds.sleep.relax.music.nature.R;
import com.dalvanix.sounds.sleep.relax.music.nature.model.AdModel;
import com.dalvanix.sounds.sleep.relax.music.nature.model.PlaylistDraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PlaybackState {


    /**
     * A plain HashMap shared through a static field, so two threads writing it at the same time
     * have no protection from this class.
     */
    public static HashMap<Integer, Integer> soundIdMap = new HashMap<>();
    public static ArrayList<AdModel> fullScreenAds = new ArrayList<>();
    public static boolean isReady;

    /**
     * Fields with no initializer still start at Java defaults (false, 0 or null), so isReady,
     * streamCount, retryCount and the others below begin in the same state as those set
     * explicitly.
     */
    public static boolean isInitialized = false;
    public static int streamCount;
    public static int currentPage = 0;
    public static boolean audioPickerOpening = false;

    public static boolean mixPaused = false;
    public static boolean isPaused = false;
    public static int retryCount;
    public static int lastPlayedId = 0;
    public static int customSoundPage;
    public static int selectedSoundCount;
    /**
     * Which way a volume key steps the current page's seek bar: true for down, false for up.
     */
    public static boolean isVolumeDown;
    /**
     * 1 after the play button, 0 after the pause button.
     */
    public static int isRepeating;
    /**
     * 1 while the title typed for a new favourite matches no saved one, 0 when it does.
     */
    public static int favNameIsNew;
    public static int favouriteState;

    public static int fragmentPage = 0;
    /**
     * Both players start null and nothing here creates or releases them, so any reader must check
     * for null before calling into them.
     */
    public static MediaPlayer mediaPlayer;
    public static SoundPool soundPool;
    /**
     * Grouped in the order of relaxTitles, seaTitles, forestTitles, cityTitles and farmTitles,
     * with each group matching its titles by index, so a category's first sound sits at the sum of
     * the earlier group lengths: sea starts at 13, forest at 13+9=22, city at 22+13=35 and farm at
     * 35+8=43, for 55 entries in all. Several IDs such as R.raw.rain occur in more than one group,
     * so only the position tells entries apart.
     */
    public static int[] soundResIds = {
            R.raw.calm_beach,
            R.raw.evening_lake,
            R.raw.ocean_rain,
            R.raw.peaceful_water,
            R.raw.perfect_storm,
            R.raw.rain,
            R.raw.rain_on_leaves,
            R.raw.rain_on_roof,
            R.raw.rain_on_sidewalk,
            R.raw.rain_on_window,
            R.raw.rainy_evening,
            R.raw.tent,
            R.raw.thunder_medium_1,

            R.raw.ocean_main,
            R.raw.seagulls,
            R.raw.campfire,
            R.raw.rain,
            R.raw.guitarra,
            R.raw.boat,
            R.raw.rawboat,
            R.raw.storm,
            R.raw.melodia_guitarra,

            R.raw.owl,
            R.raw.cricket,
            R.raw.wind,
            R.raw.frogs,
            R.raw.river,
            R.raw.waterfall,
            R.raw.woodpecker,
            R.raw.campfire,
            R.raw.owl2,
            R.raw.wolf,
            R.raw.birds,
            R.raw.rain,
            R.raw.storm,

            R.raw.traffic,
            R.raw.police,
            R.raw.people,
            R.raw.train,
            R.raw.works,
            R.raw.wind,
            R.raw.rain,
            R.raw.pigeons,

            R.raw.horse,
            R.raw.pig,
            R.raw.hen,
            R.raw.rooster,
            R.raw.rain,
            R.raw.storm,
            R.raw.birds,
            R.raw.dog,
            R.raw.stream,
            R.raw.cow,
            R.raw.wind,
            R.raw.sheep
    };

    public static int mediaPlaying = 0;

    public static int progressValue = 0;
    public static int selectedPosition = 0;
    public static int timerEnabled = 0;
    public static int fadeOutSeconds = 0;
    public static int playMode = 1;
    public static int tapCount = 0;
    public static int favouriteClicked = 0;
    public static boolean isAutoPlay = true;

    public static int loopCount = 0;
    public static int currentIndex = 0;
    public static int favouriteCount = 0;
    public static int scrollOffset = 0;

    public static boolean isFavorite = false;
    public static int activeLayer = 0;
    public static int categoryIndex = 0;


    public static int rainCustomCount = 0;
    public static int beachCustomCount = 0;
    public static int forestCustomCount = 0;
    public static int urbanCustomCount = 0;
    /**
     * Holds the literal "Song Title" until some caller assigns a real title.
     */
    public static String currentTitle = "Song Title";

    public static int trackCount = 0;
    public static int listPosition = 0;
    public static int bufferedMs = 0;
    public static int countrysideCustomCount = 0;
    public static int minVolume;
    /**
     * Starts at -1, a value that no list or array index can take.
     */
    public static int noSelection = -1;
    public static int timerPending = 0;


    /**
     * These lists box their elements as Integer, so list.remove(someInt) with a primitive int
     * removes by position, while remove(Integer.valueOf(x)) removes by value.
     */
    public static ArrayList<Integer> favoriteIds = new ArrayList<>();
    public static ArrayList<Integer> recentIds = new ArrayList<>();
    public static ArrayList<Integer> playlistIds = new ArrayList<>();
    public static ArrayList<Uri> soundUris = new ArrayList<>();
    public static ArrayList<Float> volumeLevels = new ArrayList<>();

    // Opens the URL at the stored index, then advances the index or resets it to 0 once past the end.
    public static void openNextUrl(Activity activity) {
            // With three URLs, successive calls open indices 0, 1 and 2 and store 1, 2 and 3; the
            // fourth call finds 3, opens nothing and stores 0. With an empty Urls.urls nothing
            // ever opens and 0 is stored on every call.
            if (Prefs.getInt(activity, "URL_INDEX") < Urls.urls.length) {
                // Urls.currentUrl is left holding the last URL opened, so other code can read it
                // after this returns.
                Urls.currentUrl = Urls.urls[Prefs.getInt(activity, "URL_INDEX")];
                // If no installed app handles ACTION_VIEW for the URI, startActivity throws
                // ActivityNotFoundException, which leaves this method before the stored index
                // moves on.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Urls.currentUrl)));
            }
            // The stored value is read again rather than cached, and it is unchanged since the
            // first check, so both branches test the same index.
            if (Prefs.getInt(activity, "URL_INDEX") < Urls.urls.length) {
                Prefs.putInt(activity, "URL_INDEX", (Prefs.getInt(activity, "URL_INDEX") + 1));
            } else {
                // Resetting only after the index has passed the end is why one call in every
                // length+1 opens nothing.
                Prefs.putInt(activity, "URL_INDEX", 0);
            }
    }

    /**
     * Returns true only when both READ_EXTERNAL_STORAGE and MODIFY_AUDIO_SETTINGS are granted;
     * otherwise the list holds each missing one, storage first.
     */
    public static boolean collectMissingPermissions(Activity activity, List<String> listPermissionsNeeded) {
        // The caller's list is cleared first, so after the call it holds only what this call
        // found, not entries left over from earlier checks.
        listPermissionsNeeded.clear();

        int storagePermission = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int audioModePermission = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.MODIFY_AUDIO_SETTINGS);

        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (audioModePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.MODIFY_AUDIO_SETTINGS);
        }

        // Logs the list at error level under the tag "TAG" on every call, even when nothing is
        // missing.
        Log.e("TAG", "listPermissionsNeeded===>" + listPermissionsNeeded);
        return listPermissionsNeeded.isEmpty();
    }


    /**
     * Each category uses three arrays of equal length that match by index: the title here, the
     * icon in relaxIcons and the selected icon in relaxSelectedIcons, all 13 long. An entry added
     * or moved in one must move the same way in the other two.
     */
    public static String[] relaxTitles = new String[]{
            "Calm Beach", "Evening Lake", "Ocean", "Peaceful Water", "Perfect Storm",
            "Rain", "Rain on Leaves", "Rain on Roof", "Rain on Sidewalk", "Rain on Window",
            "Rainy Evening", "Tent", "Thunder"
    };


    /**
     * Nine entries, matching seaIcons, seaSelectedIcons and soundResIds from index 13 onward.
     */
    public static String[] seaTitles = new String[]{
            "Waves", "Seagulls", "Campfire", "Rain", "Guitar",
            "Boat", "Rowboat", "Storm", "Melody"
    };

    /**
     * Thirteen entries, matching forestIcons, forestSelectedIcons and soundResIds from index 22.
     */
    public static String[] forestTitles = new String[]{
            "Owl", "Crickets", "Wind", "Frogs", "River",
            "Waterfall", "Woodpecker", "Campfire", "Barn Owl",
            "Wolf", "Birds", "Rain", "Storm"
    };

    /**
     * Eight entries, matching cityIcons, citySelectedIcons and soundResIds from index 35.
     */
    public static String[] cityTitles = new String[]{
            "Traffic", "Police", "People", "Train",
            "Works", "Wind", "Rain", "Pigeons"
    };


    /**
     * This category, like home, park and meditation, has no group in soundResIds, so its indices
     * cannot be offset into that table the way the other categories can.
     */
    public static String[] underwaterTitles = new String[]{
            "Air bubbles", "Whale", "Under the Sea", "Sonar"
    };


    /**
     * "Cat" occurs at index 2 and index 12, so a title alone does not identify a home entry; the
     * plain icons differ there (ic_cat and ic_cat2), but both selected icons are ic_cat_selected.
     */
    public static String[] homeTitles = new String[]{
            "Fan", "Vacuum","Cat","Drops", "Rain on Window",
            "Clock","White noise", "Chimney",
            "Wind", "Dryer", "Washing machine","Keyboard","Cat"
    };


    public static String[] parkTitles = new String[]{
            "Fountain", "Kids Playing","Lake", "Birds",
            "Ducks", "Dog"
    };


    /**
     * Twelve entries, matching farmIcons, farmSelectedIcons and soundResIds from index 43 to the
     * end.
     */
    public static String[] farmTitles = new String[]{
            "Horse", "Pig","Hens", "Rooster",
            "Rain", "Storm","Birds", "Dog",
            "Stream","Cow", "Wind","Sheep"
    };

    public static String[] meditationTitles = new String[]{
            "Chinese Flute", "Ritual", "Taiko", "Japanese",
            "Bamboo", "Om", "Tibetan bowl"
    };

    /**
     * Boxed Integer arrays rather than int[], so Arrays.asList below gives a List<Integer> of the
     * elements instead of a one-element list holding the array.
     */
    public static Integer[] relaxIcons = new Integer[]{
            R.drawable.ic_clam_beach,
            R.drawable.ic_lake,
            R.drawable.ic_ocean,
            R.drawable.ic_pacesful_water,
            R.drawable.ic_perfect_storm,
            R.drawable.ic_rain,
            R.drawable.ic_rain_on_leaves,
            R.drawable.ic_rain_on_roof,
            R.drawable.ic_rain_on_side_walk,
            R.drawable.ic_rain_in_window,
            R.drawable.ic_rainy_evening,
            R.drawable.ic_tent,
            R.drawable.ic_thunder
    };

    public static Integer[] seaIcons = new Integer[]{
            R.drawable.ic_wave,
            R.drawable.ic_seagull,
            R.drawable.ic_campfire,
            R.drawable.ic_rain,
            R.drawable.ic_guitar,
            R.drawable.ic_boat,
            R.drawable.ic_rowboat,
            R.drawable.ic_storm,
            R.drawable.ic_melody,
    };

    public static Integer[] forestIcons = new Integer[]{
            R.drawable.ic_owl,
            R.drawable.ic_crickets,
            R.drawable.ic_wind,
            R.drawable.ic_frogs,
            R.drawable.ic_river,
            R.drawable.ic_waterfall,
            R.drawable.ic_woodpecker,
            R.drawable.ic_campfire,
            R.drawable.ic_barn_owl,
            R.drawable.ic_wolf,
            R.drawable.ic_birds,
            R.drawable.ic_rain,
            R.drawable.ic_storm
    };

    public static Integer[] cityIcons = new Integer[]{
            R.drawable.ic_trafic,
            R.drawable.ic_police,
            R.drawable.ic_people,
            R.drawable.ic_train,
            R.drawable.ic_work,
            R.drawable.ic_wind,
            R.drawable.ic_rain,
            R.drawable.ic_pigeons
    };

    public static Integer[] underwaterIcons = new Integer[]{
            R.drawable.ic_air_bubbles,
            R.drawable.ic_whale,
            R.drawable.ic_under_the_sea,
            R.drawable.ic_sonar,

    };

    public static Integer[] homeIcons = new Integer[]{
            R.drawable.ic_fan,
            R.drawable.ic_vacuum,
            R.drawable.ic_cat,
            R.drawable.ic_drops,
            R.drawable.ic_rain_on_window,
            R.drawable.ic_clock,
            R.drawable.ic_white_noise,
            R.drawable.ic_chimney,
            R.drawable.ic_wind,
            R.drawable.ic_dryer,
            R.drawable.ic_washing_machine,
            R.drawable.ic_keyboard,
            R.drawable.ic_cat2
    };

    public static Integer[] parkIcons = new Integer[]{
            R.drawable.ic_fountain,
            R.drawable.ic_kids_playing,
            R.drawable.ic_lake,
            R.drawable.ic_birds,
            R.drawable.ic_ducks,
            R.drawable.ic_dog,
    };

    public static Integer[] farmIcons = new Integer[]{
            R.drawable.ic_horse,
            R.drawable.ic_pig,
            R.drawable.ic_hens,
            R.drawable.ic_rooster,
            R.drawable.ic_rain,
            R.drawable.ic_storm,
            R.drawable.ic_birds,
            R.drawable.ic_dog,
            R.drawable.ic_stream,
            R.drawable.ic_cow,
            R.drawable.ic_wind,
            R.drawable.ic_sheep
    };

    public static Integer[] meditationIcons = new Integer[]{
            R.drawable.ic_chinese_flute,
            R.drawable.ic_ritual,
            R.drawable.ic_taiko,
            R.drawable.ic_japanese,
            R.drawable.ic_bamboo,
            R.drawable.ic_om,
            R.drawable.ic_tibetan_bowl
    };

    /**
     * Shown in place of the matching relaxIcons entry at the same index, so the two arrays have to
     * stay the same length and order.
     */
    public static Integer[] relaxSelectedIcons = new Integer[]{
            R.drawable.ic_selected_clam_beach,
            R.drawable.ic_lake_selected,
            R.drawable.ic_selected_wave_ocen,
            R.drawable.ic_selected_pacesful_water,
            R.drawable.ic_selected_storm,
            R.drawable.ic_selected_rain,
            R.drawable.ic_selected_rain_on_leaves,
            R.drawable.ic_selected_rain_on_roof,
            R.drawable.ic_selected_rain_on_side_walk,
            R.drawable.ic_selected_rain_in_window,
            R.drawable.ic_selected_rainy_evening,
            R.drawable.ic_selected_tent,
            R.drawable.ic_selected_thunder
    };


    public static Integer[] seaSelectedIcons = new Integer[]{
            R.drawable.ic_wave_selected,
            R.drawable.ic_seagulls_selected,
            R.drawable.ic_campfire_selected,
            R.drawable.ic_rain_selected,
            R.drawable.ic_guitar_selected,
            R.drawable.ic_boat_selected,
            R.drawable.ic_rowboat_selected,
            R.drawable.ic_storm_selected,
            R.drawable.ic_melody_selected,
    };

    public static Integer[] forestSelectedIcons = new Integer[]{
            R.drawable.ic_owl_selected,
            R.drawable.ic_crickets_selected,
            R.drawable.ic_wind_selected,
            R.drawable.ic_frogs_selected,
            R.drawable.ic_river_selected,
            R.drawable.ic_waterfall_selected,
            R.drawable.ic_woodpecker_selected,
            R.drawable.ic_campfire_selected,
            R.drawable.ic_barn_owl_selected,
            R.drawable.ic_wolf_selected,
            R.drawable.ic_birds_selected,
            R.drawable.ic_rain_selected,
            R.drawable.ic_storm_selected
    };

    public static Integer[] citySelectedIcons = new Integer[]{
            R.drawable.ic_trafic_selected,
            R.drawable.ic_police_selected,
            R.drawable.ic_people_selected,
            R.drawable.ic_train_selected,
            R.drawable.ic_work_selected,
            R.drawable.ic_wind_selected,
            R.drawable.ic_rain_selected,
            R.drawable.ic_pigeons_selected
    };

    public static Integer[] underwaterSelectedIcons = new Integer[]{
            R.drawable.ic_air_bubble_selected,
            R.drawable.ic_whale_selected,
            R.drawable.ic_under_water_sea_selected,
            R.drawable.ic_sonar_selected,

    };

    public static Integer[] homeSelectedIcons = new Integer[]{
            R.drawable.ic_fan_selected,
            R.drawable.ic_vacuum_selected,
            R.drawable.ic_cat_selected,
            R.drawable.ic_drops_selected,
            R.drawable.ic_rain_in_window_selected,
            R.drawable.ic_clock_selected,
            R.drawable.ic_white_noise_selected,
            R.drawable.ic_chimney_selected,
            R.drawable.ic_wind_selected,
            R.drawable.ic_dryer_selected,
            R.drawable.ic_washing_machine_selected,
            R.drawable.ic_keyborad_selected,
            R.drawable.ic_cat_selected
    };

    public static Integer[] parkSelectedIcons = new Integer[]{
            R.drawable.ic_fountain_selected,
            R.drawable.ic_kids_playing_selected,
            R.drawable.ic_lake_selected,
            R.drawable.ic_birds_selected,
            R.drawable.ic_duck_selected,
            R.drawable.ic_dog_selected,
    };

    public static Integer[] farmSelectedIcons = new Integer[]{
            R.drawable.ic_horse_selected,
            R.drawable.ic_pig_selected,
            R.drawable.ic_hens_selected,
            R.drawable.ic_rooster_selected,
            R.drawable.ic_rain_selected,
            R.drawable.ic_storm_selected,
            R.drawable.ic_birds_selected,
            R.drawable.ic_dog_selected,
            R.drawable.ic_stream_selected,
            R.drawable.ic_cow_selected,
            R.drawable.ic_wind_selected,
            R.drawable.ic_sheep_selected
    };

    public static Integer[] meditationSelectedIcons = new Integer[]{
            R.drawable.ic_flute_selected,
            R.drawable.ic_ritual_selected,
            R.drawable.ic_taiko_selected,
            R.drawable.ic_japanese_selected,
            R.drawable.ic_bamboo_selected,
            R.drawable.ic_om_selected,
            R.drawable.ic_tibatan_bowl_selected
    };
    /**
     * Four separate selection lists with nothing here keeping their lengths or orders matched;
     * code that adds to or removes from one has to do the same to the others it relies on.
     */
    public static ArrayList<String> selectedTitles = new ArrayList<>();
    public static ArrayList<Integer> selectedIds = new ArrayList<>();
    public static ArrayList<Integer> selectedPositions = new ArrayList<>();
    public static ArrayList<PlaylistDraft> selectedItems = new ArrayList<>();

    /**
     * Each list is a resizable copy, so adding to or removing from it leaves the source array
     * unchanged. Static fields initialize in source order, and these must stay below their arrays:
     * moved above, Arrays.asList would get a null array and class initialization would fail.
     */
    public static List<String> relaxTitleList = new ArrayList<>(Arrays.asList(relaxTitles));
    public static List<String> seaTitleList = new ArrayList<>(Arrays.asList(seaTitles));
    public static List<String> forestTitleList = new ArrayList<>(Arrays.asList(forestTitles));
    public static List<String> cityTitleList = new ArrayList<>(Arrays.asList(cityTitles));
    public static List<String> underwaterTitleList = new ArrayList<>(Arrays.asList(underwaterTitles));
    public static List<String> homeTitleList = new ArrayList<>(Arrays.asList(homeTitles));
    public static List<String> parkTitleList = new ArrayList<>(Arrays.asList(parkTitles));
    public static List<String> farmTitleList = new ArrayList<>(Arrays.asList(farmTitles));
    public static List<String> meditationTitleList = new ArrayList<>(Arrays.asList(meditationTitles));


    /**
     * The same copying applies to the icon lists, so a category's title list and icon list only
     * stay aligned if both are edited together.
     */
    public static List<Integer> relaxIconList = new ArrayList<>(Arrays.asList(relaxIcons));
    public static List<Integer> seaIconList = new ArrayList<>(Arrays.asList(seaIcons));
    public static List<Integer> forestIconList = new ArrayList<>(Arrays.asList(forestIcons));
    public static List<Integer> cityIconList = new ArrayList<>(Arrays.asList(cityIcons));
    public static List<Integer> underwaterIconList = new ArrayList<>(Arrays.asList(underwaterIcons));
    public static List<Integer> homeIconList = new ArrayList<>(Arrays.asList(homeIcons));
    public static List<Integer> parkIconList = new ArrayList<>(Arrays.asList(parkIcons));
    public static List<Integer> farmIconList = new ArrayList<>(Arrays.asList(farmIcons));
    public static List<Integer> meditationIconList = new ArrayList<>(Arrays.asList(meditationIcons));

    /**
     * Selected-icon copies, which must be kept in step with the plain icon list and the title list
     * of the same category.
     */
    public static List<Integer> relaxSelectedIconList = new ArrayList<>(Arrays.asList(relaxSelectedIcons));
    public static List<Integer> seaSelectedIconList = new ArrayList<>(Arrays.asList(seaSelectedIcons));
    public static List<Integer> forestSelectedIconList = new ArrayList<>(Arrays.asList(forestSelectedIcons));
    public static List<Integer> citySelectedIconList = new ArrayList<>(Arrays.asList(citySelectedIcons));
    public static List<Integer> underwaterSelectedIconList = new ArrayList<>(Arrays.asList(underwaterSelectedIcons));
    public static List<Integer> homeSelectedIconList = new ArrayList<>(Arrays.asList(homeSelectedIcons));
    public static List<Integer> parkSelectedIconList = new ArrayList<>(Arrays.asList(parkSelectedIcons));
    public static List<Integer> farmSelectedIconList = new ArrayList<>(Arrays.asList(farmSelectedIcons));
    public static List<Integer> meditationSelectedIconList = new ArrayList<>(Arrays.asList(meditationSelectedIcons));


    /**
     * Key strings for stored values. They are non-final, so they keep these values only as long as
     * no code assigns to them.
     */
    public static String favoritesKey = "fav";
    public static String recyclerPosKey = "recycler_pos";
    public static String recyclerPagePosKey = "recycler_pos_with_page_pos";
    public static String recyclerViewTag = "RecyclerView";
    public static String favouriteListAction = "";

}
