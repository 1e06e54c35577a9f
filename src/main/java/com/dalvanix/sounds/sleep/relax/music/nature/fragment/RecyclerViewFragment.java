/*
 * Builds one page of a five-category sound grid and turns taps and seekbar moves on its cells into
 * playback. The page index in the arguments picks which PlaybackState lists fill the grid and
 * which adapter type is made, and all five adapters get the same play, pause and volume handling.
 * At tap time the shared currentPage maps a cell either to one of fifteen looping MediaPlayer uris
 * or to a global sound index. playSound, pauseSound and applySoundVolume act on that index through
 * SoundPool stream ids kept at index + 1 in streamIds. Most state is static and shared, so the
 * page that built its view last owns recyclerView and fragmentPage.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalvanix.sounds.sleep.relax.music.nature.R;
import com.dalvanix.sounds.sleep.relax.music.nature.activity.MainActivity;
import com.dalvanix.sounds.sleep.relax.music.nature.adapter.BeachAdapter;
import com.dalvanix.sounds.sleep.relax.music.nature.adapter.NatureAdapter;
import com.dalvanix.sounds.sleep.relax.music.nature.adapter.NatureAdapter2;
import com.dalvanix.sounds.sleep.relax.music.nature.adapter.RainAdapter;
import com.dalvanix.sounds.sleep.relax.music.nature.adapter.SoundAdapter;
import com.dalvanix.sounds.sleep.relax.music.nature.model.SoundEffect;
import com.dalvanix.sounds.sleep.relax.music.nature.model.SoundGroup;
import com.dalvanix.sounds.sleep.relax.music.nature.model.SoundItem;
import com.dalvanix.sounds.sleep.relax.music.nature.model.SoundPreset;
import com.dalvanix.sounds.sleep.relax.music.nature.model.SoundScene;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.PlaybackState;
import com.dalvanix.sounds.sleep.relax.music.nature.service.MediaPlayerService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances need the arguments Bundle that newInstance sets. initViews, setupAdapter and
 * setUserVisibleHint call getArguments().getInt, which throws NullPointerException on an instance
 * created with the bare constructor and no arguments.
 */
public class RecyclerViewFragment extends Fragment
{
    private String[] nameArray = null;
    private Integer[] iconArray = null;
    /**
     * Set first in onCreateView. initViews and setupAdapter take their views and their Context
     * from it, so it must be assigned before either runs, and it is replaced each time this page
     * builds its view again.
     */
    View rootView;
    List<String> natureNameList = new ArrayList<>();
    List<String> categoryNameList = new ArrayList<>();
    /**
     * Each of these five lists is cleared and refilled by its build method, which returns the
     * field itself rather than a new list. Building the same page's view again therefore empties
     * and refills the very object that was passed to the earlier adapter, before the new adapter
     * is made.
     */
    ArrayList<SoundEffect> natureItems = new ArrayList<>();
    ArrayList<SoundItem> ambientItems = new ArrayList<>();
    ArrayList<SoundScene> favouriteItems = new ArrayList<>();
    ArrayList<SoundGroup> waterItems = new ArrayList<>();
    ArrayList<SoundPreset> relaxItems = new ArrayList<>();

    public static RecyclerView recyclerView;
    /** Each page's own list, by page, for the adapter of that page. */
    public static RecyclerView[] pageRecyclerViews = new RecyclerView[5];
    HashMap<Integer,ArrayList<Integer>> selectionsByPage = new HashMap<>();
    /**
     * Static, so each field holds the adapter of the page that most recently built its view for
     * that category, and every rebuild replaces it. Of the five, only relaxAdapter is read outside
     * setupAdapter, by setUserVisibleHint.
     */
    public static RainAdapter natureAdapter;
    public static BeachAdapter ambientAdapter;
    public static NatureAdapter2 favouriteAdapter;
    public static SoundAdapter waterAdapter;
    public static NatureAdapter relaxAdapter;
    /**
     * Looked up in initViews and given its listener in bindLayoutClick, which is why onCreateView
     * calls initViews first; calling bindLayoutClick earlier would dereference null.
     */
    RelativeLayout layoutContainer;
    /**
     * Indexed by global sound index plus one. Category 0 position 0 is index 0 and uses slot 1;
     * category 3 position 2 is index 37 and uses slot 38. A slot keeps the id from the latest play
     * at that index until another play replaces it, and a slot never played holds 0.
     */
    public static  int[] streamIds ;

    /**
     * Scratch values for the global index a listener computes. Each is a single instance field
     * shared by every listener of this page, overwritten on each tap or seekbar change and read
     * only in the statements right after its assignment.
     */
    int soundPosition;
    int seekPosition;




