/*
 * Shows one page of nature sound rows in a RecyclerView and keeps each row's look and volume in
 * step with static state in PlaybackState and MainActivity. Binding picks the row's look from a
 * set of flags: a saved favourite playlist, reset modes, or the live favoriteIds list mapped onto
 * this page. It then attaches tap and seek bar listeners. Tapping the plain image selects the row,
 * and tapping the selected image deselects it. The last deselection hides MainActivity's playback
 * controls and stops MediaPlayerService. Seek bar moves either set the music stream volume or go
 * to the SeekChangeListener. The static currentHolder and changeVolume let other code step the
 * selected custom row's seek bar.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.dalvanix.sounds.sleep.relax.music.nature.model.SoundItem;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.PlaybackState;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.TinyDB;
import com.dalvanix.sounds.sleep.relax.music.nature.service.MediaPlayerService;

import java.util.ArrayList;

/**
 * Most of the state this adapter reads and writes is static, here or in PlaybackState and
 * MainActivity. Several instances therefore see and change the same selection, counts and holder.
 */
public class BeachAdapter extends RecyclerView.Adapter {
    /**
     * The holder of the row at PlaybackState.noSelection, set while binding on the custom sound
     * page or when that row is tapped. It stays null until then, and changeVolume does nothing
     * while it is null.
     */
    static RowViewHolder currentHolder;
    /**
     * Holds page positions, not song ids: each id minus 13. It is static, so it is shared by every
     * adapter instance. Each bind rebuilds it from favoriteIds, so a deselected row leaves it.
     */
    public static ArrayList<Integer> selectedPositions = new ArrayList<>();
    /**
     * The last progress reported by any row's seek bar in any instance. onProgressChanged
     * overwrites it on every change.
     */
    static int volume;
    /**
     * Filled on each bind in the favourites-title mode with the song ids of the chosen playlist,
     * in playlist order; the rows compare against these ids minus 13.
     */
    int[] favouritePositions;
    private Context context;
    private ArrayList<SoundItem> items;
    private ItemClickListener clickListener;
    private SeekChangeListener seekListener;
    int pendingCount =0,tickCount=0;
    private boolean isDisabled=false;

    /**
     * The list and listeners are kept by reference, so later changes the caller makes to
     * soundItems show up in getItemCount and binding.
     */
    public BeachAdapter(Context context, ArrayList<SoundItem> soundItems, ItemClickListener itemClickListener, SeekChangeListener listener) {
        this.items = soundItems;
        this.context = context;
        this.clickListener = itemClickListener;
        this.seekListener = listener;
    }

    /**
     * Moves the seek bar of the selected custom row (noSelection) by one step, but only when
     * PlaybackState.noSelection is 9, 10 or 11 and that row's holder is known; else it does
     * nothing. It steps down while isVolumeDown is set and up otherwise. For example, progress 5
     * becomes 4 or 6. setProgress keeps the value within the bar's range and fires that holder's
     * onProgressChanged, which for positions 9 to 11 writes the music stream volume.
     */
    public static void changeVolume() {
        Log.e("Recycler beach data Adapter", "Inside changeVolumeInBeachAdapter");
        // A holder can be rebound to another position after currentHolder was set. Checking its
        // adapter position against noSelection stops a step from landing on whatever row the
        // holder now shows.
        if (currentHolder == null || currentHolder.getAdapterPosition() != PlaybackState.noSelection) return;
        int vol = currentHolder.seekBar.getProgress();
        if (PlaybackState.noSelection == 9 || PlaybackState.noSelection == 10
                || PlaybackState.noSelection == 11) {

            if (!PlaybackState.isVolumeDown) {
                currentHolder.seekBar.setProgress(vol + 1);
            } else {
                currentHolder.seekBar.setProgress(vol - 1);
            }
            Log.e("changeVolumeInBeachAdapter", "v " + vol);
        }
    }


