/*
 * Drives one page of a sound list in a RecyclerView. Each row has a title, a plain image and a
 * selected image with a volume seek bar, and only one of the two images is shown at a time.
 * bindRow chooses each row's look from static flags in PlaybackState, the saved favourite
 * playlists and the volume levels stored from index 22 on. Taps on a row update the shared
 * selection count through selectItem, or undo it, and then report to the ItemClickListener. Seek
 * bar moves go either to the VolumeChangeListener or straight to the device's music volume. The
 * static currentHolder is recorded during bind or tap, and only after that can changeForestVolume
 * step that row's seek bar from outside the adapter.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvanix.sounds.sleep.relax.music.nature.R;
import com.dalvanix.sounds.sleep.relax.music.nature.activity.Favourites;
import com.dalvanix.sounds.sleep.relax.music.nature.activity.MainActivity;
import com.dalvanix.sounds.sleep.relax.music.nature.model.FavouritePlaylist;
import com.dalvanix.sounds.sleep.relax.music.nature.model.SoundScene;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.PlaybackState;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.TinyDB;
import com.dalvanix.sounds.sleep.relax.music.nature.service.MediaPlayerService;

import java.util.ArrayList;

/**
 * Each instance keeps its own clickedPositions and favSongs. selectedPositions and currentHolder
 * are static, so every instance of this adapter reads and changes the same values.
 */
public class NatureAdapter2 extends RecyclerView.Adapter{
    private ArrayList<SoundScene> items;
    private Context context;
    private ItemClickListener clickListener;
    private VolumeChangeListener volumeListener;
    /**
     * Positions whose plain image was tapped, each kept at most once. A tap on the selected image
     * removes that position again.
     */
    ArrayList<Integer> clickedPositions=new ArrayList<>();
    int selectCount=0;

    /**
     * Row positions in the range 0 to 12 taken from PlaybackState.favoriteIds in the last branch
     * of bindRow. When scrollOffset is 1 the list is not cleared, so entries from earlier binds by
     * any instance stay in it.
     */
    public static ArrayList<Integer> selectedPositions= new ArrayList<>();
    /**
     * Song ids of the chosen favourite playlist, copied again on each bind while the favourites
     * title is shown.
     */
    int[] favSongs;
    private boolean isEnabled=false;
    /**
     * Last progress that went to volumeListener. Rows 13 to 15 set the stream volume instead and
     * leave this alone.
     */
    int lastProgress;




