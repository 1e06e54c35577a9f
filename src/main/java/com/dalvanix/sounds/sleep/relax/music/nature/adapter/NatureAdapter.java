/*
 * Binds a list of SoundPreset rows into a RecyclerView. Each row has a plain image, a selected
 * image, a title and a volume seek bar, and which of these show is decided from static flags in
 * PlaybackState, static views in MainActivity and saved favourite playlists. Row index i stands
 * for global sound id i + 43, both for the stored volume level and for ids in
 * PlaybackState.favoriteIds. A tap on the plain image selects a row through selectItem, which caps
 * PlaybackState.selectedSoundCount at 10. A tap on the selected image deselects the row and lowers
 * the count; on the last selection it hides the playback controls. Accepted taps then reach
 * OnItemClickListener, while the static lastHolder lets refreshVolume step the selected custom
 * row's seek bar from outside the adapter.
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
import com.dalvanix.sounds.sleep.relax.music.nature.listener.ItemClickListener;
import com.dalvanix.sounds.sleep.relax.music.nature.model.FavouritePlaylist;
import com.dalvanix.sounds.sleep.relax.music.nature.model.SoundPreset;
import com.dalvanix.sounds.sleep.relax.music.nature.service.MediaPlayerService;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.PlaybackState;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.TinyDB;

import java.util.ArrayList;

/**
 * Uses the raw RecyclerView.Adapter type, so onCreateViewHolder and onBindViewHolder take plain
 * ViewHolders and delegate to createHolder and bindHolder, which work with SoundViewHolder.
 */
public class NatureAdapter extends RecyclerView.Adapter {

    /**
     * Static, so it outlives any single adapter instance. The holder of the selected custom row
     * (noSelection), set when that row is tapped or bound as selected; null until then.
     */
    static SoundViewHolder lastHolder;
    int pendingCount =0;
    int unusedCount=0;
    /**
     * Refilled on each bind in the favourites-title branch with the song ids of the playlist at
     * Favourites.selectedIndex, so it holds the ids read by the most recent such bind.
     */
    int []favouriteIds;
    /**
     * Set by the seek bar listener to the last progress passed to volumeListener; rows 12 to 14 do
     * not update it.
     */
    int lastProgress;
    /**
     * One preset per row. getLabel() gives the title, getVolume() is passed to setImageResource
     * for the plain image and getDuration() for the selected image.
     */
    private ArrayList<SoundPreset> items;
    private Context context;
    /**
     * Row indices (global id minus 43) rebuilt from PlaybackState.favoriteIds during binds. It is
     * static, so all adapter instances share it, and each rebuild clears it first. It is a
     * different list from PlaybackState.selectedItems.
     */
    public static ArrayList<Integer> selectedItems =new ArrayList<>();
    private OnItemClickListener clickListener;
    private OnVolumeChangeListener volumeListener;
    private boolean initialized = false;

