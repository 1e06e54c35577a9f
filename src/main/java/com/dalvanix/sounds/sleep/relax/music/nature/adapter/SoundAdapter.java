/*
 * Shows a list of sound rows in a RecyclerView and keeps each row's look, its volume bar and the
 * app-wide playback flags in step with taps. Every bind reads static state in PlaybackState and
 * MainActivity (favourites view, reset counter, favourite ids, current page) to choose between a
 * plain image and a selected image with a volume bar. Taps on the plain image select a row,
 * counting up to ten through selectItem. Taps on the selected image deselect it, and may hide the
 * main controls and stop MediaPlayerService. Both kinds of tap then report to the
 * ItemClickListener. Volume bar moves go to the system music stream for rows 8 to 10 and to the
 * ProgressListener for all other rows, and the static stepVolume nudges the bar of the stored
 * currentHolder.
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
import com.dalvanix.sounds.sleep.relax.music.nature.model.SoundGroup;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.PlaybackState;
import com.dalvanix.sounds.sleep.relax.music.nature.service.MediaPlayerService;

import java.util.ArrayList;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder must cast each holder to
 * SoundViewHolder; createHolder is the only source of holders, so the cast holds.
 */
public class SoundAdapter extends RecyclerView.Adapter {

    /**
     * Static, so one holder is shared by every SoundAdapter instance and outlives any one of them.
     * bindRow and the plain-image tap write it, and stepVolume reads it. The holder may have been
     * rebound to another row since it was stored, which is why stepVolume compares its adapter
     * position with noSelection before touching it.
     */
    static SoundViewHolder currentHolder;
    /**
     * Indexed directly by row position: getLabel gives the title, getVolume the plain image's
     * resource and getDuration the selected image's resource.
     */
    private ArrayList<SoundGroup> items;
    private ItemClickListener clickListener;
    /**
     * Used to open TinyDB, to show the limit Toast and to stop MediaPlayerService.
     */
    private Context context;
    /**
     * Holds the last progress forwarded to progressListener, that is, for rows other than 8 to 10.
     */
    int lastProgress;
    /**
     * Row positions worked out from favourite ids by subtracting 35. bindRow clears it when
     * loopCount is 1 and rebuilds it on main-list binds, so its contents follow the last row
     * bound.
     */
    static public ArrayList<Integer> selectedIndices = new ArrayList<>();
    private ProgressListener progressListener;
    int selectedCount=0;
    int lastPosition=0;
    private boolean isLocked = false;


    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show up on the next bind.
     */
    public SoundAdapter(Context context, ArrayList<SoundGroup> items, ItemClickListener clickListener,ProgressListener progressListener) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
        this.progressListener = progressListener;

    }

    /**
     * Nudges the volume of the selected custom row (noSelection) by one step, once that row's
     * holder is known; else it does nothing. isVolumeDown chooses the direction: down when set,
     * up otherwise.
     */
    public static void stepVolume() {
        Log.e("Recycler Countryside data Adapter", "Inside changeVolumeInUrbanAdapter");
        // Returns early both when no holder has been stored yet and when the stored holder now
        // shows a row other than noSelection.
        if (currentHolder == null || currentHolder.getAdapterPosition() != PlaybackState.noSelection) return;
        int v = currentHolder.volumeSeekBar.getProgress();
        // Only selected rows 8, 9 and 10 are stepped; any other row is left as it is.
        // SeekBar.setProgress clamps to the bar's range, so a bar at 0 stays at 0 when stepping
        // down. For example, progress 5 with isVolumeDown set becomes 4. If the bind attached its
        // listener, that listener then sets the music stream to 4.
        if (PlaybackState.noSelection == 8 || PlaybackState.noSelection == 9 || PlaybackState.noSelection == 10) {
            if (PlaybackState.isVolumeDown) {
                currentHolder.volumeSeekBar.setProgress(v - 1);
            } else {
                currentHolder.volumeSeekBar.setProgress(v + 1);
            }

            Log.e("changeVolumeInUrbanAdapter", "v " + v);
        }


        }

    /**
     * Inflates row_layout1 for every viewType, since getItemViewType only ever yields the default
     * type.
     */
    public SoundViewHolder createHolder(ViewGroup parent, int viewType) {
        View backView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout1, parent, false);
        Log.e("Recycler Urban  Data Adapter", "onCreateViewHolder" + viewType);
        return new SoundViewHolder(backView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe only because onCreateViewHolder always returns a SoundViewHolder.
        bindRow((SoundViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates so the typed createHolder can also be called directly with a SoundViewHolder
        // result.
        return createHolder(parent, viewType);
    }

    /**
     * Overwritten in the favourites branch of bindRow with the selected playlist's song ids as
     * ints. A local list of the same name inside that branch shadows it.
     */
    int[] favSongs;

    /**
     * Sets the volume bar and title first. It then picks one of four looks: favourites view after
     * a reset, favourites view matched against the playlist, main list after a reset, or main list
     * matched against favoriteIds. Click and seek listeners are attached last. Every listener
     * captures position as final, so a tap reports the position the row had at bind time.
     */
    public void bindRow(final SoundViewHolder holder, final int position) {
        // Row positions are offset by 35 into the shared volume list, as the seek bar stores them,
        // and each stored level is a float scaled by 10 into seek bar progress. For example, row 2
        // reads index 37, and a level of 0.7 becomes progress 7.
        float v = PlaybackState.volumeLevels.get(position + 35);
        // The cast truncates, so a level of 0.75 gives 7.5 and then progress 7, not 8.
        int progress = (int) (v * 10);
        // The progress is set before this bind attaches its own listener further down. The
        // listener a recycled holder kept from its previous row is taken off first.
        holder.volumeSeekBar.setOnSeekBarChangeListener(null);
        // With no listener attached, this setProgress reaches neither AudioManager nor
        // progressListener, so binding a row never changes the playback volume.
        holder.volumeSeekBar.setProgress(progress);
        // The static holder points at the row shown as the selected custom row, for stepVolume.
        if (position == PlaybackState.noSelection && PlaybackState.currentPage == PlaybackState.customSoundPage) currentHolder = holder;
        Log.e("RecyclerUrbanDataAdapter", "called" + position);
        // Title and plain image are set on every bind, so each branch below only has to choose
        // visibility and the selected image.
        holder.titleText.setText(items.get(position).getLabel());
        Log.e("Recycler Urban  Data Adapter", "notification" + PlaybackState.recyclerViewTag);
        Log.e("Recycler Urban  Data Adapter", "rl_fav_title.getVisibility()" + MainActivity.favTitleLayout.getVisibility());
        holder.natureImage.setImageResource(items.get(position).getVolume());
        // The visibility of a static MainActivity view decides between the favourites playlist
        // view and the main list, so that view must exist before any row is bound.
        if (MainActivity.favTitleLayout.getVisibility() == View.VISIBLE) {
            // A loopCount of 1 resets the favourites view: the shared selectedIndices is emptied
            // and the row is shown unselected, whatever the playlist holds.
            if (PlaybackState.loopCount == 1) {
                selectedIndices.clear();
                holder.natureImage.setVisibility(View.VISIBLE);
                holder.selectedImage.setVisibility(View.GONE);
                holder.seekbarContainer.setVisibility(View.GONE);
                holder.natureImage.setImageResource(items.get(position).getVolume());

            } else {
                // The stored playlists are read from TinyDB again each time a row in this view is
                // bound. Favourites.selectedIndex must be a valid index into that list, or get
                // throws IndexOutOfBoundsException.
                com.dalvanix.sounds.sleep.relax.music.nature.playback.TinyDB tinyDB = new com.dalvanix.sounds.sleep.relax.music.nature.playback.TinyDB(context);
                ArrayList<String> listString = new ArrayList<>();
                ArrayList<com.dalvanix.sounds.sleep.relax.music.nature.model.FavouritePlaylist> favList = tinyDB.getPlaylists(PlaybackState.favoritesKey);
                ArrayList<Integer> favSongs = favList.get(Favourites.selectedIndex).getSongIds();
                Log.e("Recycler Urban  Data Adapter", "favlist" + favList.get(Favourites.selectedIndex).getSongIds().size());

                // The array is sized to the selected playlist's song count, and each Integer id is
                // unboxed into it.
                int[] fav_song_int_array = new int[favList.get(Favourites.selectedIndex).getSongIds().size()];
                this.favSongs = fav_song_int_array;
                for (int j = 0; j < favList.get(Favourites.selectedIndex).getSongIds().size(); j++) {
                    fav_song_int_array[j] = favList.get(Favourites.selectedIndex).getSongIds().get(j).intValue();
                    Log.e("Recycler Urban  Data Adapter", "fav_song_int_array" + fav_song_int_array[j]);
                }


                Log.e("Recycler Urban  Data Adapter", "selected_pages" + PlaybackState.selectedItems.toString() + "i" + position);
                Log.e("Recycler Urban  Data Adapter", "page_pos" + PlaybackState.currentPage);
                // A recycled holder may show another row's selected look: start from the unselected one.
                holder.natureImage.setVisibility(View.VISIBLE);
                holder.selectedImage.setVisibility(View.GONE);
                holder.seekbarContainer.setVisibility(View.GONE);
                // The selectedItems entry is only logged, so each pass repeats the same inner
                // match. When selectedItems is empty, the row keeps the unselected look set just
                // above.
                for (int k = 0; k < PlaybackState.selectedItems.size(); k++) {
                    Log.e("Recycler Urban  Data Adapter", "selected_pages======>" + String.valueOf(PlaybackState.selectedItems.get(k)));
                    Log.e("Recycler Urban  Data Adapter", "favlist in case 0" + favList.get(Favourites.selectedIndex).getSongIds());

                    for (int j = 0; j < favList.get(Favourites.selectedIndex).getSongIds().size(); j++) {

                        Log.e("Recycler Urban  Data Adapter", "fav_song_int_array" + ((fav_song_int_array[j]) - 22) + " i " + position);
                        // Song ids use the same offset of 35 as volumeLevels, so id 37 marks row 2
                        // as a playlist member.
                        if (position == ((fav_song_int_array[j]) - 35)) {
                            // A matched holder is kept out of RecyclerView's recycle pool, so its
                            // selected look is not handed to another row.
                            holder.setIsRecyclable(false);
                            Log.e("Recycler Urban  Data Adapter", "if condition iv_selected_nature_image " + position + "favlist" + String.valueOf(favList.get(Favourites.selectedIndex).getSongIds().get(j)));
                            holder.natureImage.setVisibility(View.GONE);
                            holder.selectedImage.setVisibility(View.VISIBLE);
                            holder.selectedImage.setImageResource(items.get(position).getDuration());

                        } else {
                            Log.e("Recycler Urban  Data Adapter", "else");
                            // This branch only resets the plain image's resource, not visibility.
                            // A later id that does not match therefore leaves an earlier match
                            // selected: with ids 36 and 40, row 1 matches on 36 and stays selected
                            // after 40.
                            holder.natureImage.setImageResource(items.get(position).getVolume());

                        }
                    }
                }
            }
        } else {
            // Main-list reset: like the favourites reset, it empties selectedIndices and shows the
            // row unselected, and it also keeps this holder from being recycled.
            if (PlaybackState.loopCount == 1) {
                holder.setIsRecyclable(false);
                selectedIndices.clear();
                Log.e("Recycler Urban  Data Adapter", "delete_click");
                holder.natureImage.setVisibility(View.VISIBLE);
                holder.selectedImage.setVisibility(View.GONE);
                holder.seekbarContainer.setVisibility(View.GONE);
                holder.natureImage.setImageResource(items.get(position).getVolume());
            } else {
                // A selectedPosition of 1 shows the row unselected but, unlike the reset above,
                // leaves selectedIndices as it was.
                if (PlaybackState.selectedPosition == 1) {

                    holder.natureImage.setVisibility(View.VISIBLE);
                    holder.selectedImage.setVisibility(View.GONE);
                    holder.seekbarContainer.setVisibility(View.GONE);
                    holder.natureImage.setImageResource(items.get(position).getVolume());

                } else {
                    Log.e("Recycler Urban  Data Adapter", "fav_button_clicked" + PlaybackState.scrollOffset);
                    // Both branches rebuild selectedIndices from favoriteIds the same way and then
                    // show the row selected only if its position is in that list.
                    if (PlaybackState.scrollOffset == 1) {
                        selectedIndices.clear();
                        for(int k=0;k< PlaybackState.favoriteIds.size();k++){
                            Log.e("Recycler Urban  Data Adapter", "Share.audio_playing" + String.valueOf(PlaybackState.favoriteIds.get(k)));

                            // Only ids 35 to 42 belong to this list, which is rows 0 to 7. The
                            // contains check keeps selectedIndices free of duplicates.
                            if(PlaybackState.favoriteIds.get(k)>=35 && PlaybackState.favoriteIds.get(k)<=42 && (!selectedIndices.contains(PlaybackState.favoriteIds.get(k)-35))){
                                // selectedIndices is static, so it is shared by every SoundAdapter
                                // instance.
                                selectedIndices.add(PlaybackState.favoriteIds.get(k)-35);
                                Log.e("Recycler Urban  Data Adapter", "selected_recycler_views" + String.valueOf(PlaybackState.favoriteIds.get(k)-35));

                            }

                        }
                        // The body never uses i, so it applies the same look items.size() times;
                        // the result is one test of position in selectedIndices. For example,
                        // favoriteIds 35, 38 and 50 give selectedIndices 0 and 3, so row 3 is
                        // shown selected and row 1 is not, and 50 is out of range.
                        for (int i = 0; i < items.size(); i++) {
                            if (!selectedIndices.contains(position)) {
                                Log.e("Recycler Urban  Data Adapter", "else block not same i " + position);
                                holder.natureImage.setVisibility(View.VISIBLE);
                                holder.selectedImage.setVisibility(View.GONE);
                                holder.seekbarContainer.setVisibility(View.GONE);
                                holder.natureImage.setImageResource(items.get(position).getVolume());

                            } else {
                                Log.e("Recycler Urban  Data Adapter", "same i " + position);
                                holder.natureImage.setVisibility(View.GONE);
                                holder.seekbarContainer.setVisibility(View.VISIBLE);
                                holder.selectedImage.setVisibility(View.VISIBLE);
                                holder.selectedImage.setImageResource(items.get(position).getDuration());

                            }
                        }
                    }
                    else{
                        Log.e("Recycler Urban  Data Adapter", "else block");
                        selectedIndices.clear();
                        for(int k=0;k< PlaybackState.favoriteIds.size();k++){
                            Log.e("Recycler data Adapter", "Share.audio_playing" +PlaybackState.favoriteIds);
                            Log.e("Recycler data Adapter", "Share.audio_playing size" +PlaybackState.favoriteIds.size());

                            Log.e("Recycler data Adapter", "Share.audio_playing" + PlaybackState.favoriteIds);
                            if(PlaybackState.favoriteIds.get(k)>=35 && PlaybackState.favoriteIds.get(k)<=42 && (!selectedIndices.contains(PlaybackState.favoriteIds.get(k)-35) && (!selectedIndices.contains(PlaybackState.favoriteIds.get(k)-35)))){
                                selectedIndices.add(PlaybackState.favoriteIds.get(k)-35);
                                Log.e("Recycler Forest data Adapter", "audio_playing selected_recycler_views" + selectedIndices);

                            }
                            Log.e("Recycler Forest data Adapter", "selected_recycler_views" + selectedIndices+  " i " + position);

                        }
                        // As in the other branch, repeating the body over items.size() gives the
                        // same look as a single test.
                        for (int i = 0; i < items.size(); i++) {
                            if (!selectedIndices.contains(position)) {
                                Log.e("Recycler data Adapter", "else block not same i " + position);
                                holder.natureImage.setVisibility(View.VISIBLE);
                                holder.selectedImage.setVisibility(View.GONE);
                                holder.seekbarContainer.setVisibility(View.GONE);
                                holder.natureImage.setImageResource(items.get(position).getVolume());
                            } else {
                                Log.e("Recycler data Adapter", "same i " + position);
                                holder.natureImage.setVisibility(View.GONE);
                                holder.seekbarContainer.setVisibility(View.VISIBLE);
                                holder.selectedImage.setVisibility(View.VISIBLE);
                                holder.selectedImage.setImageResource(items.get(position).getDuration());

                            }
                        }
                    }

                    Log.e("Recycler Beach data Adapter", "page_pos" + PlaybackState.currentPage + "  selected_page_pos" + PlaybackState.customSoundPage);
                    // When the loaded page matches customSoundPage, the row at noSelection is
                    // forced into the selected look. This overrides whatever the favourite
                    // matching above decided for it.
                    if (PlaybackState.currentPage == PlaybackState.customSoundPage) {
                        Log.e("Recycler Beach data Adapter", "i " +position+ " custom_selected_pos" + PlaybackState.noSelection);

                        if (position == PlaybackState.noSelection) {
                            Log.e("Recycler Beach data Adapter", "custom_selected_pos");
                            holder.natureImage.setVisibility(View.GONE);
                            holder.seekbarContainer.setVisibility(View.VISIBLE);
                            holder.selectedImage.setVisibility(View.VISIBLE);
                            holder.selectedImage.setImageResource(items.get(position).getDuration());
                        }
                    }
                }
            }
        }

        // A new listener replaces the old one on each bind, so a recycled holder never reports the
        // position of its previous row.
        holder.natureImage.setOnClickListener((new View.OnClickListener() {

                                                   @Override
                                                   public void onClick(View view) {
                                                       // Every tap is ignored while favouriteClicked is
                                                       // non-zero, and clickListener is not notified
                                                       // either.
                                                       if(PlaybackState.favouriteClicked==0) {
                                                           // On each page, three positions are handled without
                                                           // selectItem: 13 to 15 on pages 0 and 2, 9 to 11 on
                                                           // page 1, 8 to 10 on page 3 and 12 to 14 on page 4.
                                                           // A currentPage outside 0 to 4 matches no case and
                                                           // goes straight to clickListener.
                                                           switch (PlaybackState.currentPage) {
                                                               case 0:
                                                                   if (position == 13 || position == 14 || position == 15) {

                                                                       // These rows are shown selected only when
                                                                       // mediaPlaying is not 1 and neither isPaused nor
                                                                       // isFavorite is set. Setting isPaused means a second
                                                                       // such tap, on any page, changes nothing until
                                                                       // isPaused is false again. selectedSoundCount is not
                                                                       // touched for these rows.
                                                                       if(PlaybackState.mediaPlaying!=1) {
                                                                           if (!PlaybackState.isPaused && !PlaybackState.isFavorite) {
                                                                               PlaybackState.isPaused = true;
                                                                               holder.seekbarContainer.setVisibility(View.VISIBLE);
                                                                               holder.natureImage.setVisibility(View.GONE);
                                                                               holder.selectedImage.setVisibility(View.VISIBLE);
                                                                               holder.selectedImage.setImageResource(items.get(position).getDuration());
                                                                           }
                                                                       }
                                                                   } else {
                                                                           // Ordinary rows go through selectItem, which counts
                                                                           // them against the limit of ten.
                                                                           selectItem(holder, position);

                                                                   }
                                                                   break;
                                                               case 1:
                                                                   // Page 1 uses positions 9 to 11 with the same
                                                                   // guarded handling as page 0.
                                                                   if (position == 9 || position == 10 || position == 11) {
                                                                       if(PlaybackState.mediaPlaying!=1) {
                                                                           if (!PlaybackState.isPaused && !PlaybackState.isFavorite) {
                                                                               PlaybackState.isPaused = true;
                                                                               holder.seekbarContainer.setVisibility(View.VISIBLE);
                                                                               holder.natureImage.setVisibility(View.GONE);
                                                                               holder.selectedImage.setVisibility(View.VISIBLE);
                                                                               holder.selectedImage.setImageResource(items.get(position).getDuration());
                                                                           }
                                                                       }
                                                                   } else {
                                                                           selectItem(holder, position);

                                                                   }
                                                                   break;
                                                               case 2:
                                                                   // Page 2 uses the same positions as page 0.
                                                                   if (position == 13 || position == 14 || position == 15) {
                                                                       if(PlaybackState.mediaPlaying!=1) {
                                                                           if (!PlaybackState.isPaused && !PlaybackState.isFavorite) {
                                                                               PlaybackState.isPaused = true;
                                                                               holder.seekbarContainer.setVisibility(View.VISIBLE);
                                                                               holder.natureImage.setVisibility(View.GONE);
                                                                               holder.selectedImage.setVisibility(View.VISIBLE);
                                                                               holder.selectedImage.setImageResource(items.get(position).getDuration());
                                                                           }
                                                                       }
                                                                   } else {
                                                                           selectItem(holder, position);

                                                                   }
                                                                   break;
                                                               case 3:
                                                                   // Page 3 uses positions 8 to 10, the same rows that
                                                                   // stepVolume steps and that the seek bar listener
                                                                   // maps onto the system music volume.
                                                                   if (position == 8 || position == 9 || position == 10) {
                                                                       if(PlaybackState.mediaPlaying!=1) {
                                                                           if (!PlaybackState.isPaused && !PlaybackState.isFavorite) {
                                                                               PlaybackState.isPaused = true;
                                                                               holder.seekbarContainer.setVisibility(View.VISIBLE);
                                                                               holder.natureImage.setVisibility(View.GONE);
                                                                               holder.selectedImage.setVisibility(View.VISIBLE);
                                                                               holder.selectedImage.setImageResource(items.get(position).getDuration());
                                                                           }
                                                                       }
                                                                   } else {
                                                                           selectItem(holder, position);

                                                                   }
                                                                   break;
                                                               case 4:
                                                                   // Page 4 uses positions 12 to 14.
                                                                   if (position == 12 || position == 13 || position == 14) {
                                                                       if(PlaybackState.mediaPlaying!=1) {
                                                                           if (!PlaybackState.isPaused && !PlaybackState.isFavorite) {
                                                                               PlaybackState.isPaused = true;
                                                                               holder.seekbarContainer.setVisibility(View.VISIBLE);
                                                                               holder.natureImage.setVisibility(View.GONE);
                                                                               holder.selectedImage.setVisibility(View.VISIBLE);
                                                                               holder.selectedImage.setImageResource(items.get(position).getDuration());
                                                                           }
                                                                       }
                                                                   } else {
                                                                           selectItem(holder, position);

                                                                   }
                                                                   break;
                                                           }
                                                           // The listener is told about the click after the
                                                           // row's look has been updated, whether or not the
                                                           // selection went through. It sets noSelection to
                                                           // a tapped custom row, which stepVolume then steps.
                                                           clickListener.onItemClick(view, position);
                                                           // currentHolder is updated after the listener
                                                           // returns, so any change the listener makes to
                                                           // noSelection is already in effect for this test.
                                                           if (position == PlaybackState.noSelection) currentHolder = holder;
                                                       }
                                                   }


                                               })
        );

        // Deselects the row: restores the plain image, possibly tears down playback, hands back a
        // selection slot, then reports the tap.
        holder.selectedImage.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When selectedSoundCount is 0, the main play, pause
                // and favourite buttons are hidden before the tap is handled.
                if (PlaybackState.selectedSoundCount == 0) {
                    MainActivity.pauseButton.setVisibility(View.GONE);
                    MainActivity.playButton.setVisibility(View.GONE);
                    MainActivity.addFavButton.setVisibility(View.GONE);

                }
                if(PlaybackState.favouriteClicked==0) {
                    // Restored first, so the plain image is correct once it is shown again at the
                    // end of this handler.
                    holder.natureImage.setImageResource(items.get(position).getVolume());
                    Log.e("Share.select_count for 10 max value in main else condition ", "before" + PlaybackState.selectedSoundCount);
                    // When mediaPlaying is 0, teardown happens as the last counted sound is
                    // removed, with the count still 1 before the decrement below. Otherwise it
                    // happens at a count of 0 and also hides the play, pause and add buttons.
                    // Teardown clears favoriteIds, hides the favourite, timer, countdown and
                    // delete controls, and cancels the countdown when activeLayer is 1.
                    if (PlaybackState.mediaPlaying == 0) {
                        if (PlaybackState.selectedSoundCount == 1) {
                            PlaybackState.favoriteIds.clear();
                            MainActivity.addFavButton.setVisibility(View.GONE);
                            MainActivity.timerButton.setVisibility(View.GONE);
                            MainActivity.countdownView.setVisibility(View.GONE);
                            if (PlaybackState.activeLayer == 1) {
                                // remainingDuration is zeroed along with the cancel, so no
                                // leftover time remains for the countdown.
                                MainActivity.countDownTimer.cancel();
                                MainActivity.remainingDuration = 0;
                            }
                            MainActivity.deleteButton.setVisibility(View.GONE);

                            // On API 21 and above, notification 0 is cancelled and
                            // MediaPlayerService is stopped; on older versions both are left as
                            // they are.
                            if (Build.VERSION.SDK_INT >= 21) {
                                MediaPlayerService.notificationManager.cancel(0);
                                Intent i = new Intent(SoundAdapter.this.context, MediaPlayerService.class);
                                SoundAdapter.this.context.stopService(i);

                            }


                            holder.seekbarContainer.setVisibility(View.GONE);
                        }
                    } else {
                        // With a count of 0 the teardown runs on every deselect tap, because the
                        // count can only go down from here.
                        if (PlaybackState.selectedSoundCount == 0) {

                            PlaybackState.favoriteIds.clear();
                            MainActivity.addFavButton.setVisibility(View.GONE);
                            MainActivity.timerButton.setVisibility(View.GONE);
                            MainActivity.countdownView.setVisibility(View.GONE);
                            if (PlaybackState.activeLayer == 1) {
                                MainActivity.countDownTimer.cancel();
                                MainActivity.remainingDuration = 0;
                            }
                            MainActivity.deleteButton.setVisibility(View.GONE);

                            if (Build.VERSION.SDK_INT >= 21) {
                                MediaPlayerService.notificationManager.cancel(0);
                                Intent i = new Intent(SoundAdapter.this.context, MediaPlayerService.class);
                                SoundAdapter.this.context.stopService(i);


                            }
                            MainActivity.playButton.setVisibility(View.GONE);
                            MainActivity.pauseButton.setVisibility(View.GONE);
                            MainActivity.addFavButton.setVisibility(View.GONE);

                            holder.seekbarContainer.setVisibility(View.GONE);
                        }
                    }


                    // Both branches hide the seek bar and do the same bookkeeping. The custom rows
                    // of the page in currentPage, which a tap selects without selectItem, clear
                    // isFavorite and leave the selection count unchanged; every other row gives
                    // back one slot.
                    if (PlaybackState.selectedSoundCount < 10) {

                        holder.seekbarContainer.setVisibility(View.GONE);
                        if (RainAdapter.isCustomRow(position)) {
                            PlaybackState.isFavorite = false;
                        } else {
                            // Example: with three counted sounds selected, deselecting an ordinary
                            // row leaves selectedSoundCount at 2, which frees a slot for
                            // selectItem.
                            PlaybackState.selectedSoundCount--;
                        }

                    } else {
                        holder.seekbarContainer.setVisibility(View.GONE);

                        if (RainAdapter.isCustomRow(position)) {
                            PlaybackState.isFavorite = false;
                        } else {
                            PlaybackState.selectedSoundCount--;

                        }
                        Log.e("Share.select_count for 10 max value in main else condition", "" + PlaybackState.selectedSoundCount);


                    }
                    // Visibility is switched only after the bookkeeping above, and clickListener
                    // hears of the tap last, once the count and flags are up to date.
                    holder.natureImage.setVisibility(View.VISIBLE);
                    holder.selectedImage.setVisibility(View.GONE);
                    clickListener.onItemClick(view, position);
                }
            }

        }));

        // Unlike the image taps, a title tap is reported even while favouriteClicked is non-zero,
        // and it changes no state here.
        holder.titleText.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    clickListener.onItemClick(view, position);

            }
        }));

        // The seek bar listener is attached only if favouriteClicked is 0 at bind time. Otherwise the
        // bar has none.
        if(PlaybackState.favouriteClicked==0) {
            holder.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    // Rows 8 to 10 pass the progress unscaled as the music stream index with flags
                    // 0, so no system volume UI is shown; progress 7 sets index 7. The test uses
                    // position alone, so this holds on every page.
                    if (position == 8 || position == 9 || position == 10) {
                        MainActivity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    } else {
                        // The fromUser flag is ignored, so changes made in code after bind are
                        // forwarded just like drags.
                        progressListener.onProgressChanged2(seekBar, position, progress);
                        lastProgress = progress;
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


    }

    /**
     * Allows at most ten counted selections. With a count of 9, a tap raises it to 10 and shows
     * the row selected. The next tap on another row finds 10 and only shows the Toast, leaving the
     * row and the count unchanged.
     */
    public void selectItem(SoundViewHolder holder, int position) {
        if (PlaybackState.selectedSoundCount < 10) {
            PlaybackState.selectedSoundCount++;
            Log.e("Share.select_count for 10 max value in else condition", "" + PlaybackState.selectedSoundCount);
            holder.seekbarContainer.setVisibility(View.VISIBLE);
            holder.natureImage.setVisibility(View.GONE);
            holder.selectedImage.setVisibility(View.VISIBLE);
            holder.selectedImage.setImageResource(items.get(position).getDuration());


        } else {
            // The row keeps its plain look, but the calling listener still reports the tap to
            // clickListener.
            Toast.makeText(context, "Max Length Exceed", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list's current size.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses the single layout inflated in createHolder.
        return super.getItemViewType(position);
    }

    /**
     * Receives the seek bar, the row position captured at bind time and the raw progress, for
     * every row outside 8 to 10.
     */
    public interface ProgressListener {
        void onProgressChanged2(View view, int position, int progress);
    }

    /**
     * Looks up its five views once, so bindRow and the listeners only change their state and
     * visibility. The seek bar and its container have package access, which lets stepVolume and
     * the listeners reach them.
     */
    public class SoundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout seekbarContainer;
        SeekBar volumeSeekBar;
        private TextView titleText;
        private ImageView natureImage;
        private ImageView selectedImage;
        private com.dalvanix.sounds.sleep.relax.music.nature.listener.ItemClickListener itemListener;

        public SoundViewHolder(View itemView) {
            super(itemView);

            // The container wraps the volume bar; hiding it hides the bar whenever the row is
            // shown unselected.
            seekbarContainer = (RelativeLayout) itemView.findViewById(R.id.rl_seekbar);
            volumeSeekBar = (SeekBar) itemView.findViewById(R.id.sb1);
            titleText = (TextView) itemView.findViewById(R.id.tv_nature_type);
            natureImage = (ImageView) itemView.findViewById(R.id.iv_nature_image);
            selectedImage = (ImageView) itemView.findViewById(R.id.iv_selected_nature_image);
        }

        @Override
        public void onClick(View view) {
            itemListener.onItemClick(view, getPosition());
        }
    }

    // allows clicks events to be caught
    public interface ItemClickListener {
        /**
         * Called with the tapped view and the row's bind-time position from plain-image,
         * selected-image and title taps. This is a separate type from the listener package's
         * ItemClickListener held by SoundViewHolder.
         */
        void onItemClick(View view, int position);
    }

}