    /**
     * Every row uses the same layout whatever viewType is. The view is inflated with attachToRoot
     * false because RecyclerView adds it to the parent itself.
     */
    public RowViewHolder createRowViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout1,
                        parent, false);
        Log.e("Recycler data Adapter", "onCreateViewHolder" + viewType);
        RowViewHolder rowViewHolder = new RowViewHolder(view);

        return rowViewHolder;
    }


    /**
     * Fills one row and wires its listeners. The look is chosen by the first test that holds, in
     * this order: favourites title visible, selectedPosition 1, retryCount 1, loopCount 1, and
     * otherwise the favoriteIds mapping. Listeners are attached after the look is set, so each tap
     * uses the position captured for this bind. A rebind replaces them.
     */
    public void bindRow(final RowViewHolder holder, final int position) {
        // Volume levels for this page start at index 13, where the seek bar stores them, so
        // position 0 reads entry 13. The float is scaled by ten and truncated, so 0.57 becomes
        // progress 5.
        final int vol = (int) (PlaybackState.volumeLevels.get(position + 13).floatValue() * 10.0F);
        // This runs before this bind attaches its own seek bar listener. On a reused holder, the
        // listener left by the earlier bind is taken off first, so no row hears of it.
        holder.seekBar.setOnSeekBarChangeListener(null);
        // The stored level is applied even for rows whose seek bar container ends up hidden, so
        // the bar is already right when the row is selected later.
        holder.seekBar.setProgress(vol);
        // The row shown as the selected custom row is the one changeVolume acts on.
        if (position == PlaybackState.noSelection && PlaybackState.currentPage == PlaybackState.customSoundPage) currentHolder = holder;

        Log.e("RecyclerBeachDataAdapter", "called" + position);

        Log.e("Recycler Beach data Adapter", "fav_button_clicked" + PlaybackState.scrollOffset);
        Log.e("Recycler Beach data Adapter", "mp3_add_clicked" + PlaybackState.selectedPosition);
        Log.e("Recycler Beach data Adapter", "delete_click" + PlaybackState.loopCount);

        // The plain image takes its drawable from getVolume and the selected image from
        // getDuration. Both values are used directly as resource ids.
        holder.title.setText(items.get(position).getLabel());
        holder.natureImage.setImageResource(items.get(position).getVolume());
        Log.e("Recycler Beach data Adapter", "notification" + PlaybackState.recyclerViewTag);
        Log.e("Recycler Beach data Adapter", "rl_fav_title.getVisibility()" + MainActivity.favTitleLayout.getVisibility());
        // While MainActivity's favourites title layout is visible, the row reflects the saved
        // playlist at Favourites.selectedIndex rather than the live favoriteIds.
        if (MainActivity.favTitleLayout.getVisibility() == View.VISIBLE) {
            if (PlaybackState.loopCount == 1) {
                Log.e("Recycler Beach data Adapter", "if rl_fav_title visible and delete click");
                // selectedPositions is static, so clearing it here empties it for every adapter
                // instance, not just this page.
                selectedPositions.clear();

//        default image to show, not selected

                holder.natureImage.setVisibility(View.VISIBLE);
//        seek bar for sound volume
                holder.seekBarContainer.setVisibility(View.GONE);
//        default image to show, after selected from the default image
                holder.selectedImage.setVisibility(View.GONE);

                holder.natureImage.setImageResource(items.get(position).getVolume());
            } else {
                Log.e("Recycler Beach data Adapter", "if rl_fav_title visible");
                // The playlists are read from storage again on every bind.
                // Favourites.selectedIndex must index an existing playlist or get throws
                // IndexOutOfBoundsException.
                TinyDB tinyDb = new TinyDB(context);
                ArrayList<FavouritePlaylist> favouritePlaylists = new ArrayList<>();
                favouritePlaylists = tinyDb.getPlaylists(PlaybackState.favoritesKey);
                ArrayList<Integer> favoriteList = favouritePlaylists.get(Favourites.selectedIndex).getSongIds();
                Log.e("Recycler Beach data Adapter", "favlist" + favouritePlaylists.get(Favourites.selectedIndex).getSongIds().size());
                favouritePositions = new int[favouritePlaylists.get(Favourites.selectedIndex).getSongIds().size()];
                int j = 0;
                for (int i = 0; i < favouritePlaylists.get(Favourites.selectedIndex).getSongIds().size(); i++) {
                    favouritePositions[j++] = favouritePlaylists.get(Favourites.selectedIndex).getSongIds().get(i);
                    Log.e("Recycler Beach data Adapter", "fav_song_int_array" + favouritePositions[i]);
                }

                Log.e("Recycler Beach data Adapter", "selected_pages" + PlaybackState.selectedItems.toString() + "i" + position);
                Log.e("Recycler Beach data Adapter", "page_pos" + PlaybackState.currentPage);
                // A reused holder may show another row's selected look: start from the unselected one.
                holder.natureImage.setVisibility(View.VISIBLE);
                holder.seekBarContainer.setVisibility(View.GONE);
                holder.selectedImage.setVisibility(View.GONE);
                // The playlist match runs once per entry of selectedItems. If selectedItems is
                // empty, no row shows as selected even when its id is in the playlist.
                for (int k = 0; k < PlaybackState.selectedItems.size(); k++) {

                    Log.e("Recycler Beach data Adapter", "selected_pages======>" + String.valueOf(PlaybackState.selectedItems.get(k)));
                    Log.e("Recycler Beach data Adapter", "favlist in case 0" + favouritePlaylists.get(Favourites.selectedIndex).getSongIds());

                    for (int j2 = 0; j2 < favouritePlaylists.get(Favourites.selectedIndex).getSongIds().size(); j2++) {
                        // Stored song ids are offset by 13 from positions on this page, so id 13
                        // maps to position 0. Only the images are switched here; the seek bar
                        // container stays hidden.
                        if (position == favouritePositions[j2] - 13) {
                            // Keeping this holder out of the recycle pool stops its selected
                            // images from being reused for another position.
                            holder.setIsRecyclable(false);
                            Log.e("Recycler Beach data Adapter", "if condition iv_selected_nature_image " + position + "favlist" + String.valueOf(favouritePlaylists.get(Favourites.selectedIndex).getSongIds().get(j2)));
                            holder.natureImage.setVisibility(View.GONE);
                            holder.selectedImage.setVisibility(View.VISIBLE);
                            holder.selectedImage.setImageResource(items.get(position).getDuration());
                        } else {
                            Log.e("Recycler Beach data Adapter", "else");
                        }
                    }
                }
            }
        } else if (PlaybackState.selectedPosition == 1) {
            holder.setIsRecyclable(false);
            Log.e("Recycler Beach data Adapter", "mp3_add_clicked");
//        default image to show, not selected

            holder.natureImage.setVisibility(View.VISIBLE);
//        seek bar for sound volume
            holder.seekBarContainer.setVisibility(View.GONE);
//        default image to show, after selected from the default image
            holder.selectedImage.setVisibility(View.GONE);

            holder.natureImage.setImageResource(items.get(position).getVolume());
        } else if (PlaybackState.retryCount == 1) {
            Log.e("Recycler Beach data Adapter", "fav_list_icon_clicked" + PlaybackState.retryCount);


//        default image to show, not selected

            holder.natureImage.setVisibility(View.VISIBLE);
//        seek bar for sound volume

            holder.seekBarContainer.setVisibility(View.GONE);
//        default image to show, after selected from the default image
            holder.selectedImage.setVisibility(View.GONE);

            holder.natureImage.setImageResource(items.get(position).getVolume());
        } else if (PlaybackState.loopCount == 1) {
            holder.setIsRecyclable(false);
            Log.e("Recycler Beach data Adapter", "delete_click");
            selectedPositions.clear();

//        default image to show, not selected

            holder.natureImage.setVisibility(View.VISIBLE);
//        seek bar for sound volume
            holder.seekBarContainer.setVisibility(View.GONE);
//        default image to show, after selected from the default image
            holder.selectedImage.setVisibility(View.GONE);

            holder.natureImage.setImageResource(items.get(position).getVolume());
        } else {
            Log.e("===", "====" + PlaybackState.scrollOffset + " i " + position);
            Log.e("Recycler Beach data Adapter", "fav_button_clicked" + PlaybackState.scrollOffset);

            if (PlaybackState.scrollOffset == 1) {
                selectedPositions.clear();

                // Example: favoriteIds [2, 15, 15, 21, 22] gives selectedPositions [2, 8]. The ids
                // 2 and 22 fall outside 13 to 21, and the second 15 is already present.
                for (int i2 = 0; i2 < PlaybackState.favoriteIds.size(); i2++) {
                    Log.e("Recycler Beach data Adapter", "Share.audio_playing" + PlaybackState.favoriteIds);
                    Log.e("Recycler Beach data Adapter", "Share.audio_playing size" + PlaybackState.favoriteIds.size());
                    Log.e("Recycler Beach data Adapter", "Share.audio_playing" + PlaybackState.favoriteIds);

                    // Only ids 13 through 21 belong to this page, mapping to positions 0 through
                    // 8. The contains check keeps selectedPositions free of duplicates.
                    if (PlaybackState.favoriteIds.get(i2) >= 13 && PlaybackState.favoriteIds.get(i2) <= 21 &&
                            !selectedPositions.contains(PlaybackState.favoriteIds.get(i2) - 13)) {
                        selectedPositions.add(PlaybackState.favoriteIds.get(i2) - 13);
                        Log.e("Recycler Beach data Adapter", "audio_playing selected_recycler_views" + selectedPositions);
                    }
                }
                // Each pass applies the same choice to this one position. The outcome depends only
                // on whether position is in selectedPositions, and a selected row also shows its
                // seek bar.
                for (int i2 = 0; i2 < items.size(); i2++) {
                    if (!selectedPositions.contains(position)) {
                        Log.e("Recycler Beach data Adapter", "else block not same i " + position);


//        default image to show, not selected

                        holder.natureImage.setVisibility(View.VISIBLE);

//        seek bar for sound volume
                        holder.seekBarContainer.setVisibility(View.GONE);
//        default image to show, after selected from the default image
                        holder.selectedImage.setVisibility(View.GONE);

                        holder.natureImage.setImageResource(items.get(position).getVolume());
                    } else {
                        holder.natureImage.setVisibility(View.GONE);
                        holder.seekBarContainer.setVisibility(View.VISIBLE);
                        holder.selectedImage.setVisibility(View.VISIBLE);

                        holder.selectedImage.setImageResource(items.get(position).getDuration());

                    }
                }
                Log.e("Recycler Beach data Adapter", "page_pos" + PlaybackState.currentPage + "  selected_page_pos" + PlaybackState.customSoundPage);

                // On the custom sound page, the row at noSelection is drawn selected with its seek
                // bar even when its id is not in favoriteIds.
                if (PlaybackState.currentPage == PlaybackState.customSoundPage) {
                    Log.e("Recycler Beach data Adapter", "i " + position + " custom_selected_pos" + PlaybackState.noSelection);

                    if (position == PlaybackState.noSelection) {
                        Log.e("Recycler Beach data Adapter", "custom_selected_pos");
                        holder.natureImage.setVisibility(View.GONE);
                        holder.seekBarContainer.setVisibility(View.VISIBLE);
                        holder.selectedImage.setVisibility(View.VISIBLE);

                        holder.selectedImage.setImageResource(items.get(position).getDuration());

                    }
                }
            } else {
                Log.e("Recycler Beach data Adapter=====>", "else block");
                Log.e("Recycler Beach data Adapter", "Share.audio_playing size" + PlaybackState.favoriteIds.size());
                // Builds selectedPositions the same way as the scrollOffset 1 case: ids 13 to 21,
                // minus 13, without duplicates.
                selectedPositions.clear();
                for (int i2 = 0; i2 < PlaybackState.favoriteIds.size(); i2++) {
                    Log.e("Recycler Beach data Adapter", "Share.audio_playing" + PlaybackState.favoriteIds);
                    Log.e("Recycler Beach data Adapter", "Share.audio_playing size" + PlaybackState.favoriteIds.size());
                    Log.e("Recycler Beach data Adapter", "Share.audio_playing" + PlaybackState.favoriteIds);

                    if (PlaybackState.favoriteIds.get(i2) >= 13 && PlaybackState.favoriteIds.get(i2) <= 21 &&
                            !selectedPositions.contains(PlaybackState.favoriteIds.get(i2) - 13)) {
                        selectedPositions.add(PlaybackState.favoriteIds.get(i2) - 13);
                        Log.e("Recycler Beach data Adapter", "audio_playing selected_recycler_views" + selectedPositions);

                    }
                }
                for (int i2 = 0; i2 < items.size(); i2++) {
                    if (!selectedPositions.contains(position)) {
                        Log.e("Recycler Beach data Adapter", "else block not same i " + position);


//        default image to show, not selected

                        holder.natureImage.setVisibility(View.VISIBLE);

//        seek bar for sound volume
                        holder.seekBarContainer.setVisibility(View.GONE);
//        default image to show, after selected from the default image
                        holder.selectedImage.setVisibility(View.GONE);

                        holder.natureImage.setImageResource(items.get(position).getVolume());
                    } else {
                        holder.natureImage.setVisibility(View.GONE);
                        holder.seekBarContainer.setVisibility(View.VISIBLE);
                        holder.selectedImage.setVisibility(View.VISIBLE);

                        holder.selectedImage.setImageResource(items.get(position).getDuration());

                    }
                }
                Log.e("Recycler Beach data Adapter", "page_pos" + PlaybackState.currentPage + "  selected_page_pos" + PlaybackState.customSoundPage);

                // The same custom row override as above applies when scrollOffset is not 1.
                if (PlaybackState.currentPage == PlaybackState.customSoundPage) {
                    Log.e("Recycler Beach data Adapter", "i " + position + " custom_selected_pos" + PlaybackState.noSelection);

                    if (position == PlaybackState.noSelection) {
                        Log.e("Recycler Beach data Adapter", "custom_selected_pos");
                        holder.natureImage.setVisibility(View.GONE);
                        holder.seekBarContainer.setVisibility(View.VISIBLE);
                        holder.selectedImage.setVisibility(View.VISIBLE);

                        holder.selectedImage.setImageResource(items.get(position).getDuration());

                    }
                }
            }
        }

        // Clicks are ignored while favouriteClicked is nonzero. Each page value of currentPage
        // reserves three positions. Those positions are shown as selected through the isPaused
        // flag instead of the count in selectItem, and isPaused allows only one of them until it
        // is cleared. Page values outside 0 to 4 change nothing, but the click listener is still
        // told.
        holder.natureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While favouriteClicked is nonzero, a tap on the plain image does nothing at all,
                // and the item click listener is not called either.
                if (PlaybackState.favouriteClicked == 0){
                    switch (PlaybackState.currentPage){
                        case 0:
                            if (position == 13 || position == 14 || position == 15){
                                // The reserved row is shown as selected only if mediaPlaying is
                                // not 1 and neither isPaused nor isFavorite is set. Otherwise the
                                // tap leaves the row unchanged, but onItemClick still runs below.
                                if(PlaybackState.mediaPlaying != 1 && !PlaybackState.isPaused && !PlaybackState.isFavorite){
                                    PlaybackState.isPaused = true;
                                    holder.seekBarContainer.setVisibility(View.VISIBLE);
                                    holder.natureImage.setVisibility(View.GONE);
                                    holder.selectedImage.setVisibility(View.VISIBLE);
                                    holder.selectedImage.setImageResource(items.get(position).getDuration());
                                }
                            }
                            else {
                                // Any other position goes through selectItem, which counts it
                                // toward the limit of ten.
                                selectItem(holder,position);
                            }
                            break;
                        case 1:
                            if (position == 9 || position == 10 || position == 11){
                                if(PlaybackState.mediaPlaying != 1 && !PlaybackState.isPaused && !PlaybackState.isFavorite){
                                    PlaybackState.isPaused = true;
                                    holder.seekBarContainer.setVisibility(View.VISIBLE);
                                    holder.natureImage.setVisibility(View.GONE);
                                    holder.selectedImage.setVisibility(View.VISIBLE);
                                    holder.selectedImage.setImageResource(items.get(position).getDuration());
                                }
                            }
                            else {
                                selectItem(holder,position);
                            }
                            break;
                        case 2:
                            if (position == 13 || position == 14 || position == 15){
                                if(PlaybackState.mediaPlaying != 1 && !PlaybackState.isPaused && !PlaybackState.isFavorite){
                                    PlaybackState.isPaused = true;
                                    holder.seekBarContainer.setVisibility(View.VISIBLE);
                                    holder.natureImage.setVisibility(View.GONE);
                                    holder.selectedImage.setVisibility(View.VISIBLE);
                                    holder.selectedImage.setImageResource(items.get(position).getDuration());
                                }
                            }
                            else {
                                selectItem(holder,position);
                            }
                            break;
                        case 3:
                            if (position == 8 || position == 9 || position == 10){
                                if(PlaybackState.mediaPlaying != 1 && !PlaybackState.isPaused && !PlaybackState.isFavorite){
                                    PlaybackState.isPaused = true;
                                    holder.seekBarContainer.setVisibility(View.VISIBLE);
                                    holder.natureImage.setVisibility(View.GONE);
                                    holder.selectedImage.setVisibility(View.VISIBLE);
                                    holder.selectedImage.setImageResource(items.get(position).getDuration());
                                }
                            }
                            else {
                                selectItem(holder,position);
                            }
                            break;
                        case 4:
                            if (position == 12 || position == 13 || position == 14){
                                // The isPaused test is nested here rather than joined with the
                                // other tests, with the same effect as the other pages.
                                if(PlaybackState.mediaPlaying != 1 && !PlaybackState.isFavorite){
                                    if (!PlaybackState.isPaused){
                                        PlaybackState.isPaused = true;
                                        holder.seekBarContainer.setVisibility(View.VISIBLE);
                                        holder.natureImage.setVisibility(View.GONE);
                                        holder.selectedImage.setVisibility(View.VISIBLE);
                                        holder.selectedImage.setImageResource(items.get(position).getDuration());
                                    }
                                }
                            }
                            else {
                                selectItem(holder,position);
                            }
                            break;
                        default:
                    }

                    // The listener sets noSelection to a tapped custom row, whose holder the volume
                    // keys then step.
                    clickListener.onItemClick(v, position);
                    // The check comes after onItemClick so that it sees any noSelection value the
                    // listener has just set.
                    if (position == PlaybackState.noSelection) currentHolder = holder;
                }
            }
        });

        // Deselects the row, lowering selectedSoundCount. For the
        // custom rows of the page in currentPage, which the tap above selects without
        // selectItem, isFavorite is cleared instead of lowering the count.
        holder.selectedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlaybackState.favouriteClicked == 0){
                    // The plain image is reset before the teardown checks, so it is ready when it
                    // is made visible again below.
                    holder.natureImage.setImageResource(items.get(position).getVolume());

                    Log.e("Share.select_count for 10 max value in main else condition ", "before" + PlaybackState.selectedSoundCount);
                    Log.e("Recycler beach data Adapter", "Share.media_playing" + PlaybackState.mediaPlaying);
                    // The teardown below fires on the last deselection. With mediaPlaying 0 that is
                    // when the count is still 1 before the decrement further down; otherwise it is
                    // when the count is already 0.
                    if (PlaybackState.mediaPlaying == 0) {
                        // Example with mediaPlaying 0: count 1 triggers the teardown here, then
                        // the decrement below takes it to 0 and hides the play and pause buttons.
                        // With count 2, nothing is torn down and the count drops to 1.
                        if (PlaybackState.selectedSoundCount == 1) {

                            PlaybackState.favoriteIds.clear();
                            MainActivity.addFavButton.setVisibility(View.GONE);
                            MainActivity.timerButton.setVisibility(View.GONE);
                            MainActivity.countdownView.setVisibility(View.GONE);
                            // The countdown is cancelled and its remaining time zeroed only when
                            // activeLayer is 1. MainActivity.countDownTimer must be non-null in
                            // that case.
                            if(PlaybackState.activeLayer == 1){
                                MainActivity.countDownTimer.cancel();
                                MainActivity.remainingDuration = 0;
                            }
                            MainActivity.deleteButton.setVisibility(View.GONE);
                            // The notification is cancelled and the service stopped only on API
                            // level 21 and up. On older versions this teardown leaves
                            // MediaPlayerService running.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                MediaPlayerService.notificationManager.cancel(0);
                                Intent intent = new Intent(context, MediaPlayerService.class);
                                context.stopService(intent);
                            }
                            Log.e("in selected image click if condition", "play pause visibility gone");

//        seek bar for sound volume
                            holder.seekBarContainer.setVisibility(View.GONE);


                        }

                    } else {
                        if (PlaybackState.selectedSoundCount == 0) {
                            PlaybackState.favoriteIds.clear();
                            MainActivity.addFavButton.setVisibility(View.GONE);
                            MainActivity.timerButton.setVisibility(View.GONE);
                            MainActivity.countdownView.setVisibility(View.GONE);
                            if(PlaybackState.activeLayer == 1){
                                MainActivity.countDownTimer.cancel();
                                MainActivity.remainingDuration = 0;
                            }
                            MainActivity.deleteButton.setVisibility(View.GONE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                MediaPlayerService.notificationManager.cancel(0);
                                Intent intent = new Intent(context, MediaPlayerService.class);
                                context.stopService(intent);
                            }
                            MainActivity.playButton.setVisibility(View.GONE);
                            MainActivity.pauseButton.setVisibility(View.GONE);
                            MainActivity.addFavButton.setVisibility(View.GONE);
                            Log.e("in selected image click else condition", "play pause visibility gone");
//        seek bar for sound volume
                            holder.seekBarContainer.setVisibility(View.GONE);

                        }
                    }

                    // Both outcomes of this test hide the seek bar and adjust state the same way.
                    // The log line is the only difference.
                    if (PlaybackState.selectedSoundCount < 10) {
                        holder.seekBarContainer.setVisibility(View.GONE);

                        // When RainAdapter.isCustomRow returns true, only isFavorite is cleared
                        // and the count stays the same. Otherwise a count of 3 becomes 2.
                        if (RainAdapter.isCustomRow(position)) {
                            PlaybackState.isFavorite = false;
                        } else {
                            PlaybackState.selectedSoundCount--;
                        }
                    } else {
                        holder.seekBarContainer.setVisibility(View.GONE);

                        if (RainAdapter.isCustomRow(position)) {
                            PlaybackState.isFavorite = false;
                        } else {
                            PlaybackState.selectedSoundCount--;
                        }
                        Log.e("Share.select_count for 10 max value in main else condition", "" + PlaybackState.selectedSoundCount);
                    }