    /**
     * Keeps the given list and listeners as they are, without copying them, so changes to the
     * caller's list show in getItemCount and bindRow. A listener is dereferenced only when one of
     * its callbacks fires.
     */
    public NatureAdapter2(Context context, ArrayList<SoundScene> items, ItemClickListener clickListener, VolumeChangeListener volumeListener) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
        this.volumeListener = volumeListener;

    }
    /**
     * Shared across instances: the holder of the selected custom row (noSelection), which
     * changeForestVolume steps. It is null until that row is tapped or bound as selected.
     */
    static SoundViewHolder currentHolder;

    /**
     * Looks up the row's views once. The plain image and the selected image stand for the
     * unselected and selected states, and seekBarContainer is shown only with the selected look.
     */
    public class SoundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title;
        private ImageView image,selectedImage;
        private com.dalvanix.sounds.sleep.relax.music.nature.listener.ItemClickListener clickListener;
        SeekBar seekBar;
        RelativeLayout seekBarContainer;

        public SoundViewHolder(View itemView) {
            super(itemView);
            seekBarContainer=(RelativeLayout) itemView.findViewById(R.id.rl_seekbar);
            seekBar = (SeekBar) itemView.findViewById(R.id.sb1);
            title = (TextView) itemView.findViewById(R.id.tv_nature_type);
            image= (ImageView) itemView.findViewById(R.id.iv_nature_image);
            selectedImage=(ImageView) itemView.findViewById(R.id.iv_selected_nature_image);

        }

        @Override
        public void onClick(View v) {
            clickListener.onItemClick(v, getPosition());
        }

    }


    /**
     * Nudges the seek bar of currentHolder by one step, and only when noSelection is 13, 14 or 15
     * and currentHolder is that row's holder; else it does nothing.
     * It goes up when isVolumeDown is false and down when it is true, so progress 5 becomes 6 or 4.
     * SeekBar clamps the result to its range.
     */
    public static  void changeForestVolume(){
        int v=0;
        Log.e("Recycler Countryside data Adapter","Inside changeVolumeInForestAdapter");
        // getAdapterPosition gives the row the holder shows now, or NO_POSITION when it shows
        // none. A holder that has since been bound to another row, or detached, is skipped, so the
        // step lands only on the row that noSelection names.
        if (currentHolder == null || currentHolder.getAdapterPosition() != PlaybackState.noSelection) return;
        v = currentHolder.seekBar.getProgress();
        if(PlaybackState.noSelection==13||PlaybackState.noSelection==14||PlaybackState.noSelection==15) {
            if (!PlaybackState.isVolumeDown) {
                // setProgress calls any attached OnSeekBarChangeListener with fromUser false. For
                // rows 13 to 15 that listener then sets STREAM_MUSIC to the new progress, so one
                // step here changes the device volume by one index.
                currentHolder.seekBar.setProgress(v + 1);
            } else {
                currentHolder.seekBar.setProgress(v - 1);

            }
            Log.e("changeVolumeInForestAdapter", "v " + v);
        }

    }

    /**
     * Inflates row_layout1 against the parent so its layout params apply, with attachToRoot false
     * because RecyclerView adds the view itself. viewType is only logged, so every row uses the
     * same layout.
     */
    public SoundViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout1,parent, false);
        SoundViewHolder mvh = new SoundViewHolder(itemView);
        Log.e("Recycler Forest Data Adapter2","onCreateViewHolder"+viewType);
        return mvh;
    }

    /**
     * Binds one row in this order: seek bar level, possible currentHolder, title, base image, then
     * the row look from the first branch that matches, then click and seek listeners that capture
     * position. Because the listeners are attached after the look is set, a tap always acts on the
     * state bindRow has just drawn.
     */
    public void bindRow(final SoundViewHolder holder, final int position) {
        // The sounds of this page start at index 22 of the shared lists
        int value=(int)  (PlaybackState.volumeLevels.get(position+22) *10.0f);
        // The stored level is scaled by ten and truncated to an int, so 0.75f gives progress 7 and
        // 0.0f gives 0. The listener of an earlier bind is taken off first, so no row hears of it.
        holder.seekBar.setOnSeekBarChangeListener(null);
        holder.seekBar.setProgress(value);
        // The row shown as the selected custom row is the one changeForestVolume acts on.
        if (position == PlaybackState.noSelection && PlaybackState.currentPage == PlaybackState.customSoundPage) currentHolder = holder;
        // Keeps this holder out of the recycled pool while it is flagged, so a bound row's views,
        // and the holder that currentHolder may point to, stay with that row.
        holder.setIsRecyclable(false);

        Log.e("RecyclerForestDataAdapter","called"+position);


        // The title text comes from getLabel. The plain image uses the resource from getVolume,
        // and the selected image uses the resource from getDuration. Both are passed to
        // setImageResource, so each returns a drawable resource id.
        holder.title.setText(items.get(position).getLabel());
        Log.e("Recycler Forest Data Adapter","notification"+PlaybackState.recyclerViewTag);
        Log.e("Recycler Forest Data Adapter","rl_fav_title.getVisibility()"+MainActivity.favTitleLayout.getVisibility());
        holder.image.setImageResource(items.get(position).getVolume());
        // The checks run in order: favourites title visible, then loopCount, then
        // selectedPosition, then scrollOffset. For example, with the title hidden, loopCount 0,
        // selectedPosition 0 and scrollOffset 0, a row falls through to the last else and is
        // marked from PlaybackState.favoriteIds.
        if(MainActivity.favTitleLayout.getVisibility()==View.VISIBLE) {
            // With loopCount 1 every row is drawn plain, and the shared selectedPositions is
            // emptied too.
            if(PlaybackState.loopCount==1) {
                selectedPositions.clear();
                holder.image.setVisibility(View.VISIBLE);
                holder.selectedImage.setVisibility(View.GONE);
                holder.seekBarContainer.setVisibility(View.GONE);
                holder.image.setImageResource(items.get(position).getVolume());
            }else{
                TinyDB tinyDB = new TinyDB(context);
                ArrayList<FavouritePlaylist> favlist_original = new ArrayList<FavouritePlaylist>();
                // Gets the saved playlists under favoritesKey from TinyDB.
                // Favourites.selectedIndex must be a valid index into that list, or get throws
                // IndexOutOfBoundsException.
                favlist_original = tinyDB.getPlaylists(PlaybackState.favoritesKey);
                // This local favoriteIds holds the chosen playlist's ids. It is not
                // PlaybackState.favoriteIds.
                ArrayList<Integer> favoriteIds = favlist_original.get(Favourites.selectedIndex).getSongIds();
                Log.e("Recycler Forest Data Adapter", "favlist" + favlist_original.get(Favourites.selectedIndex).getSongIds().size());
                favSongs = new int[favlist_original.get(Favourites.selectedIndex).getSongIds().size()];
                for (int i1 = 0; i1 < favlist_original.get(Favourites.selectedIndex).getSongIds().size(); i1++) {
                    favSongs[i1] = favlist_original.get(Favourites.selectedIndex).getSongIds().get(i1);
                    Log.e("Recycler Forest Data Adapter", "fav_song_int_array" + favSongs[i1]);
                }
                Log.e("Recycler Forest Data Adapter", "selected_pages" + PlaybackState.selectedItems.toString() + "i" + position);
                Log.e("Recycler Forest Data Adapter", "page_pos" + PlaybackState.currentPage);
                // The outer loop's index is not used, so it only repeats the inner pass once for
                // each entry in selectedItems. If selectedItems is empty, no pass runs and the row
                // keeps whatever visibility its views already had.
                for (int n = 0; n < PlaybackState.selectedItems.size(); n++) {
                    Log.e("Recycler Forest Data Adapter", "selected_pages======>" + String.valueOf(PlaybackState.selectedItems.get(n)));
                    Log.e("Recycler Forest Data Adapter", "favlist in case 0" + favoriteIds);
                    for (int fav = 0; fav < favoriteIds.size(); fav++) {
                        // A saved id maps to the row at id minus 22, so id 25 marks position 3,
                        // and ids below 22 match no row. The else only resets the plain image
                        // resource and leaves visibility alone. A row matched by an earlier id
                        // therefore stays selected. This branch never shows seekBarContainer.
                        if (position == favSongs[fav] - 22) {
                            holder.setIsRecyclable(false);
                            Log.e("Recycler Forest Data Adapter", "if condition iv_selected_nature_image " + position + "favlist" + String.valueOf(favoriteIds.get(fav)));

                            holder.image.setVisibility(View.GONE);
                            holder.selectedImage.setVisibility(View.VISIBLE);
                            holder.selectedImage.setImageResource(items.get(position).getDuration());
                        } else {
                            Log.e("Recycler Forest Data Adapter", "else");
                            holder.image.setImageResource(items.get(position).getVolume());
                        }
                    }
                }
            }
        }else if(PlaybackState.loopCount == 1){
            holder.setIsRecyclable(false);
            Log.e("Recycler Forest data Adapter","delete_click");
            holder.image.setVisibility(View.VISIBLE);
            holder.selectedImage.setVisibility(View.GONE);
            holder.seekBarContainer.setVisibility(View.GONE);
            holder.image.setImageResource(items.get(position).getVolume());
        }else if (PlaybackState.selectedPosition==1) {
            Log.e("Recycler Forest data Adapter", "mp3_add_clicked" + PlaybackState.selectedPosition);
            holder.image.setVisibility(View.VISIBLE);
            holder.selectedImage.setVisibility(View.GONE);
            holder.seekBarContainer.setVisibility(View.GONE);
            holder.image.setImageResource(items.get(position).getVolume());
        }else {
            Log.e("Recycler Forest data Adapter", "fav_button_clicked" + PlaybackState.scrollOffset);
            // With scrollOffset 1, selectedPositions keeps its entries from earlier binds and new
            // ones are added to it. The else branch empties it first and rebuilds it from
            // favoriteIds, so each bind there sees only the current ids.
            if(PlaybackState.scrollOffset==1) {
                for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                    Log.e("Recycler data Adapter", "Share.audio_playing" + PlaybackState.favoriteIds);
                    Log.e("Recycler data Adapter", "Share.audio_playing size" + PlaybackState.favoriteIds.size());
                    Log.e("Recycler data Adapter", "Share.audio_playing" + PlaybackState.favoriteIds);
                    // Only ids 22 to 34 count, and they become positions 0 to 12, so id 30 marks
                    // row 8. An id already in the list is skipped, which keeps the entries unique.
                    // Rows 13 and up are never marked here and can only turn selected through the
                    // noSelection check below.
                    if (PlaybackState.favoriteIds.get(i) >= 22 && PlaybackState.favoriteIds.get(i) <= 34 && !selectedPositions.contains(PlaybackState.favoriteIds.get(i) - 22)) {
                        if (!selectedPositions.contains(PlaybackState.favoriteIds.get(i) - 22)) {
                            selectedPositions.add(PlaybackState.favoriteIds.get(i) - 22);
                            Log.e("Recycler Forest data Adapter", "audio_playing selected_recycler_views" + selectedPositions);
                        }
                    }
                    Log.e("Recycler Forest data Adapter", "selected_recycler_views" + selectedPositions + " i " + position);
                }
                // The loop index is not used, so each pass makes the same choice. A row in
                // selectedPositions gets the selected image and a visible seek bar, and any other
                // row gets the plain image with the seek bar hidden.
                for (int i = 0; i < items.size(); i++) {
                    if (!selectedPositions.contains(position)) {
                        Log.e("Recycler data Adapter","else block not same i " + position);
                        holder.image.setVisibility(View.VISIBLE);
                        holder.selectedImage.setVisibility(View.GONE);
                        holder.seekBarContainer.setVisibility(View.GONE);
                        holder.image.setImageResource(items.get(position).getVolume());
                    } else {
                        Log.e("Recycler data Adapter", "same i " + position);
                        holder.image.setVisibility(View.GONE);
                        holder.seekBarContainer.setVisibility(View.VISIBLE);
                        holder.selectedImage.setVisibility(View.VISIBLE);
                        holder.selectedImage.setImageResource(items.get(position).getDuration());
                    }

                }
                Log.e("Recycler Beach data Adapter","page_pos"+PlaybackState.currentPage+"  selected_page_pos"+PlaybackState.customSoundPage);
                // When currentPage equals customSoundPage, the row at noSelection is forced to
                // its selected look after the favourites pass, even if that pass left it plain.
                if (PlaybackState.currentPage==PlaybackState.customSoundPage){
                    Log.e("Recycler Beach data Adapter","i "+position+" custom_selected_pos"+PlaybackState.noSelection);
                    if (position == PlaybackState.noSelection) {
                        Log.e("Recycler Beach data Adapter","custom_selected_pos");
                        holder.image.setVisibility(View.GONE);
                        holder.seekBarContainer.setVisibility(View.VISIBLE);
                        holder.selectedImage.setVisibility(View.VISIBLE);
                        holder.selectedImage.setImageResource(items.get(position).getDuration());
                    }
                }
            }else{
                Log.e("Recycler data Adapter", "else block" );
                // Because selectedPositions is static, this empties it for every row and every
                // instance. It is refilled from favoriteIds straight away, so each row is still
                // judged against the full current set.
                selectedPositions.clear();
                holder.setIsRecyclable(false);
                for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                    Log.e("Recycler data Adapter", "Share.audio_playing" + PlaybackState.favoriteIds);
                    Log.e("Recycler data Adapter", "Share.audio_playing size" + PlaybackState.favoriteIds.size());
                    Log.e("Recycler data Adapter", "Share.audio_playing" + PlaybackState.favoriteIds);
                    if (PlaybackState.favoriteIds.get(i) >= 22 && PlaybackState.favoriteIds.get(i) <= 34 && !selectedPositions.contains(PlaybackState.favoriteIds.get(i) - 22)) {
                        if (!selectedPositions.contains(PlaybackState.favoriteIds.get(i) - 22)) {
                            selectedPositions.add(PlaybackState.favoriteIds.get(i) - 22);
                            Log.e("Recycler Forest data Adapter", "audio_playing selected_recycler_views" + selectedPositions);
                        }
                    }
                    Log.e("Recycler Forest data Adapter", "selected_recycler_views" + selectedPositions + " i " + position);
                }
                for (int i = 0; i < items.size(); i++) {
                    if (!selectedPositions.contains(position)) {
                        Log.e("Recycler data Adapter","else block not same i " + position);
                        holder.image.setVisibility(View.VISIBLE);
                        holder.selectedImage.setVisibility(View.GONE);
                        holder.seekBarContainer.setVisibility(View.GONE);
                        holder.image.setImageResource(items.get(position).getVolume());
                    } else {
                        Log.e("Recycler data Adapter", "same i " + position);
                        holder.image.setVisibility(View.GONE);
                        holder.seekBarContainer.setVisibility(View.VISIBLE);
                        holder.selectedImage.setVisibility(View.VISIBLE);
                        holder.selectedImage.setImageResource(items.get(position).getDuration());
                    }

                }
                Log.e("Recycler Beach data Adapter","page_pos"+PlaybackState.currentPage+"  selected_page_pos"+PlaybackState.customSoundPage);
                if (PlaybackState.currentPage==PlaybackState.customSoundPage){
                    Log.e("Recycler Beach data Adapter","i "+position+" custom_selected_pos"+PlaybackState.noSelection);
                    if (position == PlaybackState.noSelection) {
                        Log.e("Recycler Beach data Adapter","custom_selected_pos");
                        holder.image.setVisibility(View.GONE);
                        holder.seekBarContainer.setVisibility(View.VISIBLE);
                        holder.selectedImage.setVisibility(View.VISIBLE);
                        holder.selectedImage.setImageResource(items.get(position).getDuration());
                    }
                }
            }
        }
        // Uses the position captured at bind time. Nothing happens unless favouriteClicked is 0, and
        // onItemClick is reported only inside that check.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the tapped position only once, so that the selected-image handler can
                // later find and remove a single entry.
                if(!clickedPositions.contains(position)){
                    clickedPositions.add(position);
                }
                Log.e("Recycler data Adapter=====>","Share.select_count"+PlaybackState.selectedSoundCount);
                if(PlaybackState.selectedSoundCount==9){
                    Log.e("Recycler data Adapter=====>","inside if");
                }
                if (PlaybackState.favouriteClicked==0){
                    // The volume rows of each page only open their seek bar instead of counting as a selection
                    switch (PlaybackState.currentPage) {
                        // The rows that open a seek bar instead of going through selectItem depend
                        // on the page. Page 0 uses 13 to 15, page 1 uses 9 to 11, page 2 uses 13
                        // to 15, page 3 uses 8 to 10 and page 4 uses 12 to 14. On any other page
                        // the switch does nothing and the tap only goes to the listener.
                        case 0:
                            if (position == 13 || position == 14 || position == 15){
                                // The seek bar opens only when mediaPlaying is not 1 and neither
                                // isPaused nor isFavorite is set. Setting isPaused here means a
                                // second such tap does nothing, and this file only ever sets it to
                                // true. The selection count is not changed.
                                if (PlaybackState.mediaPlaying != 1 && !PlaybackState.isPaused && !PlaybackState.isFavorite) {
                                    PlaybackState.isPaused = true;
                                    holder.selectedImage.setVisibility(View.VISIBLE);
                                    holder.image.setVisibility(View.GONE);
                                    holder.seekBarContainer.setVisibility(View.VISIBLE);
                                    holder.selectedImage.setImageResource(items.get(position).getDuration());
                                }
                            }else{
                                selectItem(holder, position);
                            }
                            break;
                        case 1:
                            if (position == 9 || position == 10 || position == 11){
                                if (PlaybackState.mediaPlaying != 1 && !PlaybackState.isPaused && !PlaybackState.isFavorite) {
                                    PlaybackState.isPaused = true;
                                    holder.selectedImage.setVisibility(View.VISIBLE);
                                    holder.image.setVisibility(View.GONE);
                                    holder.seekBarContainer.setVisibility(View.VISIBLE);
                                    holder.selectedImage.setImageResource(items.get(position).getDuration());
                                }
                            }
                            else {
                                selectItem(holder, position);
                            }
                            break;
                        case 2:
                            if (position == 13 || position == 14 || position == 15){
                                if (PlaybackState.mediaPlaying != 1 && !PlaybackState.isPaused && !PlaybackState.isFavorite) {
                                    PlaybackState.isPaused = true;
                                    holder.selectedImage.setVisibility(View.VISIBLE);
                                    holder.image.setVisibility(View.GONE);
                                    holder.seekBarContainer.setVisibility(View.VISIBLE);
                                    holder.selectedImage.setImageResource(items.get(position).getDuration());
                                }
                            }
                            else {
                                selectItem(holder, position);
                            }
                            break;
                        case 3:
                            if (position == 8 || position == 9 || position == 10){
                                if (PlaybackState.mediaPlaying != 1 && !PlaybackState.isPaused && !PlaybackState.isFavorite) {
                                    PlaybackState.isPaused = true;
                                    holder.selectedImage.setVisibility(View.VISIBLE);
                                    holder.image.setVisibility(View.GONE);
                                    holder.seekBarContainer.setVisibility(View.VISIBLE);
                                    holder.selectedImage.setImageResource(items.get(position).getDuration());
                                }
                            }
                            else {
                                selectItem(holder, position);
                            }
                            break;
                        case 4:
                            if (position == 12 || position == 13 || position == 14){
                                // These are the same three conditions as on the other pages, only
                                // nested, so page 4 acts the same way.
                                if (PlaybackState.mediaPlaying != 1 && !PlaybackState.isFavorite) {
                                    if (!PlaybackState.isPaused) {
                                        PlaybackState.isPaused = true;
                                        holder.selectedImage.setVisibility(View.VISIBLE);
                                        holder.image.setVisibility(View.GONE);
                                        holder.seekBarContainer.setVisibility(View.VISIBLE);
                                        holder.selectedImage.setImageResource(items.get(position).getDuration());
                                    }
                                }
                            }
                            else {
                                selectItem(holder, position);
                            }
                            break;
                    }
                    // The listener sets noSelection to a tapped custom row, which the volume keys then step.
                    clickListener.onItemClick(v, position);
                    if (position == PlaybackState.noSelection) currentHolder = holder;
                }

            }
        });
        // Turns a selected row back to plain. The undo, the possible teardown and the count change
        // all happen only while favouriteClicked is 0, but clickedPositions is cleaned up in every
        // case.
        holder.selectedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is checked before the decrement further down, so it hides the play, pause
                // and add-favourite buttons only when the count is already 0 at the time of the
                // tap.
                if(PlaybackState.selectedSoundCount==0){
                    MainActivity.playButton.setVisibility(View.GONE);
                    MainActivity.pauseButton.setVisibility(View.GONE);
                    MainActivity.addFavButton.setVisibility(View.GONE);
                }
                // Positions are added only when absent, so at most one entry can match. Removing
                // it while i keeps moving forward therefore skips nothing that matters. The
                // Integer from get is unboxed, so == compares values.
                for(int i=0;i<clickedPositions.size();i++) {
                    Log.e("Recycler data adapter", "selected_pos" + String.valueOf(clickedPositions.get(i)) + " position " + clickedPositions);
                    if (clickedPositions.get(i) == position) {
                        clickedPositions.remove(i);
                    }
                }
                if (PlaybackState.favouriteClicked==0){
                    holder.image.setImageResource(items.get(position).getVolume());
                    Log.e("Share.select_count for 10 max value in main else condition","before"+PlaybackState.selectedSoundCount);
                    // At the threshold, playback is torn down. The threshold is a count of 1 when
                    // mediaPlaying is 0 and 0 otherwise, checked before the decrement below.
                    // Favourites are cleared, controls hidden and the countdown cancelled when
                    // activeLayer is 1. On API 21 and up, notification 0 is also cancelled and
                    // MediaPlayerService stopped.
                    if (PlaybackState.mediaPlaying==0) {
                        if (PlaybackState.selectedSoundCount == 1) {
                            PlaybackState.favoriteIds.clear();
                            MainActivity.addFavButton.setVisibility(View.GONE);
                            MainActivity.timerButton.setVisibility(View.GONE);
                            MainActivity.countdownView.setVisibility(View.GONE);
                            if (PlaybackState.activeLayer == 1) {
                                MainActivity.countDownTimer.cancel();
                                MainActivity.remainingDuration=0L;
                            }
                            MainActivity.deleteButton.setVisibility(View.GONE);
                            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
                                MediaPlayerService.notificationManager.cancel(0);
                                Intent intent = new Intent(context, MediaPlayerService.class);
                                context.stopService(intent);
                            }
                            holder.seekBarContainer.setVisibility(View.GONE);
                        }

                    }
                    else  {
                        if (PlaybackState.selectedSoundCount == 0) {
                            PlaybackState.favoriteIds.clear();
                            MainActivity.addFavButton.setVisibility(View.GONE);
                            MainActivity.timerButton.setVisibility(View.GONE);
                            MainActivity.countdownView.setVisibility(View.GONE);
                            if (PlaybackState.activeLayer == 1) {
                                MainActivity.countDownTimer.cancel();
                                MainActivity.remainingDuration=0L;
                            }
                            MainActivity.deleteButton.setVisibility(View.GONE);
                            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
                                MediaPlayerService.notificationManager.cancel(0);
                                Intent intent = new Intent(context, MediaPlayerService.class);
                                context.stopService(intent);
                            }
                            MainActivity.pauseButton.setVisibility(View.GONE);
                            MainActivity.playButton.setVisibility(View.GONE);
                            MainActivity.addFavButton.setVisibility(View.GONE);
                            holder.seekBarContainer.setVisibility(View.GONE);
                        }
                    }
                    // Both branches act the same. The volume rows of the page in currentPage,
                    // which a tap selects without selectItem, clear isFavorite and leave the count
                    // alone; every other row lowers selectedSoundCount by one. The count has no lower
                    // bound here.
                    if (PlaybackState.selectedSoundCount <10) {
                        holder.seekBarContainer.setVisibility(View.GONE);
                        if(RainAdapter.isCustomRow(position)) {
                            PlaybackState.isFavorite = false;
                            Log.e("Recycler Forest Data Adapter", "select_count in if condition");
                        }else {
                            PlaybackState.selectedSoundCount--;
                        }
                    }else{
                        holder.seekBarContainer.setVisibility(View.GONE);
                        if(RainAdapter.isCustomRow(position)) {
                            PlaybackState.isFavorite = false;
                            Log.e("Recycler Forest Data Adapter", "select_count in if condition");
                        }else {
                            PlaybackState.selectedSoundCount--;
                        }
                        Log.e("Share.select_count for 10 max value in main else condition",""+PlaybackState.selectedSoundCount);
                    }
                    // After the count is updated the row goes back to the plain image. The
                    // listener is called last, so it sees the new count and the cleared
                    // favourites.
                    holder.image.setVisibility(View.VISIBLE);
                    holder.selectedImage.setVisibility(View.GONE);
                    clickListener.onItemClick(v, position);
                }
            }

        });
        // A title tap is passed on as it is, with no change to selection state and no check of
        // favouriteClicked.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
        // The listener is attached only if favouriteClicked is 0 at bind time. Otherwise this seek
        // bar gets no listener from here, and drags reach neither the volume listener nor the
        // stream.
        if(PlaybackState.favouriteClicked==0) {
            holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Rows 13 to 15 are matched on every page, whatever currentPage is. Other rows
                    // report the page-relative position, with no offset of 22, together with the
                    // raw progress.
                    if(position==13||position==14||position==15){
                        // These rows control the device's media volume directly
                        MainActivity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    }else{
                        volumeListener.onVolumeChanged(seekBar, position, progress);
                        lastProgress=progress;
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {


                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {


                }
            });
        }

    };
    /**
     * Selections are capped at ten through selectedSoundCount. At 9, a click raises it to 10 and
     * shows the row selected. At 10, only the toast appears and the row stays plain.
     */
    public void selectItem(SoundViewHolder holder,int position){
        if(PlaybackState.selectedSoundCount<10) {
                PlaybackState.selectedSoundCount++;
                Log.e("Share.select_count for 10 max value in else condition",""+PlaybackState.selectedSoundCount);
                holder.seekBarContainer.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.GONE);
                holder.selectedImage.setVisibility(View.VISIBLE);
                holder.selectedImage.setImageResource(items.get(position).getDuration());
        }else{
            Toast.makeText(context, "Max Length Exceed", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Gives one row for each entry in the list passed to the constructor.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the base adapter's single default type, so createHolder always receives the same
     * viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns holders made by createHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SoundViewHolder svHolder = (SoundViewHolder) holder;
        bindRow(svHolder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createHolder(parent, viewType);
        return holder;
    }


    /**
     * Gets the row's SeekBar as the view, the row position within this page and the new progress.
     */
    public interface VolumeChangeListener {
        void onVolumeChanged(View v, int position, int volume);
    }

    /**
     * Gets the tapped view, which is the plain image, the selected image or the title, together
     * with the row position captured at bind time.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

}