    /**
     * Keeps references to the list and listeners; getItemCount reads items.size(), so the row
     * count follows this list.
     */
    public NatureAdapter(Context context,ArrayList<SoundPreset> items, OnItemClickListener clickListener, OnVolumeChangeListener onVolumeChangeListener) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
        this.volumeListener = onVolumeChangeListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is not used for choosing a layout: every row inflates row_layout1.
        return createHolder(viewGroup, i);
    }

    public SoundViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout1, parent, false);

        Log.e("Recycler CountrySide  Data Adapter", "onCreateViewHolder" + viewType);
        return new NatureAdapter.SoundViewHolder(view);
    }

    // Moves the selected custom row's seek bar one step up or down for the selected items 12 to 14.
    public static void refreshVolume(){
        Log.e("Recycler Countryside data Adapter", "Inside changeVolumeInBeachAdapter");
        // Does nothing until lastHolder is the holder of row noSelection.
        if (lastHolder == null || lastHolder.getAdapterPosition() != PlaybackState.noSelection) return;
        // v is the progress before the step. With progress 5 and isVolumeDown false the bar moves
        // to 6; SeekBar clamps values outside its range. Because the bound listener also fires on
        // programmatic changes, this step reaches the seek bar listener set in bindHolder.
        int v = lastHolder.seekBar.getProgress();
        if(PlaybackState.noSelection == 12 || PlaybackState.noSelection==13 || PlaybackState.noSelection==14) {
            if (!PlaybackState.isVolumeDown)
                lastHolder.seekBar.setProgress(v + 1);
            else
                lastHolder.seekBar.setProgress(v - 1);

            Log.e("changeVolumeInCountrySideAdapter", "v " + v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the RecyclerView default of 0, so createHolder always receives view type 0.
        return super.getItemViewType(position);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because createHolder only ever returns SoundViewHolder.
        bindHolder((SoundViewHolder) viewHolder, i);
    }

    /**
     * Sequence of Calling
     * 1. Constructor
     * 2. OnCreateViewHolder
     *
     */
    public void bindHolder(SoundViewHolder holder, int pos) {

        // The anonymous listeners below capture i and holder, so they act on the position the row
        // had when it was bound.
        int i =pos;

        // Sounds of this list are stored from global index 43 on.
        int v = (int)(PlaybackState.volumeLevels.get(i + 43) * 10);
        // The stored level is scaled by 10 and truncated to an int for the seek bar, so 0.55
        // becomes 5 and 0.0 becomes 0. The listener of an earlier bind is taken off first, so no
        // row hears of it.
        holder.seekBar.setOnSeekBarChangeListener(null);
        holder.seekBar.setProgress(v);

        // Records the row shown as the selected custom row for refreshVolume(). The field is
        // static, so every instance of this adapter shares it.
        if (i == PlaybackState.noSelection && PlaybackState.currentPage == PlaybackState.customSoundPage) lastHolder=holder;

        // The holder is marked non-recyclable, so RecyclerView will not reuse it for another
        // position; lastHolder and the listeners attached below keep pointing at this row's views.
        holder.setIsRecyclable(false);


        Log.e("RecyclerCountrySideDataAdapter", "called"  +  i);

        holder.titleText.setText(items.get(i).getLabel());

        Log.e("Recycler CountrySide  Data Adapter", "notification" + PlaybackState.recyclerViewTag);
        // MainActivity.favTitleLayout is static and must already be set when rows bind; its
        // visibility also picks the first branch below.
        Log.e("Recycler CountrySide  Data Adapter", "rl_fav_title.getVisibility()" + MainActivity.favTitleLayout.getVisibility());

        // The plain image resource is set here for every row; several branches below set it again
        // alongside their visibility changes.
        holder.natureImage.setImageResource(items.get(i).getVolume());

        // Branch order sets precedence. A visible favourites title wins over retryCount,
        // which wins over loopCount, then selectedPosition, then the playing-favourites view.
        if ((MainActivity.favTitleLayout.getVisibility()) == View.VISIBLE) {
            // With the favourites title visible and loopCount 1, every row shows only its plain
            // image, and the shared selectedItems list is emptied.
            if (PlaybackState.loopCount == 1) {
                selectedItems.clear();
                holder.natureImage.setVisibility(View.VISIBLE);
                holder.selectedImage.setVisibility(View.GONE);
                holder.seekBarLayout.setVisibility(View.GONE);
                holder.natureImage.setImageResource(items.get(i).getVolume());
            } else {
                // Reads the saved playlists stored under PlaybackState.favoritesKey and takes the
                // one at Favourites.selectedIndex. That index has to lie inside the list, or
                // ArrayList.get throws IndexOutOfBoundsException.
                TinyDB tinyDb = new TinyDB(context);
                ArrayList<FavouritePlaylist> list = new ArrayList<>();
                list = tinyDb.getPlaylists(PlaybackState.favoritesKey);
                FavouritePlaylist favouritePlaylist1 = list.get(Favourites.selectedIndex);
                favouritePlaylist1.getSongIds();
                Log.e("Recycler CountrySide  Data Adapter", "favlist" + favouritePlaylist1.getSongIds().size());
                favouriteIds = new int[favouritePlaylist1.getSongIds().size()];
                for (int k = 0; k < favouritePlaylist1.getSongIds().size(); k++) {
                    favouriteIds[k] = favouritePlaylist1.getSongIds().get(k);
                    Log.e("Recycler CountrySide  Data Adapter", "fav_song_int_array" + favouriteIds[k]);
                }

                Log.e("Recycler CountrySide  Data Adapter", "selected_pages" + (PlaybackState.selectedItems.toString()) + "i" + i);
                Log.e("Recycler CountrySide  Data Adapter", "page_pos" + PlaybackState.currentPage);
                // Rows are marked only when PlaybackState.selectedItems has at least one entry.
                // The outer loop repeats the same inner check once per entry.
                for (int j = 0; j < PlaybackState.selectedItems.size(); j++) {
                    Log.e("Recycler CountrySide  Data Adapter",
                            "selected_pages======>" + PlaybackState.selectedItems.get(j));
                    Log.e("Recycler CountrySide  Data Adapter",
                            "favlist in case 0" + favouritePlaylist1.getSongIds());
                    for (int k = 0; k < favouritePlaylist1.getSongIds().size(); k++) {
                        // A playlist id minus 43 gives the row. For example, id 47 matches row 4,
                        // which then shows its selected image; seekBarLayout visibility is left as
                        // it was.
                        if (i == (favouriteIds[k]-43)) {
                            holder.setIsRecyclable(false);
                            Log.e("Recycler CountrySide  Data Adapter", "if condition iv_selected_nature_image " + i + "favlist" + favouritePlaylist1.getSongIds().get(k));
                            holder.natureImage.setVisibility(View.GONE);
                            holder.selectedImage.setVisibility(View.VISIBLE);
                            holder.selectedImage.setImageResource(items.get(i).getDuration());
                        } else {
                            Log.e("Recycler CountrySide  Data Adapter", "else");
                            // Only the image resource is reset here, not the visibility, so a row
                            // matched by any k stays shown as selected.
                            holder.natureImage.setImageResource(items.get(i).getVolume());

                        }
                    }
                }
            }
        } else if (PlaybackState.retryCount == 1) {
            Log.e("Recycler Oriental data Adapter", "fav_list_icon_clicked" + PlaybackState.retryCount);
            // This is the plain state: normal image shown, selected image and seek bar hidden. The
            // loopCount and selectedPosition branches below set the same state.
            holder.natureImage.setVisibility(View.VISIBLE);
            holder.selectedImage.setVisibility(View.GONE);
            holder.seekBarLayout.setVisibility(View.GONE);
            holder.natureImage.setImageResource(items.get(i).getVolume());

        }
        else if (PlaybackState.loopCount == 1) {
            holder.setIsRecyclable(false);
            Log.e("Recycler data Adapter", "delete_click");
            holder.natureImage.setVisibility(View.VISIBLE);
            holder.selectedImage.setVisibility(View.GONE);
            holder.seekBarLayout.setVisibility(View.GONE);
            holder.natureImage.setImageResource(items.get(i).getVolume());
        }
        else if (PlaybackState.selectedPosition == 1) {

            holder.natureImage.setVisibility(View.VISIBLE);
            holder.selectedImage.setVisibility(View.GONE);
            holder.seekBarLayout.setVisibility(View.GONE);
            holder.natureImage.setImageResource(items.get(i).getVolume());

        }

        else {
            // In all three sub-branches below, selectedItems is rebuilt from
            // PlaybackState.favoriteIds and then used to mark rows. Only the last two also show
            // row noSelection as selected when currentPage equals customSoundPage.
            Log.e("Recycler Country side data Adapter", "fav_button_clicked" + PlaybackState.scrollOffset);
            if (PlaybackState.scrollOffset == 1) {
                selectedItems.clear();
                for (int k = 0; k < PlaybackState.favoriteIds.size(); k++) {
                    Log.e("Recycler Country side data Adapter", "Share.audio_playing" + PlaybackState.favoriteIds.get(k));
                    // Only global ids 43 to 55 belong to this list. They map to rows 0 to 12; the
                    // list is rebuilt on each bind, and the contains() check keeps each row index
                    // from being added twice.
                    if (PlaybackState.favoriteIds.get(k) >= 43 && PlaybackState.favoriteIds.get(k) <= 55) {
                        if(!selectedItems.contains(PlaybackState.favoriteIds.get(k)-43)) {
                            selectedItems.add(PlaybackState.favoriteIds.get(k) - 43);
                        }
                    }
                }

                // Each pass tests only row i. For example, favoriteIds [45, 50] gives
                // selectedItems [2, 7], so rows 2 and 7 show the selected image and seek bar and
                // every other row shows the plain image.
                for (int k = 0; k < items.size(); k++) {
                    if (!selectedItems.contains(i)) {
                        Log.e("Recycler Country side data Adapter", "else block not same i " + i);
                        holder.natureImage.setVisibility(View.VISIBLE);
                        holder.selectedImage.setVisibility(View.GONE);
                        holder.seekBarLayout.setVisibility(View.GONE);
                        holder.natureImage.setImageResource(items.get(i).getVolume());
                    } else {
                        holder.natureImage.setVisibility(View.GONE);
                        holder.seekBarLayout.setVisibility(View.VISIBLE);
                        holder.selectedImage.setVisibility(View.VISIBLE);
                        holder.selectedImage.setImageResource(items.get(i).getDuration());
                    }
                }

            } else if (PlaybackState.loopCount == 0) {
                // This branch is the same rebuild as above, taken when scrollOffset is not 1 and
                // loopCount is 0.
                selectedItems.clear();
                for (int k = 0; k < PlaybackState.favoriteIds.size(); k++) {
                    Log.e("Recycler Oriental data Adapter", "Share.audio_playing" + PlaybackState.favoriteIds.get(k));
                    if (PlaybackState.favoriteIds.get(k) >= 43 && PlaybackState.favoriteIds.get(k) <= 55) {
                        if(!selectedItems.contains(PlaybackState.favoriteIds.get(k)-43)) {
                            selectedItems.add(PlaybackState.favoriteIds.get(k) - 43);
                        }
                        Log.e("Recycler Oriental data Adapter", "selected_recycler_views" + selectedItems);
                    }
                }
                for (int k = 0; k < items.size(); k++) {
                    if (!selectedItems.contains(i)) {
                        Log.e("Recycler Oriental data Adapter", "else block not same i " + i);
                        holder.natureImage.setVisibility(View.VISIBLE);
                        holder.selectedImage.setVisibility(View.GONE);
                        holder.seekBarLayout.setVisibility(View.GONE);
                        holder.natureImage.setImageResource(items.get(i).getVolume());
                    } else {
                        holder.natureImage.setVisibility(View.GONE);
                        holder.seekBarLayout.setVisibility(View.VISIBLE);
                        holder.selectedImage.setVisibility(View.VISIBLE);
                        holder.selectedImage.setImageResource(items.get(i).getDuration());
                    }
                }
                Log.e("Recycler Beach data Adapter", "page_pos" + PlaybackState.currentPage + "  selected_page_pos" + PlaybackState.customSoundPage);
                // When the loaded page equals customSoundPage, row noSelection is also shown as
                // selected, even if it is not in selectedItems.
                if (PlaybackState.currentPage == PlaybackState.customSoundPage) {
                    Log.e("Recycler Beach data Adapter", "i " + i + " custom_selected_pos" + PlaybackState.noSelection);
                    if (i == PlaybackState.noSelection) {
                        Log.e("Recycler Beach data Adapter", "custom_selected_pos");
                        holder.natureImage.setVisibility(View.GONE);
                        holder.seekBarLayout.setVisibility(View.VISIBLE);
                        holder.selectedImage.setVisibility(View.VISIBLE);
                        holder.selectedImage.setImageResource(items.get(i).getDuration());
                    }

                }

            } else {
                Log.e("Recycler Oriental data Adapter", "main else block");
                // Reached when scrollOffset is not 1 and loopCount is neither 0 nor 1, because
                // loopCount 1 was already taken by an earlier branch. The steps match the
                // loopCount 0 branch.
                selectedItems.clear();
                for (int k = 0; k < PlaybackState.favoriteIds.size(); k++) {
                    Log.e("Recycler data Adapter", "Share.audio_playing" + PlaybackState.favoriteIds);
                    Log.e("Recycler data Adapter", "Share.audio_playing size" + PlaybackState.favoriteIds.size());
                    Log.e("Recycler data Adapter", "Share.audio_playing" + PlaybackState.favoriteIds);

                    if (PlaybackState.favoriteIds.get(k) >= 43 && PlaybackState.favoriteIds.get(k) <= 55) {
                        // A row index is added only once even if favoriteIds lists the same id
                        // twice.
                        if (!selectedItems.contains(PlaybackState.favoriteIds.get(k) - 43)&&!selectedItems.contains(PlaybackState.favoriteIds.get(k) - 43)) {
                            selectedItems.add(PlaybackState.favoriteIds.get(k) - 43);
                            Log.e("Recycler Forest data Adapter", "audio_playing selected_recycler_views" + selectedItems);
                        }
                    }
                    Log.e("Recycler Forest data Adapter", "selected_recycler_views" + selectedItems+" i "+i);
                }
                for (int k = 0; k < items.size(); k++) {
                    if (!selectedItems.contains(i)) {
                        Log.e("Recycler data Adapter", "else block not same i " + i);
                        holder.natureImage.setVisibility(View.VISIBLE);
                        holder.selectedImage.setVisibility(View.GONE);
                        holder.seekBarLayout.setVisibility(View.GONE);
                        holder.natureImage.setImageResource(items.get(i).getVolume());
                    } else {
                        Log.e("Recycler data Adapter", "same i " + i);
                        holder.natureImage.setVisibility(View.GONE);
                        holder.seekBarLayout.setVisibility(View.VISIBLE);
                        holder.selectedImage.setVisibility(View.VISIBLE);
                        holder.selectedImage.setImageResource(items.get(i).getDuration());
                    }
                }
                Log.e("Recycler Beach data Adapter", "page_pos" + PlaybackState.currentPage + "  selected_page_pos" + PlaybackState.customSoundPage);
                // The custom row override is applied after the favourites marking, so it wins for
                // row noSelection.
                if (PlaybackState.currentPage == PlaybackState.customSoundPage) {
                    Log.e("Recycler Beach data Adapter", "i " + i + " custom_selected_pos" + PlaybackState.noSelection);
                    if (i == PlaybackState.noSelection) {
                        Log.e("Recycler Beach data Adapter", "custom_selected_pos");
                        holder.natureImage.setVisibility(View.GONE);
                        holder.seekBarLayout.setVisibility(View.VISIBLE);
                        holder.selectedImage.setVisibility(View.VISIBLE);
                        holder.selectedImage.setImageResource(items.get(i).getDuration());
                    }

                }

            }
        }

        // A tap on the plain image is the select action; it is accepted only if favouriteClicked
        // is 0 at the time of the tap, not at bind time.
        holder.natureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing unless favouriteClicked is 0. The listener below is skipped as well.
                if(PlaybackState.favouriteClicked == 0) {
                    // Each currentPage value has three special rows. Those rows do not go
                    // through selectItem and so never raise the selection count. Instead they are
                    // shown selected only while mediaPlaying is not 1, isPaused is false and
                    // isFavorite is false, and selecting one sets isPaused.
                    switch (PlaybackState.currentPage) {
                        case 0:
                            // Special rows by page: 0 uses rows 13 to 15, 1 uses 9 to 11, 2 uses
                            // 13 to 15, 3 uses 8 to 10 and 4 uses 12 to 14. Any other currentPage
                            // selects nothing, but the listener below is still told of the tap.
                            if (i == 13 || i == 14 || i == 15) {
                                // When blocked, nothing on screen changes; the tap still reaches
                                // onItemClicked.
                                if (PlaybackState.mediaPlaying == 1 || PlaybackState.isPaused || PlaybackState.isFavorite) {
                                } else {
                                    PlaybackState.isPaused = true;
                                    holder.seekBarLayout.setVisibility(View.VISIBLE);
                                    holder.natureImage.setVisibility(View.GONE);
                                    holder.selectedImage.setVisibility(View.VISIBLE);
                                    holder.selectedImage.setImageResource(items.get(i).getDuration());
                                }
                            } else {
                                // A plain row goes through selectItem, which raises
                                // selectedSoundCount or shows the limit toast.
                                selectItem(holder, i);
                            }
                            break;
                        case 1:
                            if (i == 9 || i == 10 || i == 11) {
                                if (PlaybackState.mediaPlaying == 1 || PlaybackState.isPaused || PlaybackState.isFavorite) {
                                } else {
                                    PlaybackState.isPaused = true;
                                    holder.seekBarLayout.setVisibility(View.VISIBLE);
                                    holder.natureImage.setVisibility(View.GONE);
                                    holder.selectedImage.setVisibility(View.VISIBLE);
                                    holder.selectedImage.setImageResource(items.get(i).getDuration());
                                }
                            } else {
                                selectItem(holder, i);
                            }
                            break;

                        case 2:
                            if (i == 13 || i == 14 || i == 15) {
                                if (PlaybackState.mediaPlaying == 1 || PlaybackState.isPaused || PlaybackState.isFavorite) {
                                } else {
                                    PlaybackState.isPaused = true;
                                    holder.seekBarLayout.setVisibility(View.VISIBLE);
                                    holder.natureImage.setVisibility(View.GONE);
                                    holder.selectedImage.setVisibility(View.VISIBLE);
                                    holder.selectedImage.setImageResource(items.get(i).getDuration());
                                }
                            } else {
                                selectItem(holder, i);
                            }
                            break;
                        case 3:
                            if (i == 8 || i == 9 || i == 10) {
                                if (PlaybackState.mediaPlaying == 1 || PlaybackState.isPaused || PlaybackState.isFavorite) {
                                } else {
                                    PlaybackState.isPaused = true;
                                    holder.seekBarLayout.setVisibility(View.VISIBLE);
                                    holder.natureImage.setVisibility(View.GONE);
                                    holder.selectedImage.setVisibility(View.VISIBLE);
                                    holder.selectedImage.setImageResource(items.get(i).getDuration());
                                }
                            } else {
                                selectItem(holder, i);
                            }
                            break;
                        case 4:
                            if (i == 12 || i == 13 || i == 14) {
                                if (PlaybackState.mediaPlaying == 1 || PlaybackState.isPaused || PlaybackState.isFavorite) {
                                } else {
                                    PlaybackState.isPaused = true;
                                    holder.seekBarLayout.setVisibility(View.VISIBLE);
                                    holder.natureImage.setVisibility(View.GONE);
                                    holder.selectedImage.setVisibility(View.VISIBLE);
                                    holder.selectedImage.setImageResource(items.get(i).getDuration());
                                }
                            } else {
                                selectItem(holder, i);
                            }
                            break;
                        default:
                            break;
                    }


                    // The listener is told about every accepted click, including clicks that
                    // selectItem refused because the limit was reached. It sets noSelection to a
                    // tapped custom row, which refreshVolume then steps.
                    clickListener.onItemClicked(view, i);
                    // This line runs after the listener call, so a noSelection value the listener
                    // just set is already seen here.
                    if (i == PlaybackState.noSelection) lastHolder = holder;
                }
            }
        });

        // A tap on the selected image is the deselect action and, like selecting, is accepted only
        // if favouriteClicked is 0.
        holder.selectedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(PlaybackState.favouriteClicked == 0) {
                    // The plain image resource is restored before the count checks, so it is in
                    // place whichever branch follows.
                    holder.natureImage.setImageResource(items.get(i).getVolume());

                    Log.e("Share.select_count for 10 max value in main else condition ", "before" + PlaybackState.selectedSoundCount);
                    // This is a deselect. If the count is at its last selection (1 when
                    // mediaPlaying is 0, otherwise 0), all playback UI is torn down: favourites are
                    // cleared, controls are hidden and any running countdown is cancelled.
                    if (PlaybackState.mediaPlaying == 0) {
                        if (PlaybackState.selectedSoundCount == 1) {
                            PlaybackState.favoriteIds.clear();
                            MainActivity.addFavButton.setVisibility(View.GONE);
                            MainActivity.timerButton.setVisibility(View.GONE);
                            MainActivity.countdownView.setVisibility(View.GONE);
                            // The countdown is cancelled and remainingDuration zeroed only when
                            // activeLayer is 1; MainActivity.countDownTimer must be set in that
                            // case.
                            if (PlaybackState.activeLayer == 1) {
                                MainActivity.countDownTimer.cancel();
                                MainActivity.remainingDuration = 0;
                            }
                            MainActivity.deleteButton.setVisibility(View.GONE);
                            // Remove the playback notification and stop the player service
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                                // Below API 21 this block is skipped, so the notification and
                                // MediaPlayerService are left as they are.
                                MediaPlayerService.notificationManager.cancel(0);
                                Intent playerService2 = new Intent(context, MediaPlayerService.class);
                                context.stopService(playerService2);
                            }
                            holder.seekBarLayout.setVisibility(View.GONE);
                        }

                    } else {
                        // When mediaPlaying is not 0, the last-selection test is a count of 0
                        // instead of 1. This path also hides the play and pause buttons.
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

                            // Remove the playback notification and stop the player service
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                                MediaPlayerService.notificationManager.cancel(0);
                                Intent playerService2 = new Intent(context, MediaPlayerService.class);
                                context.stopService(playerService2);
                            }
                            MainActivity.playButton.setVisibility(View.GONE);
                            MainActivity.pauseButton.setVisibility(View.GONE);
                            MainActivity.addFavButton.setVisibility(View.GONE);
                            holder.seekBarLayout.setVisibility(View.GONE);
                        }
                    }

                    // At most 10 sounds can be selected at a time
                    if (PlaybackState.selectedSoundCount < 10) {
                        // Both branches of the limit check do the same work and differ only in the
                        // log line, so a count of 10 does not block a deselect.
                        holder.seekBarLayout.setVisibility(View.GONE);


                        // The custom rows of the page in currentPage, which a tap selects
                        // without selectItem, do not change the selection count. They reset
                        // isFavorite instead.
                        if(RainAdapter.isCustomRow(i)) {
                            PlaybackState.isFavorite = false;
                        }else {
                            // selectItem() raises it, and this branch lowers it on deselect.
                            PlaybackState.selectedSoundCount--;
                        }
                    } else {
                        holder.seekBarLayout.setVisibility(View.GONE);


                        if(RainAdapter.isCustomRow(i)) {
                            PlaybackState.isFavorite = false;
                        }else {
                            PlaybackState.selectedSoundCount--;
                        }
                        Log.e("Share.select_count for 10 max value in main else condition", "" + PlaybackState.selectedSoundCount);
                    }
                    // The row returns to the plain state whichever count branch ran.
                    holder.natureImage.setVisibility(View.VISIBLE);
                    holder.selectedImage.setVisibility(View.GONE);
                    // Hide the playback controls once nothing is selected
                    if (PlaybackState.selectedSoundCount == 0) {
                        MainActivity.pauseButton.setVisibility(View.GONE);
                        MainActivity.playButton.setVisibility(View.GONE);
                        MainActivity.addFavButton.setVisibility(View.GONE);
                    }
                    // The listener is called after the count and controls are updated, so it sees
                    // the lowered count.
                    clickListener.onItemClicked(view, i);
                }
            }
        });
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Title taps go straight to the listener with no favouriteClicked check and no
                // change to the row.
                clickListener.onItemClicked(view, i);
            }
        });


        // The seek bar listener is attached only if favouriteClicked is 0 at bind time. Rows bound
        // otherwise never report volume changes.
        if(PlaybackState.favouriteClicked == 0) {
            holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    // Rows 12 to 14 set the system music stream volume to the raw progress, with
                    // flags 0. Other rows pass the raw progress (for example 5, not 0.5) to
                    // volumeListener with the row index. This also runs for programmatic changes
                    // such as refreshVolume, since the fromUser flag is not checked.
                    if (i == 12 || i == 13 || i == 14)
                        MainActivity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    else {
                        volumeListener.onVolumeChanged(seekBar, i, progress);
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
    }

    // Selection Method

    public void selectItem(SoundViewHolder holder, int position) {
        // The cap is checked before the increment. For example, a count of 9 is accepted and
        // becomes 10, and the next call shows the toast and leaves the row unchanged.
        if(PlaybackState.selectedSoundCount < 10) {
            PlaybackState.selectedSoundCount++;
            Log.e("Share.select_count for 10 max value in else condition", "" + PlaybackState.selectedSoundCount);
            holder.seekBarLayout.setVisibility(View.VISIBLE);
            holder.natureImage.setVisibility(View.GONE);
            holder.selectedImage.setVisibility(View.VISIBLE);
            // The selected image comes from getDuration(), matching the selected state set in
            // bindHolder.
            holder.selectedImage.setImageResource(items.get(position).getDuration());
        }else {
            Toast.makeText(context, "Max Length Exceed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the views of one row_layout1 row. The adapter reads its private fields directly, which
     * Java allows for an inner class.
     */
    public class SoundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleText;
        private ImageView natureImage;
        private ImageView selectedImage;
        SeekBar seekBar;
        RelativeLayout seekBarLayout;
        private ItemClickListener clickListener;

        public SoundViewHolder(View v) {
            super(v);
            // Every view is found by id in the inflated row, so row_layout1 must contain all five
            // ids.
            seekBarLayout = (RelativeLayout) v.findViewById(R.id.rl_seekbar);
            seekBar = (SeekBar) v.findViewById(R.id.sb1);
            titleText = (TextView) v.findViewById(R.id.tv_nature_type);
            natureImage = (ImageView) v.findViewById(R.id.iv_nature_image);
            selectedImage = (ImageView) v.findViewById(R.id.iv_selected_nature_image);

        }



        @Override
        public void onClick(View view) {
            clickListener.onItemClick(view, getPosition());

        }
    }

    /**
     * Implemented by the caller. Receives the tapped view and the row index captured at bind time,
     * from plain image, selected image and title taps.
     */
    public interface OnItemClickListener {
        void onItemClicked(View v, int pos);
    }

    /**
     * Receives the SeekBar as v, the row index and the raw seek bar progress; rows 12 to 14 never
     * call it.
     */
    public interface OnVolumeChangeListener {
        void onVolumeChanged(View v, int pos, int volLevel);
    }
}