//        default image to show, not selected
                    holder.natureImage.setVisibility(View.VISIBLE);
//        default image to show, after selected from the default image
                    holder.selectedImage.setVisibility(View.GONE);

                    // This test uses the count after the decrement, so the last counted
                    // deselection hides play, pause and add-favourite.
                    if (PlaybackState.selectedSoundCount == 0) {
                        Log.e("", "play pause visibility gone");
                        MainActivity.pauseButton.setVisibility(View.GONE);
                        MainActivity.playButton.setVisibility(View.GONE);
                        MainActivity.addFavButton.setVisibility(View.GONE);
                        Log.e("======", "play pause visibility gone");

                    }

                    // The listener is told only after the counts and views are updated, so it sees
                    // the deselected state.
                    clickListener.onItemClick(v, position);
                }

            }
        });

        // Title taps skip the favouriteClicked check, so they reach the listener even while image
        // taps are ignored.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });

        // Returning false lets the SeekBar run its own touch handling after being enabled, so
        // dragging still moves it.
        holder.seekBar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Ensure seek bar is enabled
                holder.seekBar.setEnabled(true);
                return false;
            }
        });

        holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // For positions 9 to 11, progress is written directly as the music stream volume
                // index with no flags, so no system volume UI appears. For example, progress 7
                // sets index 7. These rows never reach seekListener.
                if (position == 9 || position == 10 || position == 11) {
                    volume = progress;
                    MainActivity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    Log.e("Recycler Beach Data Adapter", "custom sound voice change volume i" + progress);
                    Log.e("Recycler Beach Data Adapter", "custom sound voice change volume" + progress);
                } else {
                    Log.e("Recycler Beach Data Adapter", "sound voice change");
                    // Every other row reports its own position and progress to the listener. This
                    // includes changes made by code, such as through changeVolume.
                    seekListener.onSeekChanged(seekBar, position, progress);
                    volume = progress;
                }

            }
        });

    }

    /**
     * Selects a row only while fewer than ten are counted. Example: count 9 becomes 10 and the row
     * shows its seek bar and selected image. At count 10 only a toast appears, and the caller
     * still calls onItemClick.
     */
    public void selectItem(RowViewHolder holder, int position) {
        if (PlaybackState.selectedSoundCount < 10) {
            PlaybackState.selectedSoundCount++;
            Log.e("Share.select_count for 10 max value in else condition", "" + PlaybackState.selectedSoundCount);
            //        seek bar for sound volume
            holder.seekBarContainer.setVisibility(View.VISIBLE);
            //        default image to show, not selected
            holder.natureImage.setVisibility(View.GONE);
            //        default image to show, after selected from the default image
            holder.selectedImage.setVisibility(View.VISIBLE);


            holder.selectedImage.setImageResource(items.get(position).getDuration());
        } else {
            Toast.makeText(context, "Max Length Exceed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        Log.e("Recycler Beach data Adapter", "android.size()" + items.size());
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Always returns the default type, so all rows share one holder type and one layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast works because onCreateViewHolder only ever returns RowViewHolder instances.
        bindRow((RowViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRowViewHolder(parent, viewType);
    }

    /**
     * Receives the tapped view and its bound position from image and title taps.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int pos);
    }

    /**
     * Receives seek bar changes from rows outside positions 9 to 11, with the row's position and
     * the new progress.
     */
    public interface SeekChangeListener {
        void onSeekChanged(View v, int pos, int progress);
    }

    /**
     * Looks up each row's views once, when the holder is created. bindRow then only changes their
     * content, visibility and listeners.
     */
    public class RowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView title;
        private ImageView natureImage;
        private ImageView selectedImage;
        private com.dalvanix.sounds.sleep.relax.music.nature.listener.ItemClickListener itemClickHandler;
        /**
         * These two fields are package-private so that the static changeVolume can reach the seek
         * bar through currentHolder.
         */
        RelativeLayout seekBarContainer;
        SeekBar seekBar;

        public RowViewHolder(View v) {
            super(v);
            seekBarContainer = v.findViewById(R.id.rl_seekbar);
            seekBar = v.findViewById(R.id.sb1);
            title = v.findViewById(R.id.tv_nature_type);
            natureImage = v.findViewById(R.id.iv_nature_image);
            selectedImage = v.findViewById(R.id.iv_selected_nature_image);

        }

        @Override
        public void onClick(View view) {
            itemClickHandler.onItemClick(view, getPosition());
        }
    }
}