    /**
     * The index goes under "someInt" and the title under "someTitle". The index must be 0 to 4:
     * initViews uses it to index the five-slot pageRecyclerViews, so any other value throws
     * ArrayIndexOutOfBoundsException before setupAdapter ever picks a case.
     */
    public static RecyclerViewFragment newInstance(int fragmentIndex, String title) {
        Log.e("Recycler view fragment","new instance");
        RecyclerViewFragment f = new RecyclerViewFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", fragmentIndex);
        args.putString("someTitle", title);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onPause() {
        Log.e("RecyclerViewFragment","on Pause called");
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Only logs. Nothing here clears the static references: recyclerView keeps pointing at
        // this page's old list until any page builds a view, and the pageRecyclerViews slot until
        // a page with the same index does.
        Log.e("Recycler View Fragment","onDestroyView called");
        super.onDestroyView();
    }

    /**
     * Only case 4 has an effect: while loopCount is 0, the category 4 page refreshes relaxAdapter
     * and puts it back on its own list. Every other value just logs.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisibleToUser is used only in the super call at the end. The switch reads the shared
        // currentPage instead, so the case 4 work below can run on a call that hides this page as
        // well as on one that shows it.
        Log.e("Recycler view fragment","setUserVisibleHint");

        switch (PlaybackState.currentPage)
        {
            case 0:
                Log.e("Recycler view fragment","setUserVisibleHint case 0");

                break;
            case 1:
                Log.e("Recycler view fragment","setUserVisibleHint case 1");
                break;

            case 2:
                Log.e("Recycler view fragment","setUserVisibleHint case 2");

                break;

            case 3:
                Log.e("Recycler view fragment","setUserVisibleHint case 2");

                break;

            case 4:
                Log.e("Recycler view fragment","setUserVisibleHint case 3");
                // The && chain stops early: getView() is null before onCreateView returns and
                // after onDestroyView, so a hint arriving then skips the rebind and getArguments
                // is not even read. Pages built with an index other than 4 never touch
                // relaxAdapter here, whatever currentPage says.
                if((PlaybackState.loopCount == 0) && getView() != null && getArguments().getInt("someInt", 0) == 4)
                {
                    // relaxAdapter is assigned when the category 4 page builds its view. The static
                    // recyclerView is the list of the page built last, so the page's own list is used.
                    relaxAdapter.notifyDataSetChanged();
                    ((RecyclerView) getView().findViewById(R.id.rv_main)).setAdapter(relaxAdapter);
                }

                break;
        }
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // attachToRoot is false because the fragment machinery adds the returned view to container
       // itself; container is passed only so the layout's parameters are resolved against it.
       rootView = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        Log.e("Recycler view fragment","onCreateView called");

        // The order matters. initViews stores this page's list in the static recyclerView and
        // finds layoutContainer; setupAdapter then attaches through that recyclerView, and
        // bindLayoutClick sets a listener on layoutContainer. Running either later call first
        // would reach the previous page's list or a null container.
        initViews();
        setupAdapter();
        bindLayoutClick();

        return rootView;
    }

    /**
     * Runs once per onCreateView. It records the page index in fragmentPage, points the shared
     * selection lists at one category's lists, builds that category's items and attaches a new
     * adapter whose listeners call playMedia, playSound, pauseSound and applySoundVolume.
     */
    private void setupAdapter() {
        // A missing argument falls back to 0, the first category. fragmentPage is static, so
        // it holds the index of whichever page built its view last.
        PlaybackState.fragmentPage = getArguments().getInt("someInt", 0);
        Log.e("View Pager pos in fragment", ""+ PlaybackState.fragmentPage);

        // streamIds is static and shared by every page, so only the first view built creates it.
        // Stream ids that playSound stored earlier stay reachable by pauseSound and
        // applySoundVolume when a page builds its view again. Slots are written at soundID + 1, so
        // the global index must stay at or below 198 for 200 slots.
        if (streamIds == null) streamIds = new int[200];
        // The page index picks the source lists: 0 reads the relax lists, 1 the sea lists, 2 the
        // forest lists, 3 the city lists and 4 the farm lists, each as titles, icons and selected
        // icons. Indices outside 0 to 4 never get here, because initViews throws first.
        switch (PlaybackState.fragmentPage) {

            // The relax lists back this page. The same pattern of three list assignments, one
            // build call and one adapter repeats in every case; only the source lists, the item
            // type and the adapter class change.
            case 0:
                Log.e("Recycler View Fragment","Inside case 0");

                // The cast does not copy: selectedTitles, selectedIds and selectedPositions become
                // the relax lists themselves, so a change made through either name shows through
                // both. If a source list's runtime type is not ArrayList, the cast throws
                // ClassCastException.
                PlaybackState.selectedTitles = (ArrayList<String>) PlaybackState.relaxTitleList;
                Log.e("Recycler View Fragment","In initviews recycler_nature_name_arraylist size" + PlaybackState.selectedTitles.size());
                PlaybackState.selectedIds = (ArrayList<Integer>) PlaybackState.relaxIconList;
                PlaybackState.selectedPositions = (ArrayList<Integer>) PlaybackState.relaxSelectedIconList;

                new ArrayList<>().clear();
                // The item count comes from relaxIconList, and relaxTitleList and
                // relaxSelectedIconList must be at least that long. An empty relaxIconList gives
                // an adapter with no items.
                ArrayList<SoundEffect> recyclerviewimages = buildNatureItems();
                Log.e("Recycler Beach data Adapter","recyclerviewimages.size()"+recyclerviewimages.size());

                // Both listeners passed here are anonymous inner classes of this fragment, so they
                // call its playMedia, getContext and getActivity and write its soundPosition and
                // seekPosition. The fragment must still be attached when a cell is tapped, because
                // the Lollipop path calls getActivity().startService.
                natureAdapter = new RainAdapter(rootView.getContext(), recyclerviewimages, new RainAdapter.ItemClickListener()
                {
                    // position is the cell's place in this page's grid. The handler first tells
                    // play from pause by the tapped view's id, then maps position through
                    // currentPage to a track uri or a global index, and finally logs every
                    // recentIds entry, whichever branch ran.
                    @Override
                    public void onItemClick(View view, int position)
                    {

                        // Only these two ids lead anywhere: the plain image plays and
                        // iv_selected_nature_image pauses. A tap on any other child view skips
                        // both branches and only reaches the logging loop at the end.
                        if (view.getId() == R.id.iv_nature_image)
                        {

                            // With activeLayer 1, every play tap restarts MainActivity's timer
                            // from remainingDuration, before the sound itself starts.
                            if(PlaybackState.activeLayer == 1)
                            {
                                MainActivity.startCountDownTimer(MainActivity.remainingDuration);
                            }

                            // The player bar, the loopCount reset and the service start all happen
                            // before the selectedSoundCount check. They take effect even when that
                            // check then skips playback.
                            MainActivity.deleteButton.setVisibility(View.VISIBLE);
                            // setUserVisibleHint rebinds relaxAdapter only while loopCount is 0, and every
                            // play tap puts it back to 0.
                            PlaybackState.loopCount =0;
                            // recyclerViewTag is written on every play tap; nothing in this class
                            // reads it back.
                            PlaybackState.recyclerViewTag = "RecyclerView";
                            Log.e("Recycler View Fragment", "Inside on click" + position);

                            // Below API 21 no intent is sent, yet the rest of the tap still runs
                            // and playback can still start through playSound or playMedia.
                            // getActivity() must be non-null here, or the tap throws before any
                            // sound starts.
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                                Intent playing_intent = new Intent(getContext(), MediaPlayerService.class);
                                playing_intent.setAction("action_play");
                                getActivity().startService(playing_intent);
                            }
                            // This gate allows up to 10, but playSound only plays while
                            // selectedSoundCount is below 10. At exactly 10, MediaPlayer positions
                            // still start. SoundPool positions play nothing, yet they are still
                            // added to favoriteIds and recentIds.
                            if(PlaybackState.selectedSoundCount<=10)
                            {
                                // Three positions per page play a uri through the MediaPlayer, the rest use the SoundPool
                                switch (PlaybackState.currentPage)
                                {
                                    // The switch reads PlaybackState.currentPage, not the
                                    // index this fragment was built with. The same tap therefore
                                    // reaches a different sound whenever currentPage names
                                    // another category. Case 0 sends positions 13–15 to soundUris
                                    // 0–2 and every other position to the SoundPool with no
                                    // offset.
                                    case 0:
                                        // Each track branch reads a fixed soundUris slot with get,
                                        // outside any try. In case 0 the list needs at least three
                                        // entries, or the tap throws IndexOutOfBoundsException
                                        // before playMedia runs.
                                        if(position ==13)
                                        {
                                            PlaybackState.customSoundPage = 0;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(0);
                                            Log.e("Recycler View Fragment", "audiofile_uri"+ String.valueOf(audiofile_uri));
                                            PlaybackState.noSelection = 13;
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 9");
                                        }
                                        else if(position ==14)
                                        {
                                            PlaybackState.customSoundPage = 0;
                                            PlaybackState.noSelection = 14;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(1);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 10");

                                        }
                                        else if(position ==15)
                                        {
                                            PlaybackState.customSoundPage = 0;
                                            PlaybackState.noSelection = 15;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(2);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 11");

                                        }
                                        else
                                        {
                                            Log.e("Recycler View Fragment", "position" + position);
                                            // In case 0 the grid position is used unchanged as the
                                            // global index: position 4 plays the sound id stored
                                            // under soundIdMap key 5 at the level in volumeLevels
                                            // index 4, and its stream id lands in streamIds[5].
                                            playSound(position);

                                            Log.e("Recycler View Fragment", "timer enabled"+ PlaybackState.timerEnabled);
                                            Log.e("Recycler View Fragment", "audio_playing in unselected===>"+ PlaybackState.favoriteIds);

                                            // Only logs. playSound, called just above, already hid
                                            // the play icon if selectedSoundCount was below 10, so
                                            // this check sees the icon visible only when that call
                                            // returned early.
                                            if(MainActivity.playButton.getVisibility()== View.VISIBLE) {
                                                Log.e("Recycler View Fragment", "iv_play visible");
                                            }

                                            // favoriteIds records global indices, not grid
                                            // positions. The size check caps it at ten entries and
                                            // contains keeps each index once, so a sound tapped
                                            // while ten are recorded still plays through playSound
                                            // but is left out of the list.
                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(position))
                                            {

                                                PlaybackState.favoriteIds.add(position);
                                            }


                                        }
                                        break;

                                    case 1:
                                        // Case 1's track cells are positions 9, 10 and 11, reading
                                        // soundUris 3, 4 and 5, so the list needs six entries for
                                        // these cells.
                                        if(position ==9)
                                        {
                                            // customSoundPage records the case that started the
                                            // MediaPlayer track (0–4), and noSelection records the
                                            // tapped position. The pause step later resets
                                            // noSelection to -1.
                                            PlaybackState.customSoundPage = 1;
                                            PlaybackState.noSelection = 9;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(3);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 13");

                                        }
                                        else if(position ==10)
                                        {
                                            PlaybackState.customSoundPage = 1;
                                            PlaybackState.noSelection = 10;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(4);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 14");

                                        }
                                        else if(position ==11)
                                        {
                                            PlaybackState.customSoundPage = 1;
                                            PlaybackState.noSelection = 11;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(5);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 15");

                                        }
                                        else
                                        {
                                            // Case 1 adds 13: position 0 becomes index 13,
                                            // position 8 becomes 21, and position 12, the first
                                            // cell past the track cells, becomes 25 with its
                                            // stream in streamIds[26].
                                            soundPosition = position+13;
                                            Log.e("Recycler View Fragment", "position" + soundPosition);
                                            playSound(soundPosition);

                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(soundPosition))
                                            {

                                                PlaybackState.favoriteIds.add(soundPosition);
                                            }



                                        }
                                        break;

                                    case 2:
                                        // Case 2's track cells are positions 13, 14 and 15,
                                        // reading soundUris 6, 7 and 8.
                                        if(position ==13)
                                        {
                                            PlaybackState.customSoundPage = 2;
                                            PlaybackState.noSelection = 13;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(6);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 8");

                                        }
                                        else if(position ==14)
                                        {
                                            PlaybackState.customSoundPage = 2;
                                            PlaybackState.noSelection = 14;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(7);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 9");

                                        }
                                        else if(position ==15)
                                        {
                                            PlaybackState.customSoundPage = 2;
                                            PlaybackState.noSelection = 15;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(8);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 10");

                                        }
                                        else
                                        {
                                            // Case 2 adds 22: position 0 becomes 22 and position
                                            // 12 becomes 34, whose stream id is stored at
                                            // streamIds[35].
                                            soundPosition = position+22;
                                            Log.e("Recycler View Fragment", "position" + soundPosition);
                                            playSound(soundPosition);

                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(soundPosition))
                                            {

                                                PlaybackState.favoriteIds.add(soundPosition);
                                            }


                                        }
                                        break;

                                    case 3:
                                        // Case 3's track cells are positions 8, 9 and 10, reading
                                        // soundUris 9, 10 and 11.
                                        if(position ==8)
                                        {
                                            PlaybackState.customSoundPage = 3;
                                            PlaybackState.noSelection = 8;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(9);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 4");

                                        }
                                        else if(position ==9)
                                        {
                                            PlaybackState.customSoundPage = 3;
                                            PlaybackState.noSelection = 9;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(10);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 5");

                                        }
                                        else if(position ==10)
                                        {
                                            PlaybackState.customSoundPage = 3;
                                            PlaybackState.noSelection = 10;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(11);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 6");

                                        }
                                        else
                                        {
                                            // Case 3 adds 35: position 7 becomes 42, and position
                                            // 11, just past the track cells, becomes 46.
                                            soundPosition = position+35;
                                            Log.e("Recycler View Fragment", "position" + soundPosition);
                                            playSound(soundPosition);

                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(soundPosition))
                                            {

                                                PlaybackState.favoriteIds.add(soundPosition);
                                            }


                                        }
                                        break;

                                    case 4:
                                        // Case 4's track cells are positions 12, 13 and 14,
                                        // reading soundUris 12, 13 and 14. Those are the highest
                                        // slots any tap reads, so soundUris needs fifteen entries
                                        // for every track cell of every case to work.
                                        if(position ==12)
                                        {
                                            PlaybackState.customSoundPage = 4;
                                            PlaybackState.noSelection = 12;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(12);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 12");

                                        }
                                        else if(position ==13)
                                        {
                                            PlaybackState.customSoundPage = 4;
                                            PlaybackState.noSelection = 13;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(13);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 13");

                                        }
                                        else if(position ==14)
                                        {
                                            PlaybackState.customSoundPage = 4;
                                            PlaybackState.noSelection = 14;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(14);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 14");

                                        }
                                        else
                                        {
                                            // Case 4 adds 43: position 0 becomes 43, position 11
                                            // becomes 54, and position 15 becomes 58, with its
                                            // stream id in slot 59.
                                            soundPosition = position+43;
                                            Log.e("Recycler View Fragment", "position" + soundPosition);
                                            playSound(soundPosition);

                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(soundPosition))
                                            {

                                                PlaybackState.favoriteIds.add(soundPosition);
                                            }


                                        }
                                        break;

                                }

                                // recentIds gets currentPage once for every play tap that
                                // passes the gate, repeats included, and this class never trims
                                // it. Pause taps add nothing.
                                PlaybackState.recentIds.add(PlaybackState.currentPage);
                                Log.e("Recycler View Fragment", "audio playing"+ PlaybackState.favoriteIds);
                            }
                        }
                        else  if (view.getId()==R.id.iv_selected_nature_image)
                        {
                            // The pause side repeats the play mapping with the same currentPage
                            // cases and offsets, so a pause reaches the stream or track a play tap
                            // started only if currentPage still has the value it had at play time.
                            Log.e("Recycler View Fragment", "pause called");
                            switch (PlaybackState.currentPage) {

                                case 0:
                                    // These three positions belong to the MediaPlayer track. The
                                    // pause only acts while mediaPlaying is 1, the value playMedia
                                    // leaves after starting a track, and it resets mediaPlaying to
                                    // 0. isPaused is cleared too, and playMedia requires it to be
                                    // true, so the next track starts only once isPaused is true
                                    // again.
                                    if(position ==13 || position ==14 || position ==15) {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        // The pause acts only while mediaPlaying is 1, so a second
                                        // pause tap on the same track does nothing.
                                        if (PlaybackState.mediaPlaying == 1) {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null) {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        Log.e("Recycler view fragment", "soundPause" + position);
                                        // pauseSound reads streamIds at position + 1, the slot
                                        // playSound filled for this index: position 4 pauses the
                                        // id held in streamIds[5].
                                        pauseSound(position);

                                        // Each Integer entry is unboxed for ==, so values are
                                        // compared, not references. remove(i) is given an int and
                                        // therefore removes by place, taking out the entry at
                                        // index i.
                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == position) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }
                                        Log.e("Recycler View Fragment", "audio_playing in selected===>" + PlaybackState.favoriteIds);
                                    }

                                    break;

                                case 1:
                                    if(position ==9 || position ==10 || position ==11) {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1) {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null) {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                            // For cases 1–4, pausing the track also hides the mix
                                            // controls and the player bar, but only when
                                            // selectedSoundCount is 0. The sleep timer is cancelled
                                            // only when activeLayer is 1. Case 0 has no such step.
                                            if (PlaybackState.selectedSoundCount == 0)
                                            {
                                                MainActivity.timerButton.setVisibility(View.GONE);
                                                MainActivity.deleteButton.setVisibility(View.GONE);
                                                if(PlaybackState.activeLayer == 1) {
                                                    MainActivity.countDownTimer.cancel();
                                                }
                                            }

                                        }
                                    }
                                    else
                                    {
                                        // Case 1 pauses with the same +13 its play uses: position
                                        // 4 pauses index 17 at slot 18 and drops 17 from
                                        // favoriteIds.
                                        seekPosition = position+13;
                                        Log.e("Recycler view fragment", "soundPause" + position);
                                        pauseSound(seekPosition);
                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == seekPosition) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }
                                    }

                                    break;

                                case 2:
                                    if(position ==13 || position == 14 || position ==15)
                                    {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1)
                                        {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null) {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                            if (PlaybackState.selectedSoundCount == 0)
                                            {
                                                MainActivity.timerButton.setVisibility(View.GONE);
                                                MainActivity.deleteButton.setVisibility(View.GONE);
                                                if(PlaybackState.activeLayer == 1) {
                                                    MainActivity.countDownTimer.cancel();
                                                }
                                            }
                                        }

                                    }
                                    else
                                    {
                                        // Position 6 in case 2 pauses index 28, whose stream id
                                        // sits in slot 29.
                                        seekPosition = position+22;
                                        pauseSound(seekPosition);

                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == seekPosition) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }
                                    }

                                    break;

                                case 3:
                                    if(position ==8 || position ==9 || position ==10)
                                    {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1) {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null) {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                            if (PlaybackState.selectedSoundCount == 0)
                                            {
                                                MainActivity.timerButton.setVisibility(View.GONE);
                                                MainActivity.deleteButton.setVisibility(View.GONE);
                                                if(PlaybackState.activeLayer == 1) {
                                                    MainActivity.countDownTimer.cancel();
                                                }
                                            }
                                        }
                                    }
                                    else
                                    {
                                        // Position 0 in case 3 pauses index 35, whose stream id
                                        // sits in slot 36.
                                        seekPosition = position+35;
                                        pauseSound(seekPosition);

                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == seekPosition) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }

                                    }

                                    break;

                                case 4:
                                    if(position ==12 || position ==13 || position ==14)
                                    {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1)
                                        {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null)
                                            {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                            if (PlaybackState.selectedSoundCount == 0)
                                            {
                                                MainActivity.timerButton.setVisibility(View.GONE);
                                                MainActivity.deleteButton.setVisibility(View.GONE);
                                                if(PlaybackState.activeLayer == 1) {
                                                    MainActivity.countDownTimer.cancel();
                                                }
                                            }

                                        }
                                    }
                                    else
                                    {
                                        // Position 5 in case 4 pauses index 48, whose stream id
                                        // sits in slot 49.
                                        seekPosition = position+43;
                                        pauseSound(seekPosition);

                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == seekPosition) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }

                                    }
                                    break;

                            }
                        }

                        // Runs after every tap, including taps on other ids, and only logs two
                        // lines per recentIds entry. recentIds grows with each play tap that
                        // passes the gate, so the amount logged here grows with it.
                        for (int i = 0; i< PlaybackState.recentIds.size(); i++)
                        {
                            Log.e("Recycler View Fragment===", "page pos" + PlaybackState.currentPage);
                            Log.e("Recycler View Fragment===", "selected positions" + String.valueOf(PlaybackState.recentIds.get(i)));
                        }


                    }
                }, new RainAdapter.VolumeListener() {
                    // Seekbar changes use the same page offsets as play and pause, so a level
                    // reaches the stream playSound started for that index. No selectedSoundCount
                    // check applies here.
                    @Override
                    public void onVolumeChanged(View view, int position, int volumeChange)
                    {
                        Log.e("Recycler View Fragment", "Changed pos" + position + "to volume" + volumeChange);
                        // The same currentPage switch as the click handler, so a seekbar on a cell
                        // adjusts the stream that a tap on that cell would start, as long as
                        // currentPage has not changed in between.
                        switch (PlaybackState.currentPage)
                        {
                            case 0 :
                                Log.e("Recycler view fragment","seekbar changed 0 pos");
                                if(position !=13 && position !=14 && position !=15)
                                {
                                    // The volume is stored as a 0.0–1.0 fraction before it is
                                    // applied: a seekbar value of 7 becomes 0.7f at the same index
                                    // playSound later reads. In case 0, positions 13, 14 and 15 are
                                    // skipped; cases 1–4 have no such filter. volumeLevels must
                                    // hold at least index + 1 entries, or set throws
                                    // IndexOutOfBoundsException.
                                    PlaybackState.volumeLevels.set(position, (((float)volumeChange) / 10));
                                    applySoundVolume(position, volumeChange);
                                }
                                break;

                            case 1 :
                                Log.e("Recycler view fragment","seekbar changed 1 pos");
                                 // Case 1 example: position 2 at value 5 stores 0.5f at index 15
                                 // and sets the stream in streamIds[16] to 0.5f on both channels.
                                 seekPosition = position+13;
                                PlaybackState.volumeLevels.set(seekPosition, (((float) volumeChange) / 10));
                                applySoundVolume(seekPosition, volumeChange);
                                break;

                            case 2 :
                                // Case 2 example: position 0 at value 3 stores 0.3f at index 22
                                // and adjusts the stream in slot 23.
                                seekPosition = position+22;
                                PlaybackState.volumeLevels.set(seekPosition, (((float) volumeChange) / 10));
                                applySoundVolume(seekPosition, volumeChange);

                                break;

                            case 3 :
                                // Case 3 example: position 4 at value 8 stores 0.8f at index 39
                                // and adjusts the stream in slot 40.
                                seekPosition = position+35;
                                PlaybackState.volumeLevels.set(seekPosition, (((float) volumeChange) / 10));
                                applySoundVolume(seekPosition, volumeChange);

                                break;

                            case 4 :
                                // Case 4 example: position 2 at value 10 stores 1.0f at index 45,
                                // and applySoundVolume sets slot 46 to exactly 1f.
                                seekPosition = position+43;
                                PlaybackState.volumeLevels.set(seekPosition, (((float) volumeChange) / 10));
                                applySoundVolume(seekPosition, volumeChange);

                                break;
                        }

                    }

                });
                // recyclerView here is the list initViews stored moments earlier in this same
                // onCreateView, so the adapter lands on this page's own grid.
                recyclerView.setAdapter(natureAdapter);

                break;

            // The sea lists back this page. The steps match case 0 one for one; only the source
            // lists, the SoundItem type and the BeachAdapter class differ.
            case 1:
                Log.e("Recycler View Fragment","Inside case 0");

                // As in case 0 the cast aliases: selectedTitles is now seaTitleList itself, and
                // the other two names alias seaIconList and seaSelectedIconList.
                PlaybackState.selectedTitles = (ArrayList<String>) PlaybackState.seaTitleList;
                Log.e("Recycler View Fragment","In initviews recycler_nature_name_arraylist size" + PlaybackState.selectedTitles.size());
                PlaybackState.selectedIds = (ArrayList<Integer>) PlaybackState.seaIconList;
                PlaybackState.selectedPositions = (ArrayList<Integer>) PlaybackState.seaSelectedIconList;

                new ArrayList<>().clear();
                // buildAmbientItems sizes the grid by seaIconList and clears ambientItems first,
                // so a rebuild of this page reuses that same list object.
                ArrayList<SoundItem> beachItems = buildAmbientItems();
                Log.e("Recycler Beach data Adapter","recyclerviewimages.size()"+beachItems.size());

                // The BeachAdapter listeners carry the same handling as the case 0 page's
                // listeners. Because they switch on currentPage, a tap on this sea page while
                // currentPage is 0 plays category 0 indices.
                ambientAdapter = new BeachAdapter(rootView.getContext(), beachItems, new BeachAdapter.ItemClickListener()
                {
                    @Override
                    public void onItemClick(View view, int position)
                    {

                        // The plain image plays and the selected image pauses; any other id falls
                        // through to the logging loop at the end of the handler.
                        if (view.getId() == R.id.iv_nature_image)
                        {

                            if(PlaybackState.activeLayer == 1)
                            {
                                MainActivity.startCountDownTimer(MainActivity.remainingDuration);
                            }

                            MainActivity.deleteButton.setVisibility(View.VISIBLE);
                            PlaybackState.loopCount =0;
                            PlaybackState.recyclerViewTag = "RecyclerView";
                            Log.e("Recycler View Fragment", "Inside on click" + position);

                            // A fresh "action_play" intent goes to the service on every play tap,
                            // so repeated taps deliver the same start request again each time.
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                                Intent playing_intent = new Intent(getContext(), MediaPlayerService.class);
                                playing_intent.setAction("action_play");
                                getActivity().startService(playing_intent);
                            }

                            // This class never assigns selectedSoundCount; it only reads it here,
                            // in playSound and in the pause steps that hide the controls.
                            if(PlaybackState.selectedSoundCount<=10)
                            {

                                // Driven by currentPage, not by this page's own index, so the
                                // offset applied depends on that global value.
                                switch (PlaybackState.currentPage)
                                {
                                    case 0:
                                        // Position 13 with currentPage 0 starts soundUris index 0;
                                        // the case 0 tracks are the only ones whose uri is also
                                        // logged.
                                        if(position ==13)
                                        {
                                            PlaybackState.customSoundPage = 0;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(0);
                                            Log.e("Recycler View Fragment", "audiofile_uri"+ String.valueOf(audiofile_uri));
                                            PlaybackState.noSelection = 13;
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 9");
                                        }
                                        else if(position ==14)
                                        {
                                            PlaybackState.customSoundPage = 0;
                                            PlaybackState.noSelection = 14;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(1);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 10");

                                        }
                                        else if(position ==15)
                                        {
                                            PlaybackState.customSoundPage = 0;
                                            PlaybackState.noSelection = 15;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(2);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 11");

                                        }
                                        else
                                        {
                                            Log.e("Recycler View Fragment", "position" + position);
                                            // Position 7 here plays global index 7: the sound id
                                            // comes from soundIdMap key 8, the level from
                                            // volumeLevels index 7, and the stream id goes into
                                            // streamIds[8].
                                            playSound(position);

                                            Log.e("Recycler View Fragment", "timer enabled"+ PlaybackState.timerEnabled);
                                            Log.e("Recycler View Fragment", "audio_playing in unselected===>"+ PlaybackState.favoriteIds);

                                            if(MainActivity.playButton.getVisibility()== View.VISIBLE) {
                                                Log.e("Recycler View Fragment", "iv_play visible");
                                            }

                                            // Once favoriteIds holds ten indices this adds
                                            // nothing, though the sound above still plays if
                                            // selectedSoundCount allowed it.
                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(position))
                                            {

                                                PlaybackState.favoriteIds.add(position);
                                            }


                                        }
                                        break;

                                    case 1:
                                        // Position 9 with currentPage 1 starts soundUris index 3.
                                        if(position ==9)
                                        {
                                            PlaybackState.customSoundPage = 1;
                                            PlaybackState.noSelection = 9;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(3);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 13");

                                        }
                                        else if(position ==10)
                                        {
                                            PlaybackState.customSoundPage = 1;
                                            PlaybackState.noSelection = 10;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(4);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 14");


                                        }
                                        else if(position ==11)
                                        {
                                            PlaybackState.customSoundPage = 1;
                                            PlaybackState.noSelection = 11;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(5);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 15");

                                        }
                                        else
                                        {
                                            // Position 3 here becomes index 16, so the sound id is
                                            // read from soundIdMap key 17.
                                            soundPosition = position+13;
                                            Log.e("Recycler View Fragment", "position" + soundPosition);
                                            playSound(soundPosition);


                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(soundPosition))
                                            {

                                                PlaybackState.favoriteIds.add(soundPosition);
                                            }


                                        }
                                        break;

                                    case 2:
                                        // Position 14 with currentPage 2 starts soundUris index 7.
                                        if(position ==13)
                                        {
                                            PlaybackState.customSoundPage = 2;
                                            PlaybackState.noSelection = 13;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(6);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 8");

                                        }
                                        else if(position ==14)
                                        {
                                            PlaybackState.customSoundPage = 2;
                                            PlaybackState.noSelection = 14;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(7);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 9");

                                        }
                                        else if(position ==15)
                                        {
                                            PlaybackState.customSoundPage = 2;
                                            PlaybackState.noSelection = 15;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(8);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 10");

                                        }
                                        else
                                        {
                                            // Position 5 here becomes index 27, with its stream id
                                            // in slot 28.
                                            soundPosition = position+22;
                                            Log.e("Recycler View Fragment", "position" + soundPosition);
                                            playSound(soundPosition);


                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(soundPosition))
                                            {

                                                PlaybackState.favoriteIds.add(soundPosition);
                                            }



                                        }
                                        break;

                                    case 3:
                                        // Position 9 with currentPage 3 starts soundUris index 10.
                                        if(position ==8)
                                        {
                                            PlaybackState.customSoundPage = 3;
                                            PlaybackState.noSelection = 8;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(9);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 4");

                                        }
                                        else if(position ==9)
                                        {
                                            PlaybackState.customSoundPage = 3;
                                            PlaybackState.noSelection = 9;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(10);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 5");

                                        }
                                        else if(position ==10)
                                        {
                                            PlaybackState.customSoundPage = 3;
                                            PlaybackState.noSelection = 10;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(11);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 6");

                                        }
                                        else
                                        {
                                            // Position 2 here becomes index 37, with its stream id
                                            // in slot 38.
                                            soundPosition = position+35;
                                            Log.e("Recycler View Fragment", "position" + soundPosition);
                                            playSound(soundPosition);

                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(soundPosition))
                                            {

                                                PlaybackState.favoriteIds.add(soundPosition);
                                            }


                                        }
                                        break;

                                    case 4:
                                        // Position 13 with currentPage 4 starts soundUris index
                                        // 13.
                                        if(position ==12)
                                        {
                                            PlaybackState.customSoundPage = 4;
                                            PlaybackState.noSelection = 12;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(12);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 12");

                                        }
                                        else if(position ==13)
                                        {
                                            PlaybackState.customSoundPage = 4;
                                            PlaybackState.noSelection = 13;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(13);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 13");

                                        }
                                        else if(position ==14)
                                        {
                                            PlaybackState.customSoundPage = 4;
                                            PlaybackState.noSelection = 14;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(14);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 14");

                                        }
                                        else
                                        {
                                            // Position 3 here becomes index 46, with its stream id
                                            // in slot 47.
                                            soundPosition = position+43;
                                            Log.e("Recycler View Fragment", "position" + soundPosition);
                                            playSound(soundPosition);

                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(soundPosition))
                                            {

                                                PlaybackState.favoriteIds.add(soundPosition);
                                            }


                                        }
                                        break;

                                }
                                // With currentPage 2, three passing taps append 2, 2 and 2; the
                                // list keeps categories, not sound indices.
                                PlaybackState.recentIds.add(PlaybackState.currentPage);
                                Log.e("Recycler View Fragment", "audio playing"+ PlaybackState.favoriteIds);
                            }
                        }
                        else  if (view.getId()==R.id.iv_selected_nature_image)
                        {
                            // Pause taps are not held by the selectedSoundCount gate that play
                            // taps pass through; they run whatever its value.
                            Log.e("Recycler View Fragment", "pause called");
                            switch (PlaybackState.currentPage) {

                                case 0:
                                    // Pausing the track only acts while mediaPlaying is 1. It also
                                    // clears isPaused, which playMedia needs set to true before it
                                    // starts another track.
                                    if(position ==13 || position ==14 || position ==15) {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1) {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null) {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        Log.e("Recycler view fragment", "soundPause" + position);
                                        // Position 2 in case 0 pauses streamIds[3], the slot a
                                        // play of position 2 filled.
                                        pauseSound(position);

                                        // Case 0 stores unshifted indices, so the loop compares
                                        // each entry with the position itself.
                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == position) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }
                                        Log.e("Recycler View Fragment", "audio_playing in selected===>" + PlaybackState.favoriteIds);
                                    }

                                    break;

                                case 1:
                                    if(position ==9 || position ==10 || position ==11) {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1) {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null) {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                            // Only with selectedSoundCount at 0 are the mix
                                            // controls and player bar hidden. The timer is
                                            // cancelled only when activeLayer is 1.
                                            if (PlaybackState.selectedSoundCount == 0)
                                            {
                                                MainActivity.timerButton.setVisibility(View.GONE);
                                                MainActivity.deleteButton.setVisibility(View.GONE);
                                                if(PlaybackState.activeLayer == 1) {
                                                    MainActivity.countDownTimer.cancel();
                                                }
                                            }

                                        }
                                    }
                                    else
                                    {
                                        // Position 0 in case 1 pauses index 13 at slot 14.
                                        seekPosition = position+13;
                                        Log.e("Recycler view fragment", "soundPause" + position);
                                        pauseSound(seekPosition);
                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == seekPosition) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }
                                    }

                                    break;

                                case 2:
                                    if(position ==13 || position == 14 || position ==15)
                                    {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1)
                                        {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null) {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                            if (PlaybackState.selectedSoundCount == 0)
                                            {
                                                MainActivity.timerButton.setVisibility(View.GONE);
                                                MainActivity.deleteButton.setVisibility(View.GONE);
                                                if(PlaybackState.activeLayer == 1) {
                                                    MainActivity.countDownTimer.cancel();
                                                }
                                            }
                                        }

                                    }
                                    else
                                    {
                                        // Position 11 in case 2 pauses index 33 at slot 34.
                                        seekPosition = position+22;
                                        pauseSound(seekPosition);

                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == seekPosition) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }
                                    }

                                    break;

                                case 3:
                                    if(position ==8 || position ==9 || position ==10)
                                    {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1) {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null) {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                            if (PlaybackState.selectedSoundCount == 0)
                                            {
                                                MainActivity.timerButton.setVisibility(View.GONE);
                                                MainActivity.deleteButton.setVisibility(View.GONE);
                                                if(PlaybackState.activeLayer == 1) {
                                                    MainActivity.countDownTimer.cancel();
                                                }
                                            }
                                        }
                                    }
                                    else
                                    {
                                        // Position 3 in case 3 pauses index 38 at slot 39.
                                        seekPosition = position+35;
                                        pauseSound(seekPosition);

                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == seekPosition) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }

                                    }

                                    break;

                                case 4:
                                    if(position ==12 || position ==13 || position ==14)
                                    {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1)
                                        {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null)
                                            {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                            if (PlaybackState.selectedSoundCount == 0)
                                            {
                                                MainActivity.timerButton.setVisibility(View.GONE);
                                                MainActivity.deleteButton.setVisibility(View.GONE);
                                                if(PlaybackState.activeLayer == 1) {
                                                    MainActivity.countDownTimer.cancel();
                                                }
                                            }

                                        }
                                    }
                                    else
                                    {
                                        // Position 9 in case 4 pauses index 52 at slot 53.
                                        seekPosition = position+43;
                                        pauseSound(seekPosition);

                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == seekPosition) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }

                                    }

                                    break;

                            }
                        }

                        // Logging only; this loop changes no state.
                        for (int i = 0; i< PlaybackState.recentIds.size(); i++)
                        {
                            Log.e("Recycler View Fragment===", "page pos" + PlaybackState.currentPage);
                            Log.e("Recycler View Fragment===", "selected positions" + String.valueOf(PlaybackState.recentIds.get(i)));
                        }

                    }


                }, new BeachAdapter.SeekChangeListener() {
                    @Override
                    public void onSeekChanged(View view, int position, int progress)
                    {
                        Log.e("Recycler View Fragment", "Changed pos" + position + "to volume" + progress);
                        // Same switch and offsets as the click handler; progress is the seekbar
                        // value on the scale applySoundVolume divides by 10.
                        switch (PlaybackState.currentPage)
                        {
                            case 0 :
                                Log.e("Recycler view fragment","seekbar changed 0 pos");
                                // Case 0 skips positions 13, 14 and 15; a value of 4 is stored as
                                // 0.4f and applied at slot position + 1.
                                if(position !=13 && position !=14 && position !=15)
                                {
                                    PlaybackState.volumeLevels.set(position, (((float)progress) / 10));
                                    applySoundVolume(position, progress);
                                }
                                break;

                            case 1 :
                                Log.e("Recycler view fragment","seekbar changed 1 pos");
                                // Case 1 example: position 6 at value 2 stores 0.2f at index 19
                                // and adjusts slot 20.
                                seekPosition = position+13;
                                PlaybackState.volumeLevels.set(seekPosition, (((float) progress) / 10));
                                applySoundVolume(seekPosition, progress);
                                break;

                            case 2 :
                                // Case 2 example: position 10 at value 0 stores 0.0f at index 32
                                // and mutes the stream in slot 33.
                                seekPosition = position+22;
                                PlaybackState.volumeLevels.set(seekPosition, (((float) progress) / 10));
                                applySoundVolume(seekPosition, progress);

                                break;

                            case 3 :
                                // Case 3 example: position 1 at value 6 stores 0.6f at index 36
                                // and adjusts slot 37.
                                seekPosition = position+35;
                                PlaybackState.volumeLevels.set(seekPosition, (((float) progress) / 10));
                                applySoundVolume(seekPosition, progress);

                                break;

                            case 4 :
                                // Case 4 example: position 7 at value 9 stores 0.9f at index 50
                                // and adjusts slot 51.
                                seekPosition = position+43;
                                PlaybackState.volumeLevels.set(seekPosition, (((float) progress) / 10));
                                applySoundVolume(seekPosition, progress);

                                break;

                        }

                    }

                });
                // This page's own grid, as set by initViews earlier in this onCreateView.
                recyclerView.setAdapter(ambientAdapter);

                break;

            // The forest lists back this page, with SoundScene items and NatureAdapter2; otherwise
            // the steps match case 0.
            case 2:
                Log.e("Recycler View Fragment","Inside case 1");
                // The cast aliases again: selectedTitles, selectedIds and selectedPositions become
                // forestTitleList, forestIconList and forestSelectedIconList themselves.
                PlaybackState.selectedTitles = (ArrayList<String>) PlaybackState.forestTitleList;
                Log.e("Recycler View Fragment","In initviews recycler_nature_name_arraylist size" + PlaybackState.selectedTitles.size());
                PlaybackState.selectedIds = (ArrayList<Integer>) PlaybackState.forestIconList;
                PlaybackState.selectedPositions = (ArrayList<Integer>) PlaybackState.forestSelectedIconList;

                // favouriteItems is cleared and refilled from forestIconList, and that field
                // itself is what the adapter receives.
                ArrayList<SoundScene> scenes = buildFavouriteItems();

                // NatureAdapter2's listeners repeat the shared handling and, like the others,
                // switch on currentPage rather than on this page's index.
                favouriteAdapter = new NatureAdapter2(rootView.getContext(), scenes, new com.dalvanix.sounds.sleep.relax.music.nature.adapter.NatureAdapter2.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position)
                    {
                        // The two image ids split play from pause; taps on any other view only
                        // reach the final logging loop.
                        if (view.getId() == R.id.iv_nature_image)
                        {
                            if(PlaybackState.activeLayer == 1)
                            {
                                MainActivity.startCountDownTimer(MainActivity.remainingDuration);

                            }
                            MainActivity.deleteButton.setVisibility(View.VISIBLE);
                            PlaybackState.loopCount =0;
                            PlaybackState.recyclerViewTag = "RecyclerView";
                            Log.e("Recycler View Fragment", "Inside on click" + position);

                            // The service start comes before the gate, so it happens even when the
                            // tap then plays nothing.
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
                            {
                                Intent playing_intent = new Intent(getContext(), MediaPlayerService.class);
                                playing_intent.setAction("action_play");
                                getActivity().startService(playing_intent);
                            }


                            // A tap that passes here always adds to recentIds after the switch,
                            // whichever case and branch ran, including a track tap that ends in
                            // playMedia's already-playing toast.
                            if(PlaybackState.selectedSoundCount<=10)
                            {
                                // currentPage chooses the offset, not the category this page
                                // was built for.
                                switch (PlaybackState.currentPage)
                                {
                                    case 0:
                                        // Position 13 with currentPage 0 sets customSoundPage 0
                                        // and noSelection 13, then starts soundUris index 0 only
                                        // if playMedia's flags allow it.
                                        if(position ==13)
                                        {
                                            PlaybackState.customSoundPage = 0;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(0);
                                            Log.e("Recycler View Fragment", "audiofile_uri"+ String.valueOf(audiofile_uri));
                                            PlaybackState.noSelection = 13;
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 9");

                                        }
                                        else if(position ==14)
                                        {
                                            PlaybackState.customSoundPage = 0;
                                            PlaybackState.noSelection = 14;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(1);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 10");

                                        }
                                        else if(position ==15)
                                        {
                                            PlaybackState.customSoundPage = 0;
                                            PlaybackState.noSelection = 15;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(2);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 11");

                                        }
                                        else
                                        {
                                            Log.e("Recycler View Fragment", "position" + position);
                                            // Position 10 here is index 10, with its sound id
                                            // under soundIdMap key 11 and its stream in slot 11.
                                            playSound(position);

                                            Log.e("Recycler View Fragment", "timer enabled"+ PlaybackState.timerEnabled);
                                            Log.e("Recycler View Fragment", "audio_playing in unselected===>"+ PlaybackState.favoriteIds);

                                            if(MainActivity.playButton.getVisibility()== View.VISIBLE) {
                                                Log.e("Recycler View Fragment", "iv_play visible");
                                            }

                                            // The cap of ten and the duplicate check use the
                                            // unshifted position, because case 0 applies no
                                            // offset.
                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(position))
                                            {

                                                PlaybackState.favoriteIds.add(position);
                                            }


                                        }
                                        break;

                                    case 1:
                                        // Position 10 with currentPage 1 starts soundUris index 4.
                                        if(position ==9)
                                        {
                                            PlaybackState.customSoundPage = 1;
                                            PlaybackState.noSelection = 9;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(3);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 13");

                                        }
                                        else if(position ==10)
                                        {
                                            PlaybackState.customSoundPage = 1;
                                            PlaybackState.noSelection = 10;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(4);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 14");


                                        }
                                        else if(position ==11)
                                        {
                                            PlaybackState.customSoundPage = 1;
                                            PlaybackState.noSelection = 11;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(5);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 15");

                                        }
                                        else
                                        {
                                            // Position 12 here becomes index 25, with its stream
                                            // id in slot 26.
                                            soundPosition = position+13;
                                            Log.e("Recycler View Fragment", "position" + soundPosition);
                                            playSound(soundPosition);


                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(soundPosition))
                                            {

                                                PlaybackState.favoriteIds.add(soundPosition);
                                            }



                                        }
                                        break;

                                    case 2:
                                        // Position 15 with currentPage 2 starts soundUris index 8.
                                        if(position ==13)
                                        {
                                            PlaybackState.customSoundPage = 2;
                                            PlaybackState.noSelection = 13;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(6);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 8");

                                        }
                                        else if(position ==14)
                                        {
                                            PlaybackState.customSoundPage = 2;
                                            PlaybackState.noSelection = 14;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(7);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 9");

                                        }
                                        else if(position ==15)
                                        {
                                            PlaybackState.customSoundPage = 2;
                                            PlaybackState.noSelection = 15;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(8);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 10");

                                        }
                                        else
                                        {
                                            // Position 9 here becomes index 31, with its stream id
                                            // in slot 32.
                                            soundPosition = position+22;
                                            Log.e("Recycler View Fragment", "position" + soundPosition);
                                            playSound(soundPosition);


                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(soundPosition))
                                            {

                                                PlaybackState.favoriteIds.add(soundPosition);
                                            }



                                        }
                                        break;

                                    case 3:
                                        // Position 10 with currentPage 3 starts soundUris index
                                        // 11.
                                        if(position ==8)
                                        {
                                            PlaybackState.customSoundPage = 3;
                                            PlaybackState.noSelection = 8;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(9);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 4");

                                        }
                                        else if(position ==9)
                                        {
                                            PlaybackState.customSoundPage = 3;
                                            PlaybackState.noSelection = 9;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(10);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 5");

                                        }
                                        else if(position ==10)
                                        {
                                            PlaybackState.customSoundPage = 3;
                                            PlaybackState.noSelection = 10;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(11);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 6");

                                        }
                                        else
                                        {
                                            // Position 12 here becomes index 47, with its stream
                                            // id in slot 48.
                                            soundPosition = position+35;
                                            Log.e("Recycler View Fragment", "position" + soundPosition);
                                            playSound(soundPosition);

                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(soundPosition))
                                            {

                                                PlaybackState.favoriteIds.add(soundPosition);
                                            }


                                        }
                                        break;

                                    case 4:
                                        // Position 14 with currentPage 4 starts soundUris index
                                        // 14, the last slot any tap reads.
                                        if(position ==12)
                                        {
                                            PlaybackState.customSoundPage = 4;
                                            PlaybackState.noSelection = 12;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(12);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 12");

                                        }
                                        else if(position ==13)
                                        {
                                            PlaybackState.customSoundPage = 4;
                                            PlaybackState.noSelection = 13;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(13);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 13");

                                        }
                                        else if(position ==14)
                                        {
                                            PlaybackState.customSoundPage = 4;
                                            PlaybackState.noSelection = 14;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(14);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 14");

                                        }
                                        else
                                        {
                                            // Position 1 here becomes index 44, with its stream id
                                            // in slot 45.
                                            soundPosition = position+43;
                                            Log.e("Recycler View Fragment", "position" + soundPosition);
                                            playSound(soundPosition);

                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(soundPosition))
                                            {

                                                PlaybackState.favoriteIds.add(soundPosition);
                                            }


                                        }
                                        break;

                                }

                                // Appended after the switch for every tap that passed the gate.
                                PlaybackState.recentIds.add(PlaybackState.currentPage);
                                Log.e("Recycler View Fragment", "audio playing"+ PlaybackState.favoriteIds);
                            }
                        }
                        else  if (view.getId()==R.id.iv_selected_nature_image)
                        {
                            // Pause taps use the same currentPage cases and offsets as play taps
                            // on this page.
                            Log.e("Recycler View Fragment", "pause called");
                            switch (PlaybackState.currentPage) {

                                case 0:
                                    // Reset of the MediaPlayer flags; mediaPlaying goes back to 0
                                    // only if it was 1.
                                    if(position ==13 || position ==14 || position ==15) {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1) {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null) {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        Log.e("Recycler view fragment", "soundPause" + position);
                                        // Position 9 in case 0 pauses the stream in streamIds[10].
                                        pauseSound(position);

                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == position) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }
                                        Log.e("Recycler View Fragment", "audio_playing in selected===>" + PlaybackState.favoriteIds);
                                    }

                                    break;

                                case 1:
                                    if(position ==9 || position ==10 || position ==11) {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1) {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null) {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                            // Controls are hidden only with selectedSoundCount 0.
                                            // The timer is cancelled only for activeLayer 1.
                                            if (PlaybackState.selectedSoundCount == 0)
                                            {
                                                MainActivity.timerButton.setVisibility(View.GONE);
                                                MainActivity.deleteButton.setVisibility(View.GONE);
                                                if(PlaybackState.activeLayer == 1) {
                                                    MainActivity.countDownTimer.cancel();
                                                }
                                            }

                                        }
                                    }
                                    else
                                    {
                                        // Position 1 in case 1 pauses index 14 at slot 15.
                                        seekPosition = position+13;
                                        Log.e("Recycler view fragment", "soundPause" + position);
                                        pauseSound(seekPosition);
                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == seekPosition) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }
                                    }

                                    break;

                                case 2:
                                    if(position ==13 || position == 14 || position ==15)
                                    {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1)
                                        {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null) {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                            if (PlaybackState.selectedSoundCount == 0)
                                            {
                                                MainActivity.timerButton.setVisibility(View.GONE);
                                                MainActivity.deleteButton.setVisibility(View.GONE);
                                                if(PlaybackState.activeLayer == 1) {
                                                    MainActivity.countDownTimer.cancel();
                                                }
                                            }
                                        }

                                    }
                                    else
                                    {
                                        // Position 2 in case 2 pauses index 24 at slot 25.
                                        seekPosition = position+22;
                                        pauseSound(seekPosition);

                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == seekPosition) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }
                                    }

                                    break;

                                case 3:
                                    if(position ==8 || position ==9 || position ==10)
                                    {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1) {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null) {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                            if (PlaybackState.selectedSoundCount == 0)
                                            {
                                                MainActivity.timerButton.setVisibility(View.GONE);
                                                MainActivity.deleteButton.setVisibility(View.GONE);
                                                if(PlaybackState.activeLayer == 1) {
                                                    MainActivity.countDownTimer.cancel();
                                                }
                                            }
                                        }
                                    }
                                    else
                                    {
                                        // Position 5 in case 3 pauses index 40 at slot 41.
                                        seekPosition = position+35;
                                        pauseSound(seekPosition);

                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == seekPosition) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }

                                    }

                                    break;

                                case 4:
                                    if(position ==12 || position ==13 || position ==14)
                                    {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1)
                                        {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null)
                                            {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                            if (PlaybackState.selectedSoundCount == 0)
                                            {
                                                MainActivity.timerButton.setVisibility(View.GONE);
                                                MainActivity.deleteButton.setVisibility(View.GONE);
                                                if(PlaybackState.activeLayer == 1) {
                                                    MainActivity.countDownTimer.cancel();
                                                }
                                            }

                                        }
                                    }
                                    else
                                    {
                                        // Position 0 in case 4 pauses index 43 at slot 44.
                                        seekPosition = position+43;
                                        pauseSound(seekPosition);

                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == seekPosition) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }

                                    }

                                    break;

                            }
                        }

                        // Logs each recentIds entry after every tap; no state changes here.
                        for (int i = 0; i< PlaybackState.recentIds.size(); i++)
                        {
                            Log.e("Recycler View Fragment===", "page pos" + PlaybackState.currentPage);
                            Log.e("Recycler View Fragment===", "selected positions" + String.valueOf(PlaybackState.recentIds.get(i)));
                        }


                    }
                }, new NatureAdapter2.VolumeChangeListener() {
                    @Override
                    public void onVolumeChanged(View view, int position, int volumeChange)
                    {
                        Log.e("Recycler View Fragment", "Changed pos" + position + "to volume" + volumeChange);
                        // Seekbar changes on this page follow the same currentPage offsets as its
                        // taps.
                        switch (PlaybackState.currentPage)
                        {
                            case 0 :
                                Log.e("Recycler view fragment","seekbar changed 0 pos");
                                // Case 0 ignores positions 13, 14 and 15. Other cases accept every
                                // position.
                                if(position !=13 && position !=14 && position !=15)
                                {
                                    PlaybackState.volumeLevels.set(position, (((float)volumeChange) / 10));
                                    applySoundVolume(position, volumeChange);
                                }
                                break;

                            case 1 :
                                Log.e("Recycler view fragment","seekbar changed 1 pos");
                                // Case 1 example: position 0 at value 10 stores 1.0f at index 13,
                                // and slot 14 is set to exactly 1f.
                                seekPosition = position+13;
                                PlaybackState.volumeLevels.set(seekPosition, (((float) volumeChange) / 10));
                                applySoundVolume(seekPosition, volumeChange);
                                break;

                            case 2 :
                                // Case 2 example: position 5 at value 4 stores 0.4f at index 27
                                // and adjusts slot 28.
                                seekPosition = position+22;
                                PlaybackState.volumeLevels.set(seekPosition, (((float) volumeChange) / 10));
                                applySoundVolume(seekPosition, volumeChange);

                                break;

                            case 3 :
                                // Case 3 example: position 12 at value 1 stores 0.1f at index 47
                                // and adjusts slot 48.
                                seekPosition = position+35;
                                PlaybackState.volumeLevels.set(seekPosition, (((float) volumeChange) / 10));
                                applySoundVolume(seekPosition, volumeChange);

                                break;

                            case 4 :
                                // Case 4 example: position 3 at value 6 stores 0.6f at index 46
                                // and adjusts slot 47.
                                seekPosition = position+43;
                                PlaybackState.volumeLevels.set(seekPosition, (((float) volumeChange) / 10));
                                applySoundVolume(seekPosition, volumeChange);

                                break;
                        }

                    }

                });
                // Attached to this page's own list, stored by initViews in this same onCreateView.
                recyclerView.setAdapter(favouriteAdapter);

                break;

            // The city lists back this page, with SoundGroup items and SoundAdapter; the steps
            // otherwise match case 0.
            case 3:
                Log.e("Recycler View Fragment","Inside case 2");
                // The cast aliases: the three selection names become cityTitleList, cityIconList
                // and citySelectedIconList themselves.
                PlaybackState.selectedTitles = (ArrayList<String>) PlaybackState.cityTitleList;
                Log.e("Recycler View Fragment","In initviews recycler_nature_name_arraylist size" + PlaybackState.selectedTitles.size());
                PlaybackState.selectedIds = (ArrayList<Integer>) PlaybackState.cityIconList;
                PlaybackState.selectedPositions = (ArrayList<Integer>) PlaybackState.citySelectedIconList;
                // buildWaterItems reads the city lists, sized by cityIconList, and refills
                // waterItems in place.
                ArrayList<SoundGroup> recyclerviewimages2 = buildWaterItems();

                // SoundAdapter's listeners carry the shared handling; their switches read
                // currentPage at the moment of each event.
                waterAdapter = new SoundAdapter(rootView.getContext(), recyclerviewimages2, new SoundAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // Only the plain image starts playback; the selected image is handled in
                        // the pause branch below.
                        if (view.getId() == R.id.iv_nature_image) {

                            if(PlaybackState.activeLayer == 1)
                            {
                                MainActivity.startCountDownTimer(MainActivity.remainingDuration);
                            }

                            MainActivity.deleteButton.setVisibility(View.VISIBLE);
                            PlaybackState.loopCount =0;
                            PlaybackState.recyclerViewTag = "RecyclerView";
                            Log.e("Recycler View Fragment", "Inside on click" + position);


                            // On API 21 and later the service gets "action_play" before any sound
                            // starts.
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                                Intent playing_intent = new Intent(getContext(), MediaPlayerService.class);
                                playing_intent.setAction("action_play");
                                getActivity().startService(playing_intent);
                            }

                            // The gate lets counts up to 10 through, while playSound itself needs
                            // a count below 10.
                            if(PlaybackState.selectedSoundCount<=10)
                            {
                                // The offset comes from currentPage. A tap maps to the global
                                // index of whichever case that value names.
                                switch (PlaybackState.currentPage)
                                {
                                    case 0:
                                        // Position 13 with currentPage 0 starts soundUris index 0.
                                        if(position ==13)
                                        {
                                            PlaybackState.customSoundPage = 0;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(0);
                                            Log.e("Recycler View Fragment", "audiofile_uri"+ String.valueOf(audiofile_uri));
                                            PlaybackState.noSelection = 13;
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 9");
                                        }
                                        else if(position ==14)
                                        {
                                            PlaybackState.customSoundPage = 0;
                                            PlaybackState.noSelection = 14;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(1);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 10");

                                        }
                                        else if(position ==15)
                                        {
                                            PlaybackState.customSoundPage = 0;
                                            PlaybackState.noSelection = 15;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(2);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 11");

                                        }
                                        else
                                        {
                                            Log.e("Recycler View Fragment", "position" + position);
                                            // Position 1 here is index 1, with its stream id in
                                            // slot 2.
                                            playSound(position);

                                            Log.e("Recycler View Fragment", "timer enabled"+ PlaybackState.timerEnabled);
                                            Log.e("Recycler View Fragment", "audio_playing in unselected===>"+ PlaybackState.favoriteIds);

                                            if(MainActivity.playButton.getVisibility()== View.VISIBLE) {
                                                Log.e("Recycler View Fragment", "iv_play visible");
                                            }

                                            // Only indices that passed through here or the other
                                            // play branches can later be removed by a pause tap.
                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(position))
                                            {

                                                PlaybackState.favoriteIds.add(position);
                                            }


                                        }
                                        break;

                                    case 1:
                                        // Position 11 with currentPage 1 starts soundUris index 5.
                                        if(position ==9)
                                        {
                                            PlaybackState.customSoundPage = 1;
                                            PlaybackState.noSelection = 9;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(3);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 13");

                                        }
                                        else if(position ==10)
                                        {
                                            PlaybackState.customSoundPage = 1;
                                            PlaybackState.noSelection = 10;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(4);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 14");

                                        }
                                        else if(position ==11)
                                        {
                                            PlaybackState.customSoundPage = 1;
                                            PlaybackState.noSelection = 11;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(5);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 15");

                                        }
                                        else
                                        {
                                            // Position 5 here becomes index 18, with its stream id
                                            // in slot 19.
                                            soundPosition = position+13;
                                            Log.e("Recycler View Fragment", "position" + soundPosition);
                                            playSound(soundPosition);

                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(soundPosition))
                                            {

                                                PlaybackState.favoriteIds.add(soundPosition);
                                            }


                                        }
                                        break;

                                    case 2:
                                        // Position 13 with currentPage 2 starts soundUris index 6.
                                        if(position ==13)
                                        {
                                            PlaybackState.customSoundPage = 2;
                                            PlaybackState.noSelection = 13;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(6);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 8");

                                        }
                                        else if(position ==14)
                                        {
                                            PlaybackState.customSoundPage = 2;
                                            PlaybackState.noSelection = 14;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(7);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 9");

                                        }
                                        else if(position ==15)
                                        {
                                            PlaybackState.customSoundPage = 2;
                                            PlaybackState.noSelection = 15;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(8);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 10");

                                        }
                                        else
                                        {
                                            // Position 16 here becomes index 38, with its stream
                                            // id in slot 39.
                                            soundPosition = position+22;
                                            Log.e("Recycler View Fragment", "position" + soundPosition);
                                            playSound(soundPosition);


                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(soundPosition))
                                            {

                                                PlaybackState.favoriteIds.add(soundPosition);
                                            }


                                        }
                                        break;

                                    case 3:
                                        // Position 8 with currentPage 3 starts soundUris index 9.
                                        if(position ==8)
                                        {
                                            PlaybackState.customSoundPage = 3;
                                            PlaybackState.noSelection = 8;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(9);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 4");

                                        }
                                        else if(position ==9)
                                        {
                                            PlaybackState.customSoundPage = 3;
                                            PlaybackState.noSelection = 9;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(10);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 5");

                                        }
                                        else if(position ==10)
                                        {
                                            PlaybackState.customSoundPage = 3;
                                            PlaybackState.noSelection = 10;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(11);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 6");

                                        }
                                        else
                                        {
                                            // Position 0 here becomes index 35, with its stream id
                                            // in slot 36.
                                            soundPosition = position+35;
                                            Log.e("Recycler View Fragment", "position" + soundPosition);
                                            playSound(soundPosition);

                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(soundPosition))
                                            {

                                                PlaybackState.favoriteIds.add(soundPosition);
                                            }


                                        }
                                        break;

                                    case 4:
                                        // Position 12 with currentPage 4 starts soundUris index
                                        // 12.
                                        if(position ==12)
                                        {
                                            PlaybackState.customSoundPage = 4;
                                            PlaybackState.noSelection = 12;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(12);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 12");

                                        }
                                        else if(position ==13)
                                        {
                                            PlaybackState.customSoundPage = 4;
                                            PlaybackState.noSelection = 13;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(13);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 13");

                                        }
                                        else if(position ==14)
                                        {
                                            PlaybackState.customSoundPage = 4;
                                            PlaybackState.noSelection = 14;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(14);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 14");

                                        }
                                        else
                                        {
                                            // Position 10 here becomes index 53, with its stream
                                            // id in slot 54.
                                            soundPosition = position+43;
                                            Log.e("Recycler View Fragment", "position" + soundPosition);
                                            playSound(soundPosition);

                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(soundPosition))
                                            {

                                                PlaybackState.favoriteIds.add(soundPosition);
                                            }


                                        }
                                        break;

                                }

                                // Appended after the switch for every tap that passed the gate,
                                // track taps included.
                                PlaybackState.recentIds.add(PlaybackState.currentPage);
                                Log.e("Recycler View Fragment", "audio playing"+ PlaybackState.favoriteIds);
                            }
                        }
                        //pause button click
                        else  if (view.getId()==R.id.iv_selected_nature_image)
                        {
                            // Pause taps reuse the play offsets of the current category.
                            Log.e("Recycler View Fragment", "pause called");
                            switch (PlaybackState.currentPage) {

                                case 0:
                                    // Acts on the MediaPlayer flags only while mediaPlaying is 1,
                                    // and clears isPaused as well.
                                    if(position ==13 || position ==14 || position ==15) {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1) {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null) {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        Log.e("Recycler view fragment", "soundPause" + position);
                                        // Position 0 in case 0 pauses the stream in streamIds[1].
                                        pauseSound(position);

                                        // Entries are compared by value after unboxing, and
                                        // remove(i) removes by index.
                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == position) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }
                                        Log.e("Recycler View Fragment", "audio_playing in selected===>" + PlaybackState.favoriteIds);
                                    }

                                    break;

                                case 1:
                                    if(position ==9 || position ==10 || position ==11) {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1) {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null) {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                            // Only with selectedSoundCount at 0 are controls
                                            // hidden; activeLayer 1 also cancels the timer.
                                            if (PlaybackState.selectedSoundCount == 0)
                                            {
                                                MainActivity.timerButton.setVisibility(View.GONE);
                                                MainActivity.deleteButton.setVisibility(View.GONE);
                                                if(PlaybackState.activeLayer == 1) {
                                                    MainActivity.countDownTimer.cancel();
                                                }
                                            }

                                        }
                                    }
                                    else
                                    {
                                        // Position 2 in case 1 pauses index 15 at slot 16.
                                        seekPosition = position+13;
                                        Log.e("Recycler view fragment", "soundPause" + position);
                                        pauseSound(seekPosition);
                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == seekPosition) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }
                                    }

                                    break;

                                case 2:
                                    if(position ==13 || position == 14 || position ==15)
                                    {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1)
                                        {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null) {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                            if (PlaybackState.selectedSoundCount == 0)
                                            {
                                                MainActivity.timerButton.setVisibility(View.GONE);
                                                MainActivity.deleteButton.setVisibility(View.GONE);
                                                if(PlaybackState.activeLayer == 1) {
                                                    MainActivity.countDownTimer.cancel();
                                                }
                                            }
                                        }

                                    }
                                    else
                                    {
                                        // Position 12 in case 2 pauses index 34 at slot 35.
                                        seekPosition = position+22;
                                        pauseSound(seekPosition);

                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == seekPosition) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }
                                    }

                                    break;

                                case 3:
                                    if(position ==8 || position ==9 || position ==10)
                                    {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1) {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null) {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                            if (PlaybackState.selectedSoundCount == 0)
                                            {
                                                MainActivity.timerButton.setVisibility(View.GONE);
                                                MainActivity.deleteButton.setVisibility(View.GONE);
                                                if(PlaybackState.activeLayer == 1) {
                                                    MainActivity.countDownTimer.cancel();
                                                }
                                            }
                                        }
                                    }
                                    else
                                    {
                                        // Position 7 in case 3 pauses index 42 at slot 43.
                                        seekPosition = position+35;
                                        pauseSound(seekPosition);

                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == seekPosition) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }

                                    }

                                    break;

                                case 4:
                                    if(position ==12 || position ==13 || position ==14)
                                    {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1)
                                        {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null)
                                            {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                            if (PlaybackState.selectedSoundCount == 0)
                                            {
                                                MainActivity.timerButton.setVisibility(View.GONE);
                                                MainActivity.deleteButton.setVisibility(View.GONE);
                                                if(PlaybackState.activeLayer == 1) {
                                                    MainActivity.countDownTimer.cancel();
                                                }
                                            }

                                        }
                                    }
                                    else
                                    {
                                        // Position 2 in case 4 pauses index 45 at slot 46.
                                        seekPosition = position+43;
                                        pauseSound(seekPosition);

                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == seekPosition) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }

                                    }

                                    break;

                            }
                        }

                        // Logging only, run after every tap on this page.
                        for (int i = 0; i< PlaybackState.recentIds.size(); i++)
                        {
                            Log.e("Recycler View Fragment===", "page pos" + PlaybackState.currentPage);
                            Log.e("Recycler View Fragment===", "selected positions" + String.valueOf(PlaybackState.recentIds.get(i)));
                        }

                    }


                }, new SoundAdapter.ProgressListener() {
                    @Override
                    public void onProgressChanged2(View view, int position, int progress)
                    {
                        Log.e("Recycler View Fragment", "Changed pos" + position + "to volume" + progress);
                        // Seekbar changes here use the same currentPage offsets as taps.
                        switch (PlaybackState.currentPage)
                        {
                            case 0 :
                                Log.e("Recycler view fragment","seekbar changed 0 pos");
                                // Case 0 skips positions 13, 14 and 15; a value of 10 is stored as
                                // 1.0f and applied as full volume.
                                if(position !=13 && position !=14 && position !=15)
                                {
                                    PlaybackState.volumeLevels.set(position, (((float)progress) / 10));
                                    applySoundVolume(position, progress);
                                }
                                break;

                            case 1 :
                                Log.e("Recycler view fragment","seekbar changed 1 pos");
                                // Case 1 example: position 3 at value 7 stores 0.7f at index 16
                                // and adjusts slot 17.
                                seekPosition = position+13;
                                PlaybackState.volumeLevels.set(seekPosition, (((float) progress) / 10));
                                applySoundVolume(seekPosition, progress);
                                break;

                            case 2 :
                                // Case 2 example: position 1 at value 5 stores 0.5f at index 23
                                // and adjusts slot 24.
                                seekPosition = position+22;
                                PlaybackState.volumeLevels.set(seekPosition, (((float) progress) / 10));
                                applySoundVolume(seekPosition, progress);

                                break;

                            case 3 :
                                // Case 3 example: position 2 at value 2 stores 0.2f at index 37
                                // and adjusts slot 38.
                                seekPosition = position+35;
                                PlaybackState.volumeLevels.set(seekPosition, (((float) progress) / 10));
                                applySoundVolume(seekPosition, progress);

                                break;

                            case 4 :
                                // Case 4 example: position 4 at value 8 stores 0.8f at index 47
                                // and adjusts slot 48.
                                seekPosition = position+43;
                                PlaybackState.volumeLevels.set(seekPosition, (((float) progress) / 10));
                                applySoundVolume(seekPosition, progress);

                                break;
                        }

                    }

                });
                // Attached to this page's own list, stored by initViews in this same onCreateView.
                recyclerView.setAdapter(waterAdapter);

                break;

            // The farm lists back this page, with SoundPreset items and NatureAdapter; the steps
            // otherwise match case 0.
            case 4:
                Log.e("Recycler View Fragment","Inside case 6");
                // The cast aliases: the three selection names become farmTitleList, farmIconList
                // and farmSelectedIconList themselves.
                PlaybackState.selectedTitles = (ArrayList<String>) PlaybackState.farmTitleList;
                Log.e("Recycler View Fragment","In initviews recycler_nature_name_arraylist size" + PlaybackState.selectedTitles.size());
                PlaybackState.selectedIds = (ArrayList<Integer>) PlaybackState.farmIconList;
                PlaybackState.selectedPositions = (ArrayList<Integer>) PlaybackState.farmSelectedIconList;

                // buildRelaxItems reads the farm lists, sized by farmIconList, and refills
                // relaxItems in place.
                ArrayList<SoundPreset> recyclerviewimages3 = buildRelaxItems();

                // relaxAdapter is static. setUserVisibleHint rebinds this adapter when currentPage is
                // 4 and loopCount is 0, so it must exist before that happens.
                relaxAdapter = new NatureAdapter(rootView.getContext(), recyclerviewimages3, new NatureAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClicked(View view, int position) {

                        // Only the plain image starts playback; the selected image is handled in
                        // the pause branch below.
                        if (view.getId() == R.id.iv_nature_image) {

                            if(PlaybackState.activeLayer == 1) {
                                MainActivity.startCountDownTimer(MainActivity.remainingDuration);
                            }

                            MainActivity.deleteButton.setVisibility(View.VISIBLE);
                            PlaybackState.loopCount =0;
                            PlaybackState.recyclerViewTag = "RecyclerView";
                            Log.e("Recycler View Fragment", "Inside on click" + position);

                            // The service start comes before the gate, so it happens even when the
                            // tap then plays nothing.
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                                Intent playing_intent = new Intent(getContext(), MediaPlayerService.class);
                                playing_intent.setAction("action_play");
                                getActivity().startService(playing_intent);
                            }
                            // This class never assigns selectedSoundCount, so the gate depends
                            // entirely on the value it finds here.
                            if(PlaybackState.selectedSoundCount<=10)
                            {
                                // currentPage, not this page's index, picks the offset.
                                switch (PlaybackState.currentPage)
                                {
                                    case 0:
                                        // Position 13 with currentPage 0 starts soundUris index 0.
                                        if(position ==13)
                                        {
                                            PlaybackState.customSoundPage = 0;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(0);
                                            Log.e("Recycler View Fragment", "audiofile_uri"+ String.valueOf(audiofile_uri));
                                            PlaybackState.noSelection = 13;
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 9");

                                        }
                                        else if(position ==14)
                                        {
                                            PlaybackState.customSoundPage = 0;
                                            PlaybackState.noSelection = 14;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(1);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 10");

                                        }
                                        else if(position ==15)
                                        {
                                            PlaybackState.customSoundPage = 0;
                                            PlaybackState.noSelection = 15;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(2);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 11");

                                        }
                                        else
                                        {
                                            Log.e("Recycler View Fragment", "position" + position);
                                            // Position 12 here is index 12, with its stream id in
                                            // slot 13.
                                            playSound(position);

                                            Log.e("Recycler View Fragment", "timer enabled"+ PlaybackState.timerEnabled);
                                            Log.e("Recycler View Fragment", "audio_playing in unselected===>"+ PlaybackState.favoriteIds);

                                            if(MainActivity.playButton.getVisibility()== View.VISIBLE) {
                                                Log.e("Recycler View Fragment", "iv_play visible");
                                            }

                                            // The cap of ten and the duplicate check use the
                                            // unshifted position, because case 0 applies no
                                            // offset.
                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(position))
                                            {

                                                PlaybackState.favoriteIds.add(position);
                                            }


                                        }
                                        break;

                                    case 1:
                                        // Position 9 with currentPage 1 starts soundUris index 3.
                                        if(position ==9)
                                        {
                                            PlaybackState.customSoundPage = 1;
                                            PlaybackState.noSelection = 9;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(3);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 13");

                                        }
                                        else if(position ==10)
                                        {
                                            PlaybackState.customSoundPage = 1;
                                            PlaybackState.noSelection = 10;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(4);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 14");

                                        }
                                        else if(position ==11)
                                        {
                                            PlaybackState.customSoundPage = 1;
                                            PlaybackState.noSelection = 11;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(5);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 15");

                                        }
                                        else
                                        {
                                            // Position 7 here becomes index 20, with its stream id
                                            // in slot 21.
                                            soundPosition = position+13;
                                            Log.e("Recycler View Fragment", "position" + soundPosition);
                                            playSound(soundPosition);

                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(soundPosition))
                                            {

                                                PlaybackState.favoriteIds.add(soundPosition);
                                            }


                                        }
                                        break;

                                    case 2:
                                        // Position 13 with currentPage 2 starts soundUris index 6.
                                        if(position ==13)
                                        {
                                            PlaybackState.customSoundPage = 2;
                                            PlaybackState.noSelection = 13;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(6);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 8");

                                        }
                                        else if(position ==14)
                                        {
                                            PlaybackState.customSoundPage = 2;
                                            PlaybackState.noSelection = 14;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(7);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 9");

                                        }
                                        else if(position ==15)
                                        {
                                            PlaybackState.customSoundPage = 2;
                                            PlaybackState.noSelection = 15;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(8);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 10");

                                        }
                                        else
                                        {
                                            // Position 11 here becomes index 33, with its stream
                                            // id in slot 34.
                                            soundPosition = position+22;
                                            Log.e("Recycler View Fragment", "position" + soundPosition);
                                            playSound(soundPosition);

                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(soundPosition))
                                            {

                                                PlaybackState.favoriteIds.add(soundPosition);
                                            }


                                        }
                                        break;

                                    case 3:
                                        // Position 8 with currentPage 3 starts soundUris index 9.
                                        if(position ==8)
                                        {
                                            PlaybackState.customSoundPage = 3;
                                            PlaybackState.noSelection = 8;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(9);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 4");

                                        }
                                        else if(position ==9)
                                        {
                                            PlaybackState.customSoundPage = 3;
                                            PlaybackState.noSelection = 9;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(10);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 5");

                                        }
                                        else if(position ==10)
                                        {
                                            PlaybackState.customSoundPage = 3;
                                            PlaybackState.noSelection = 10;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(11);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 6");

                                        }
                                        else
                                        {
                                            // Position 6 here becomes index 41, with its stream id
                                            // in slot 42.
                                            soundPosition = position+35;
                                            Log.e("Recycler View Fragment", "position" + soundPosition);
                                            playSound(soundPosition);

                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(soundPosition))
                                            {

                                                PlaybackState.favoriteIds.add(soundPosition);
                                            }


                                        }
                                        break;

                                    case 4:
                                        // Position 12 with currentPage 4 starts soundUris index
                                        // 12.
                                        if(position ==12)
                                        {
                                            PlaybackState.customSoundPage = 4;
                                            PlaybackState.noSelection = 12;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(12);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 12");

                                        }
                                        else if(position ==13)
                                        {
                                            PlaybackState.customSoundPage = 4;
                                            PlaybackState.noSelection = 13;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(13);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 13");

                                        }
                                        else if(position ==14)
                                        {
                                            PlaybackState.customSoundPage = 4;
                                            PlaybackState.noSelection = 14;
                                            Uri audiofile_uri = PlaybackState.soundUris.get(14);
                                            playMedia(audiofile_uri);
                                            Log.e("Recycler View Fragment","pos 14");

                                        }
                                        else
                                        {
                                            // Position 8 here becomes index 51, with its stream id
                                            // in slot 52.
                                            soundPosition = position+43;
                                            Log.e("Recycler View Fragment", "position" + soundPosition);
                                            playSound(soundPosition);

                                            if(PlaybackState.favoriteIds.size()<10 && !PlaybackState.favoriteIds.contains(soundPosition))
                                            {

                                                PlaybackState.favoriteIds.add(soundPosition);
                                            }


                                        }
                                        break;

                                }

                                // Appended after the switch for every tap that passed the gate.
                                PlaybackState.recentIds.add(PlaybackState.currentPage);
                                Log.e("Recycler View Fragment", "audio playing"+ PlaybackState.favoriteIds);
                            }
                        }
                        //pause button
                        else  if (view.getId()==R.id.iv_selected_nature_image)
                        {
                            // Pause taps reuse the play offsets of the current category.
                            Log.e("Recycler View Fragment", "pause called");
                            switch (PlaybackState.currentPage) {

                                case 0:
                                    // Acts only while mediaPlaying is 1 and leaves it at 0.
                                    if(position ==13 || position ==14 || position ==15) {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1) {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null) {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        Log.e("Recycler view fragment", "soundPause" + position);
                                        // Position 12 in case 0 pauses the stream in
                                        // streamIds[13].
                                        pauseSound(position);

                                        // Case 0 stores unshifted indices, so each entry is
                                        // compared with the position itself.
                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == position) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }
                                        Log.e("Recycler View Fragment", "audio_playing in selected===>" + PlaybackState.favoriteIds);
                                    }

                                    break;

                                case 1:
                                    if(position ==9 || position ==10 || position ==11) {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1) {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null) {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                            // Controls are hidden only with selectedSoundCount 0;
                                            // the timer is cancelled for activeLayer 1.
                                            if (PlaybackState.selectedSoundCount == 0)
                                            {
                                                MainActivity.timerButton.setVisibility(View.GONE);
                                                MainActivity.deleteButton.setVisibility(View.GONE);
                                                if(PlaybackState.activeLayer == 1) {
                                                    MainActivity.countDownTimer.cancel();
                                                }
                                            }

                                        }
                                    }
                                    else
                                    {
                                        // Position 5 in case 1 pauses index 18 at slot 19.
                                        seekPosition = position+13;
                                        Log.e("Recycler view fragment", "soundPause" + position);
                                        pauseSound(seekPosition);
                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == seekPosition) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }
                                    }

                                    break;

                                case 2:
                                    if(position ==13 || position == 14 || position ==15)
                                    {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1)
                                        {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null) {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                            if (PlaybackState.selectedSoundCount == 0)
                                            {
                                                MainActivity.timerButton.setVisibility(View.GONE);
                                                MainActivity.deleteButton.setVisibility(View.GONE);
                                                if(PlaybackState.activeLayer == 1) {
                                                    MainActivity.countDownTimer.cancel();
                                                }
                                            }
                                        }

                                    }
                                    else
                                    {
                                        // Position 8 in case 2 pauses index 30 at slot 31.
                                        seekPosition = position+22;
                                        pauseSound(seekPosition);

                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == seekPosition) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }
                                    }

                                    break;

                                case 3:
                                    if(position ==8 || position ==9 || position ==10)
                                    {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1) {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null) {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                            if (PlaybackState.selectedSoundCount == 0)
                                            {
                                                MainActivity.timerButton.setVisibility(View.GONE);
                                                MainActivity.deleteButton.setVisibility(View.GONE);
                                                if(PlaybackState.activeLayer == 1) {
                                                    MainActivity.countDownTimer.cancel();
                                                }
                                            }
                                        }
                                    }
                                    else
                                    {
                                        // Position 11 in case 3 pauses index 46 at slot 47.
                                        seekPosition = position+35;
                                        pauseSound(seekPosition);

                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == seekPosition) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }

                                    }

                                    break;

                                case 4:
                                    if(position ==12 || position ==13 || position ==14)
                                    {
                                        PlaybackState.isFavorite = false;
                                        PlaybackState.isPaused = false;

                                        if (PlaybackState.mediaPlaying == 1)
                                        {
                                            PlaybackState.mediaPlaying = 0;
                                            if (PlaybackState.mediaPlayer != null)
                                            {
                                                PlaybackState.mediaPlayer.pause();
                                                PlaybackState.noSelection = -1;
                                            }
                                            if (PlaybackState.selectedSoundCount == 0)
                                            {
                                                MainActivity.timerButton.setVisibility(View.GONE);
                                                MainActivity.deleteButton.setVisibility(View.GONE);
                                                if(PlaybackState.activeLayer == 1) {
                                                    MainActivity.countDownTimer.cancel();
                                                }
                                            }

                                        }
                                    }
                                    else
                                    {
                                        // Position 15 in case 4 pauses index 58 at slot 59.
                                        seekPosition = position+43;
                                        pauseSound(seekPosition);

                                        for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                            Log.e("Recycler view fragment", "audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(i))+" position "+ position) ;
                                            if (PlaybackState.favoriteIds.get(i) == seekPosition) {
                                                PlaybackState.favoriteIds.remove(i);
                                            }
                                        }

                                    }

                                    break;

                            }
                        }

                        // Logging only, run after every tap on this page.
                        for (int i = 0; i< PlaybackState.recentIds.size(); i++)
                        {
                            Log.e("Recycler View Fragment===", "page pos" + PlaybackState.currentPage);
                            Log.e("Recycler View Fragment===", "selected positions" + String.valueOf(PlaybackState.recentIds.get(i)));
                        }
                    }
                }, new NatureAdapter.OnVolumeChangeListener() {
                    @Override
                    public void onVolumeChanged(View view, int position, int volumeChange)
                    {
                        Log.e("Recycler View Fragment", "Changed pos" + position + "to volume" + volumeChange);
                        // Seekbar changes here use the same currentPage offsets as taps.
                        switch (PlaybackState.currentPage)
                        {
                            case 0 :
                                Log.e("Recycler view fragment","seekbar changed 0 pos");
                                // Case 0 skips positions 13, 14 and 15; every other case applies
                                // all positions.
                                if(position !=13 && position !=14 && position !=15)
                                {
                                    PlaybackState.volumeLevels.set(position, (((float)volumeChange) / 10));
                                    applySoundVolume(position, volumeChange);
                                }
                                break;

                            case 1 :
                                Log.e("Recycler view fragment","seekbar changed 1 pos");
                                // Case 1 example: position 8 at value 3 stores 0.3f at index 21
                                // and adjusts slot 22.
                                seekPosition = position+13;
                                PlaybackState.volumeLevels.set(seekPosition, (((float) volumeChange) / 10));
                                applySoundVolume(seekPosition, volumeChange);
                                break;

                            case 2 :
                                // Case 2 example: position 2 at value 9 stores 0.9f at index 24
                                // and adjusts slot 25.
                                seekPosition = position+22;
                                PlaybackState.volumeLevels.set(seekPosition, (((float) volumeChange) / 10));
                                applySoundVolume(seekPosition, volumeChange);

                                break;

                            case 3 :
                                // Case 3 example: position 6 at value 5 stores 0.5f at index 41
                                // and adjusts slot 42.
                                seekPosition = position+35;
                                PlaybackState.volumeLevels.set(seekPosition, (((float) volumeChange) / 10));
                                applySoundVolume(seekPosition, volumeChange);

                                break;

                            case 4 :
                                // Case 4 example: position 1 at value 0 stores 0.0f at index 44
                                // and mutes the stream in slot 45.
                                seekPosition = position+43;
                                PlaybackState.volumeLevels.set(seekPosition, (((float) volumeChange) / 10));
                                applySoundVolume(seekPosition, volumeChange);

                                break;
                        }

                    }

                });
                // Attached through the static recyclerView, here still this page's own list, which
                // setUserVisibleHint may later reset to this same adapter.
                recyclerView.setAdapter(relaxAdapter);

                break;

        }

    }

    /**
     * Finds this page's list and container in rootView and gives the list a three-column grid. It
     * must run after rootView is inflated and before setupAdapter, which attaches through the
     * recyclerView set here.
     */
    private void initViews() {
        // recyclerView is static, so each page that creates its view replaces it. Every setAdapter
        // call made through it later acts on the list of the page built last; pageRecyclerViews
        // keeps each page's own list.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_main);
        // The slot comes from the "someInt" argument, so a page rebuilt with the same index
        // overwrites its own slot, and only values 0 to 4 fit the five slots.
        pageRecyclerViews[getArguments().getInt("someInt", 0)] = recyclerView;

        layoutContainer = (RelativeLayout) rootView.findViewById(R.id.rl_fragment_main);

        // Three columns: adapter position 7 sits in row 2, column 1, counting from 0, since 7 / 3
        // is 2 and 7 % 3 is 1.
        final GridLayoutManager manager = new GridLayoutManager(rootView.getContext(), 3);


        recyclerView.setLayoutManager(manager);
    }


    /**
     * Starts one looping MediaPlayer track from the uri, but only when mediaPlaying is 0 and
     * isPaused is true. Otherwise it shows a short toast and changes no state. Callers set
     * customSoundPage and noSelection before calling it, whichever branch runs.
     */
    private void  playMedia(Uri audiofile_uri)
    {
        Log.e("Recycler View Fragment", "playMedia"+" Share.media_playing"+ PlaybackState.mediaPlaying+ "Share.custom_selected"+ PlaybackState.isPaused);
        if (PlaybackState.mediaPlaying == 0 && PlaybackState.isPaused)
        {
            // isFavorite true, isPaused false and, after the try, mediaPlaying 1 together mark the
            // track as started. The pause step undoes isFavorite and mediaPlaying.
            PlaybackState.isFavorite = true;
            PlaybackState.isPaused = false;

            try
            {
                // MediaPlayer.create returns null when the uri cannot be prepared. start() then
                // throws, and the catch below only prints the exception. The previous track's
                // player, paused by now, is released before its reference is overwritten.
                if (PlaybackState.mediaPlayer != null) PlaybackState.mediaPlayer.release();
                PlaybackState.mediaPlayer = MediaPlayer.create(getContext(), audiofile_uri);
                PlaybackState.mediaPlayer.start();
                PlaybackState.mediaPlayer.setLooping(true);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // These lines come after the catch. mediaPlaying becomes 1 and the mix controls appear
            // even when creation or start threw. After that, every playMedia call shows the toast
            // until a pause step resets mediaPlaying to 0.
            PlaybackState.mediaPlaying = 1;
            PlaybackState.mixPaused = false;
            MainActivity.timerButton.setVisibility(View.VISIBLE);
        }
        else
        {
            Toast.makeText(getContext(), "Audio already playing", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Setting an OnClickListener also makes the layout clickable, so taps on the container's own
     * area are consumed there and only logged, while taps on grid cells go to the cells' own
     * listeners.
     */
    private void bindLayoutClick()
    {
        layoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Log.e("Recycler view fragment", "on fragment layout clicked");

            }
        });

    }

    /**
     * Makes one SoundItem per seaIconList entry, in list order, so item i takes seaIconList[i],
     * seaTitleList[i] and seaSelectedIconList[i]. With four sea icons, items 0 to 3 are made; with
     * none, the returned list is empty.
     */
    private ArrayList<SoundItem> buildAmbientItems()
    {
        ambientItems.clear();
        for (int i = 0; i< PlaybackState.seaIconList.size(); i++)
        {
            SoundItem item = new SoundItem();
            // The icon value goes into setVolume and the selected-icon value into setDuration, as
            // the setters are named; nothing here converts either value.
            item.setVolume(PlaybackState.seaIconList.get(i));
            item.setLabel(PlaybackState.seaTitleList.get(i));
            item.setDuration(PlaybackState.seaSelectedIconList.get(i));

            ambientItems.add(item);
        }

        return ambientItems;
    }

    /**
     * Makes one SoundScene per forestIconList entry; forestTitleList and forestSelectedIconList
     * must be at least as long, or get throws IndexOutOfBoundsException partway through the loop.
     */
    private ArrayList<SoundScene> buildFavouriteItems()
    {
        favouriteItems.clear();
        for (int i = 0; i< PlaybackState.forestIconList.size(); i++)
        {
           SoundScene item = new SoundScene();
            // Same field mapping as the sea items: icon into setVolume, title into setLabel,
            // selected icon into setDuration.
            item.setVolume(PlaybackState.forestIconList.get(i));
            item.setLabel(PlaybackState.forestTitleList.get(i));
            item.setDuration(PlaybackState.forestSelectedIconList.get(i));

            favouriteItems.add(item);
        }

        return favouriteItems;
    }

    /**
     * Makes one SoundGroup per cityIconList entry, filling waterItems in place from the city
     * lists.
     */
    private ArrayList<SoundGroup> buildWaterItems()
    {
        waterItems.clear();
        for (int i = 0; i< PlaybackState.cityIconList.size(); i++)
        {
            SoundGroup item = new SoundGroup();
            // Same field mapping: icon into setVolume, title into setLabel, selected icon into
            // setDuration.
            item.setVolume(PlaybackState.cityIconList.get(i));
            item.setLabel(PlaybackState.cityTitleList.get(i));
            item.setDuration(PlaybackState.citySelectedIconList.get(i));

            waterItems.add(item);
        }

        return waterItems;
    }

    /**
     * Fills relaxItems from the farm lists, not the relax lists; buildNatureItems is the one that
     * reads the relax lists.
     */
    private ArrayList<SoundPreset> buildRelaxItems()
    {
        relaxItems.clear();
        for (int i = 0; i< PlaybackState.farmIconList.size(); i++)
        {
            SoundPreset item = new SoundPreset();
            // Same field mapping: icon into setVolume, title into setLabel, selected icon into
            // setDuration.
            item.setVolume(PlaybackState.farmIconList.get(i));
            item.setLabel(PlaybackState.farmTitleList.get(i));
            item.setDuration(PlaybackState.farmSelectedIconList.get(i));

            relaxItems.add(item);
        }

        return relaxItems;
    }

    /**
     * Fills natureItems from the relax lists for the category 0 page; the returned list is
     * natureItems itself.
     */
    private ArrayList<SoundEffect> buildNatureItems()
    {
        natureItems.clear();
        for (int i = 0; i< PlaybackState.relaxIconList.size(); i++)
        {
            SoundEffect item = new SoundEffect();
            // Same field mapping: icon into setVolume, title into setLabel, selected icon into
            // setDuration.
            item.setVolume(PlaybackState.relaxIconList.get(i));
            item.setLabel(PlaybackState.relaxTitleList.get(i));
            item.setDuration(PlaybackState.relaxSelectedIconList.get(i));

            natureItems.add(item);
        }

        return natureItems;
    }


    /**
     * Changes the live level of the SoundPool stream at slot position + 1, the slot playSound
     * wrote for this index. It does not update volumeLevels; each caller sets that entry just
     * before calling, and playSound reads the stored fraction the next time the sound starts.
     */
    private void applySoundVolume(int position, int progress) {

        //Volume value ranges from 0 to 10 and soundpool player's volume ranges from 0 to 1
        //1 is max volume & 0 is mute
        //Volume value ranges from 0 to 10 so simply dividing by 10 will convert it from 0 to 1

        Log.e("Recycler View Fragment", "sound_pos" + position);

        // Value 10 maps to exactly 1f. Every other value, 0 for silence included, is divided by 10
        // below, so 3 gives 0.3f.
        if (progress == 10) {
            Log.e("Recycler View Fragment", "Full volume");
            PlaybackState.soundPool.setVolume(streamIds[position + 1], 1f, 1f);
        }
        else
        {
            // vol is used only by the log line below: progress 5 gives "0.5" and 0 gives "0.0".
            String vol = "0."+progress;

            Log.e("Recycler View Fragment", "volume"+progress/10);
            Log.e("Recycler View Fragment", "volume in float"+ (float) (progress / 10));
            Log.e("Recycler View Fragment", "volume in float"+ Float.parseFloat(vol));

            // Unlike playSound, nothing here catches a throw: a null streamIds or a slot of 200 or
            // more fails the seekbar callback itself.
            PlaybackState.soundPool.setVolume(streamIds[position + 1], ((float) progress) / 10, ((float) progress) / 10);
            Log.e("Recycler View Fragment", "Share.volume_arraylist"+String.valueOf(PlaybackState.volumeLevels.get(position)));
            // This log read needs volumeLevels to hold at least two entries, or the log line
            // itself throws.
            Log.e("Recycler View Fragment", "Share.volume_arraylist"+String.valueOf(PlaybackState.volumeLevels.get(1)));

        }

        Log.e("Recycler View Fragment", "Share.volume_arraylist"+ PlaybackState.volumeLevels);
        Log.e("Recycler View Fragment", "Share.volume_arraylist size"+ PlaybackState.volumeLevels.size());

    }


    /**
     * Static, so it runs without a fragment instance. streamIds is created only in setupAdapter,
     * so a page must have built its view first; otherwise the array access in the try throws and
     * is only printed.
     */
    public static void playSound(int soundID)
    {
        Log.e("Recycler View Fragment","select_count" + PlaybackState.selectedSoundCount);
        Log.e("Recycler View Fragment","audio_playing" + PlaybackState.favoriteIds);

        // At 10 or more this method does nothing at all: the icons, mixPaused and streamIds stay
        // as they were.
        if(PlaybackState.selectedSoundCount< 10)
        {

            // favouriteClicked 0 shows the favourite button and the mix controls. Any other value
            // leaves their visibility unchanged.
            if (PlaybackState.favouriteClicked == 0) {

                MainActivity.addFavButton.setVisibility(View.VISIBLE);
                MainActivity.timerButton.setVisibility(View.VISIBLE);

            }

            // The pause icon replaces the play icon before the stream is started, so the icons
            // change even if play fails in the try below. Sound plays again, so a timer chosen now
            // starts at once.
            MainActivity.pauseButton.setVisibility(View.VISIBLE);
            MainActivity.playButton.setVisibility(View.GONE);
            PlaybackState.mixPaused = false;

            Log.e("Recycler View Fragment", "Inside soundPlay" + (soundID + 1));

            try {


                Log.e("Favourite=====>", "fav_clicked " + PlaybackState.favouriteClicked);

                // Stream ids are kept one slot after the sound position
                if (PlaybackState.favouriteClicked == 1)
                {
                    // With favouriteClicked at 1, the stream starts at half volume on both channels
                    // and ignores volumeLevels. Loop -1 repeats the sound until it is paused or
                    // stopped. Priority 0 and rate 1f play it unchanged.
                    streamIds[soundID + 1] = PlaybackState.soundPool.play(PlaybackState.soundIdMap.get(soundID + 1), 0.5f, 0.5f, 0, -1, 1f);
                } else {
                    // Any other favouriteClicked value uses the level stored for soundID, for example
                    // 0.7f after the seekbar was set to 7. The sound id is read with soundID + 1
                    // as well, so soundIdMap and streamIds share the same shifted key.
                    streamIds[soundID + 1] = PlaybackState.soundPool.play(PlaybackState.soundIdMap.get(soundID + 1), PlaybackState.volumeLevels.get(soundID), PlaybackState.volumeLevels.get(soundID), 0, -1, 1f);
                }

            } catch (Exception i) {
                // A throw from either play call, such as a slot past the end of streamIds, is only
                // printed, while the icons above have already switched. A SoundPool.play that
                // fails without throwing returns 0, and that 0 is stored in the slot.
                i.printStackTrace();
            }
        }


    }


    /**
     * Pauses the stream id stored for soundID. A later play of the same index calls play again
     * rather than resume, so the sound starts over and the new stream id replaces this one in
     * streamIds.
     */
    public static void pauseSound(int soundID) {

        Log.e("Recycler View Fragment", "Inside soundPause" + (soundID+1));
        Log.e("Recycler View Fragment", "Inside soundPause audio_playing" + PlaybackState.favoriteIds);

        // No try surrounds this call: streamIds must already exist and soundID + 1 must be below
        // 200, or the tap that led here throws.
        PlaybackState.soundPool.pause(streamIds[soundID+1]);


    }
}
