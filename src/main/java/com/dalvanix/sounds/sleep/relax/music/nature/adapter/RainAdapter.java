/*
 * Shows the sound rows of one page, each with an image, a title and a volume seek bar, and keeps
 * the static PlaybackState and MainActivity controls in step with taps on them. bindHolder picks
 * each row's look from shared flags (favourites title visibility, selectedPosition, retryCount,
 * loopCount, scrollOffset, favoriteIds, noSelection), then attaches that row's listeners. Tapping
 * the plain image selects the row through selectItem, which caps selections at ten, or marks one
 * of the page's custom rows. Tapping the selected image deselects the row and may hide the main
 * controls and stop MediaPlayerService. The static currentHolder and volume let changeVolume and
 * the RecyclerView key listener move the selected custom row's seek bar.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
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
import com.dalvanix.sounds.sleep.relax.music.nature.model.SoundEffect;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.PlaybackState;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.TinyDB;
import com.dalvanix.sounds.sleep.relax.music.nature.service.MediaPlayerService;

import java.util.ArrayList;

public class RainAdapter extends RecyclerView.Adapter {
    /**
     * Last progress seen by any row's seek bar change listener. It is static, so every instance of
     * this adapter shares it, and the key listener restores currentHolder's seek bar to it.
     */
    static int volume;

    /**
     * Notified with the tapped view and the row index after image taps (only while
     * favouriteClicked is 0) and after every title tap.
     */
    public interface ItemClickListener {
        public void onItemClick(View itemView, int position);
    }

    /**
     * Receives the seek bar, row index and progress for every row except 13, 14 and 15, whose
     * progress goes to the music stream instead.
     */
    public interface VolumeListener {
        public void onVolumeChanged(View itemView, int position, int progress);
    }

    private Context context;
    private ArrayList<SoundEffect> items;
    private ItemClickListener itemClickListener;
    private VolumeListener volumeListener;
    /**
     * The holder of the selected custom row (noSelection), set when that row is tapped or bound
     * as selected. It is null until then, and changeVolume and key events then do nothing.
     */
    static RainViewHolder currentHolder;
    int rowCount = 0;

    int rowIndex = 0;

    private boolean initialized = false;

    /**
     * Static, so it is shared by every instance of this adapter. bindHolder fills it with
     * favoriteIds below 13, without duplicates, and it is emptied by the loopCount branches and by
     * the branch where scrollOffset is not 1.
     */
    public static ArrayList<Integer> selectedPositions = new ArrayList<>();

    /**
     * Keeps the list reference that was passed in, so getItemCount and bindHolder read that same
     * list.
     */
    public RainAdapter(Context context, ArrayList<SoundEffect> items, ItemClickListener itemClickListener, VolumeListener volumeListener) {
        this.items = items;
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.volumeListener = volumeListener;

    }


    /**
     * Looks up a row's views once, so later binds of this holder reach them without calling
     * findViewById again. The seek bar and its layout have package access so changeVolume and the
     * key listener can reach them through currentHolder.
     */
    public class RainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private com.dalvanix.sounds.sleep.relax.music.nature.listener.ItemClickListener clickListener;
        private TextView titleText;
        private ImageView natureImage;
        private ImageView selectedImage;
        SeekBar volumeSeekBar;
        RelativeLayout seekBarLayout;

        public RainViewHolder(View itemView) {
            super(itemView);
            seekBarLayout = (RelativeLayout) itemView.findViewById(R.id.rl_seekbar);
            volumeSeekBar = (SeekBar) itemView.findViewById(R.id.sb1);
            titleText = (TextView) itemView.findViewById(R.id.tv_nature_type);
            natureImage = (ImageView) itemView.findViewById(R.id.iv_nature_image);
            selectedImage = (ImageView) itemView.findViewById(R.id.iv_selected_nature_image);
        }

        @Override
        public void onClick(View v) {
            clickListener.onItemClick(v, getPosition());
        }
    }

    /**
     * Steps the seek bar of the selected custom row (noSelection) by one, but only while
     * noSelection is 13, 14 or 15 and that row's holder is known; else it does nothing.
     * It moves up when not repeating and down when repeating, and SeekBar clamps to its range.
     * setProgress fires that holder's change listener, so rows 13–15 also move the music stream
     * volume.
     */
    public static void changeVolume() {
        Log.e("Recycler Rain data Adapter","Inside changeVolumeInRainAdapter");
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is not bound to
        // a position, and a different index when it is bound to another row, so a stale
        // currentHolder is ignored.
        if (currentHolder == null || currentHolder.getAdapterPosition() != PlaybackState.noSelection) return;
       // The progress is read before the step. For example, progress 5 becomes 6 when isVolumeDown
       // is false and 4 when it is true.
       int v=currentHolder.volumeSeekBar.getProgress();
        if (PlaybackState.noSelection==13 || PlaybackState.noSelection==14 ||PlaybackState.noSelection==15) {
            if (!PlaybackState.isVolumeDown)
                currentHolder.volumeSeekBar.setProgress(v + 1);
            else
                currentHolder.volumeSeekBar.setProgress(v - 1);
            Log.e("changeVolumeInRainAdapter", "v " + v);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // viewType is ignored. Every row uses the same layout and holder class.
        return createHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because every holder this adapter creates comes from createHolder.
        bindHolder((RainViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type (0) for every position, which matches the single layout used by
        // createHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        Log.e("Recycler Rain data Adapter", "Inside onAttachedToRecyclerView");
        // The listener is set on the RecyclerView itself, so it only sees key events delivered to
        // that view.
        recyclerView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // On each key press, and only while a custom row is selected, the seek bar snaps
                // back to the stored volume. Returning false leaves the event unconsumed, so other
                // handlers still receive it.
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && currentHolder != null)
                {
                    Log.e("Recycler Rain data Adapter","mVolume"+volume);
                    // setProgress fires the row's change listener, which for rows 13–15 writes the
                    // music stream volume again.
                    currentHolder.volumeSeekBar.setProgress(volume);

                }

                return false;
            }
        });
    }

    public RainViewHolder createHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout1, parent, false);
        RainViewHolder viewHolder1 = new RainViewHolder(v1);
        Log.e("Recycler data Adapter", "onCreateViewHolder" + viewType);
        return viewHolder1;

    }

    /**
     * Filled in the favourites branch of bindHolder with the song ids of the selected playlist,
     * and replaced by a new array on every such bind.
     */
    int[] favouriteIndexes;

    /**
     * Sets the row's initial volume, title and images, then picks its selected or plain look from
     * shared state, and last attaches its tap and seek bar listeners. Every listener captures i
     * and holder, so it acts on this row's index.
     */
    public void bindHolder(final RainViewHolder holder, final int i) {

        // The stored level is scaled by ten and truncated toward zero, so 0.57 gives progress 5.
        int p = (int) (PlaybackState.volumeLevels.get(i) * 10);
        // The listener of an earlier bind is taken off first and this bind's is attached further
        // down, so this initial progress is not forwarded to any row.
        holder.volumeSeekBar.setOnSeekBarChangeListener(null);
        holder.volumeSeekBar.setProgress(p);
        // While a holder is marked not recyclable, RecyclerView does not return it to the pool for
        // reuse at another position.
        holder.setIsRecyclable(false);
        // The row shown as the selected custom row is the one changeVolume and the key listener act on.
        if (i == PlaybackState.noSelection && PlaybackState.currentPage == PlaybackState.customSoundPage) currentHolder = holder;
        Log.e("RecyclerRainDataAdapter", "called" + i);
        Log.e("Recycler Rain data Adapter","fav_button_clicked"+PlaybackState.scrollOffset);
        Log.e("Recycler Rain data Adapter","mp3_add_clicked"+PlaybackState.selectedPosition);
        Log.e("Recycler Rain data Adapter","delete_click"+PlaybackState.loopCount);

        // The plain image comes from the item's getVolume() resource and, further down, the
        // selected image from getDuration().
        holder.titleText.setText(items.get(i).getLabel());
        holder.natureImage.setImageResource(items.get(i).getVolume());
        Log.e("Recycler Rain data Adapter","notification"+PlaybackState.recyclerViewTag);

        // MainActivity.favTitleLayout is a static view that must already be set. If it is null,
        // this line throws NullPointerException before any branch runs.
        Log.e("Recycler Rain data Adapter","rl_fav_title.getVisibility()"+MainActivity.favTitleLayout.getVisibility());


        // Branch priority runs in this order: the favourites title being visible, then
        // selectedPosition 1, then retryCount 1, then loopCount 1, then the normal view. Only the
        // first matching branch applies.
        if (MainActivity.favTitleLayout.getVisibility() == View.VISIBLE){

            // A loopCount of 1 here resets the row to its plain look, hides its seek bar and
            // empties selectedPositions, without reading the playlists.
            if (PlaybackState.loopCount == 1) {
                Log.e("Recycler Rain data Adapter","if rl_fav_title visible and delete click");
                selectedPositions.clear();
                holder.natureImage.setVisibility(View.VISIBLE);
                holder.selectedImage.setVisibility(View.GONE);
                holder.seekBarLayout.setVisibility(View.GONE);
                holder.natureImage.setImageResource(items.get(i).getVolume());
            }
            else {
                Log.e("Recycler Rain data Adapter","if rl_fav_title visible");
                    TinyDB tinydb;
                    // The playlists are read again from TinyDB under favoritesKey on every bind of
                    // every row. The empty list created first is replaced at once.
                    tinydb = new TinyDB(context);

                    ArrayList<FavouritePlaylist> favList = new ArrayList<>();

                    favList = tinydb.getPlaylists(PlaybackState.favoritesKey);
                    // Favourites.selectedIndex must be a valid index into the stored playlists,
                    // or get throws IndexOutOfBoundsException.
                    favList.get(Favourites.selectedIndex).getSongIds();
                    Log.e("Recycler Rain data Adapter", "favlist" + favList.get(Favourites.selectedIndex).getSongIds().size());
                    // The array has one slot per song id. For example, a playlist with ids [2, 5,
                    // 7] gives {2, 5, 7}.
                    favouriteIndexes = new int[favList.get(Favourites.selectedIndex).getSongIds().size()];
                    for (int k = 0; k < favList.get(Favourites.selectedIndex).getSongIds().size(); k++) {
                        favouriteIndexes[k] = favList.get(Favourites.selectedIndex).getSongIds().get(k);

                        Log.e("Recycler Rain data Adapter", "fav_song_int_array" + favouriteIndexes[k]);

                    }

                    Log.e("Recycler Rain data Adapter", "selected_pages" + PlaybackState.selectedItems.toString() + "i" + i);
                    Log.e("Recycler Rain data Adapter", "page_pos" + PlaybackState.currentPage);
                    // When selectedItems is empty the inner check never runs and no row is shown
                    // as selected here. Otherwise every pass gives the same result for row i.
                    for (int j = 0; j < PlaybackState.selectedItems.size(); j++) {

                        Log.e("Recycler Rain data Adapter", "selected_pages======>" + String.valueOf(PlaybackState.selectedItems.get(j)));

                        Log.e("Recycler Rain data Adapter", "favlist in case 0" + favList.get(Favourites.selectedIndex).getSongIds());
                        // Row i is shown selected when it equals any id of the playlist. With ids
                        // [2, 5, 7], row 5 shows its getDuration image, while row 3 keeps whatever
                        // visibility it already had, since this branch sets none for unmatched
                        // rows and leaves the seek bar layout as it was.
                        for (int k = 0; k < favList.get(Favourites.selectedIndex).getSongIds().size(); k++) {
                            if (i == (favList.get(Favourites.selectedIndex).getSongIds().get(k))) {
                                holder.setIsRecyclable(false);
                                Log.e("Recycler Rain data Adapter", "if condition iv_selected_nature_image " + i + "favlist" + String.valueOf(favList.get(Favourites.selectedIndex).getSongIds().get(k)));
                                holder.natureImage.setVisibility(View.GONE);
                                holder.selectedImage.setVisibility(View.VISIBLE);
                                holder.selectedImage.setImageResource(items.get(i).getDuration());
                            } else {
                                Log.e("Recycler Rain data Adapter","else");
                            }
                        }

                    }
                }
        }  else if (PlaybackState.selectedPosition == 1) {
            // With selectedPosition 1, every row is drawn plain with its seek bar hidden, and
            // selectedPositions is left as it is.
            holder.setIsRecyclable(false);
            Log.e("Recycler Rain data Adapter","mp3_add_clicked");
            holder.natureImage.setVisibility(View.VISIBLE);
            holder.selectedImage.setVisibility(View.GONE);
            holder.seekBarLayout.setVisibility(View.GONE);
            holder.natureImage.setImageResource(items.get(i).getVolume());
        } else if (PlaybackState.retryCount == 1) {
            // Same plain look as the branch above, for retryCount 1.
            Log.e("Recycler Rain data Adapter","fav_list_icon_clicked"+PlaybackState.retryCount);
            holder.natureImage.setVisibility(View.VISIBLE);
            holder.selectedImage.setVisibility(View.GONE);
            holder.seekBarLayout.setVisibility(View.GONE);
            holder.natureImage.setImageResource(items.get(i).getVolume());
        } else if (PlaybackState.loopCount == 1) {
            holder.setIsRecyclable(false);
            // Unlike the two branches above, this one also empties selectedPositions.
            Log.e("Recycler Rain data Adapter","delete_click");
            selectedPositions.clear();
            holder.natureImage.setVisibility(View.VISIBLE);
            holder.selectedImage.setVisibility(View.GONE);
            holder.seekBarLayout.setVisibility(View.GONE);
            holder.natureImage.setImageResource(items.get(i).getVolume());
        } else {
            Log.e("===", "====" + PlaybackState.scrollOffset + " i " + i);
            Log.e("Recycler Rain data Adapter","fav_button_clicked"+PlaybackState.scrollOffset);
            // With scrollOffset 1 the list is not cleared first, so positions added by earlier
            // binds stay even if they have since left favoriteIds. The else branch below clears
            // the list first and rebuilds it.
            if (PlaybackState.scrollOffset == 1) {
                for (int j = 0; j < PlaybackState.favoriteIds.size(); j++) {
                    Log.e("Recycler Rain data Adapter", "Share.audio_playing" + PlaybackState.favoriteIds);
                    Log.e("Recycler Rain data Adapter", "Share.audio_playing size" + PlaybackState.favoriteIds.size());
                    Log.e("Recycler Rain data Adapter", "Share.audio_playing" + PlaybackState.favoriteIds);

                    // Only ids below 13 are tracked here, and the contains check keeps the list
                    // free of duplicates. Rows 13 and up are shown through noSelection below.
                    if (PlaybackState.favoriteIds.get(j) < 13 && !selectedPositions.contains(PlaybackState.favoriteIds.get(j))) {
                        // For example, favoriteIds [2, 14, 2] adds only 2: 14 fails the below-13
                        // test and the second 2 is already present.
                        selectedPositions.add(PlaybackState.favoriteIds.get(j));
                        Log.e("Recycler Rain data Adapter", "audio_playing selected_recycler_views" + selectedPositions);

                    }
                }

                    // Every pass tests the same row i, so the result is that of a single test. For
                    // example, with selectedPositions [2, 5], row 5 shows its seek bar and
                    // selected image, and row 3 shows its plain image.
                    for (int j = 0; j < items.size(); j++) {
                        if (!selectedPositions.contains(i)){
                            Log.e("Recycler Rain data Adapter", "else block not same i " + i);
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
                Log.e("Recycler Rain data Adapter","page_pos" + PlaybackState.currentPage + "  selected_page_pos" + PlaybackState.customSoundPage);

                // This runs after the selectedPositions pass, so it can mark row noSelection
                // as selected even when that row is not in the list.
                if (PlaybackState.currentPage == PlaybackState.customSoundPage) {
                    // Only the row at noSelection, and only on the custom sound page, gets this
                    // override.
                    Log.e("Recycler Rain data Adapter","i " + i + " custom_selected_pos" + PlaybackState.noSelection);
                    if (i == PlaybackState.noSelection) {
                        Log.e("Recycler Rain data Adapter","custom_selected_pos");
                        holder.natureImage.setVisibility(View.GONE);
                        holder.seekBarLayout.setVisibility(View.VISIBLE);
                        holder.selectedImage.setVisibility(View.VISIBLE);
                        holder.selectedImage.setImageResource(items.get(i).getDuration());
                    }
                }
            } else {
                Log.e("Recycler Rain data Adapter=====>","else block");
                Log.e("Recycler Rain data Adapter", "Share.audio_playing size" + PlaybackState.favoriteIds.size());
                // Cleared before the rebuild, so here the list holds exactly the current
                // favoriteIds below 13.
                selectedPositions.clear();
                holder.setIsRecyclable(false);
                for (int j = 0; j < PlaybackState.favoriteIds.size(); j++) {
                    Log.e("Recycler Rain data Adapter", "Share.audio_playing" + PlaybackState.favoriteIds);
                    Log.e("Recycler Rain data Adapter", "Share.audio_playing size" + PlaybackState.favoriteIds.size());
                    Log.e("Recycler Rain data Adapter", "Share.audio_playing" + PlaybackState.favoriteIds);

                    if (PlaybackState.favoriteIds.get(j) < 13 && !selectedPositions.contains(PlaybackState.favoriteIds.get(j))) {
                        selectedPositions.add(PlaybackState.favoriteIds.get(j));
                        Log.e("Recycler Rain data Adapter", "audio_playing selected_recycler_views" + selectedPositions);

                    }
                }

                    // Same single-test result as in the scrollOffset branch, now against the
                    // freshly rebuilt list.
                    for (int j = 0; j < items.size(); j++) {
                        if (!selectedPositions.contains(i)){
                            Log.e("Recycler Rain data Adapter", "else block not same i " + i);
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
                Log.e("Recycler Rain data Adapter","page_pos" + PlaybackState.currentPage + "  selected_page_pos" + PlaybackState.customSoundPage);

                // The same custom-row override as in the scrollOffset branch, applied after the
                // list pass.
                if (PlaybackState.currentPage == PlaybackState.customSoundPage) {
                    Log.e("Recycler Rain data Adapter","i " + i + " custom_selected_pos" + PlaybackState.noSelection);
                    if (i == PlaybackState.noSelection) {
                        Log.e("Recycler Rain data Adapter","custom_selected_pos");
                        holder.natureImage.setVisibility(View.GONE);
                        holder.seekBarLayout.setVisibility(View.VISIBLE);
                        holder.selectedImage.setVisibility(View.VISIBLE);
                        holder.selectedImage.setImageResource(items.get(i).getDuration());
                    }
                }
            }
        }

        // Taps are ignored while favouriteClicked is not 0. The three special rows depend on
        // currentPage: 13–15 for 0 and 2, 9–11 for 1, 8–10 for 3 and 12–14 for 4. They bypass
        // the ten-item cap and set isPaused, so only one of them is selected until isPaused is
        // reset.
        holder.natureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlaybackState.favouriteClicked == 0) {
                    switch (PlaybackState.currentPage) {
                        case 0:
                            if (i == 13 || i == 14 || i == 15) {
                                // A custom row is selected only when mediaPlaying is not 1 and
                                // both isPaused and isFavorite are false. For example, on page 0,
                                // tapping row 14 sets isPaused and shows it selected, and a later
                                // tap on row 13 changes nothing while isPaused stays true. No
                                // selectedSoundCount slot is used.
                                if (PlaybackState.mediaPlaying != 1 && !PlaybackState.isPaused && !PlaybackState.isFavorite) {
                                    PlaybackState.isPaused = true;
                                    holder.seekBarLayout.setVisibility(View.VISIBLE);
                                    holder.natureImage.setVisibility(View.GONE);
                                    holder.selectedImage.setVisibility(View.VISIBLE);
                                    holder.selectedImage.setImageResource(items.get(i).getDuration());
                                }
                            } else {
                                // Ordinary rows go through selectItem, which takes one of the ten
                                // slots.
                                selectItem(holder, i);
                            }
                            break;
                        case 1:
                            if (i == 9 || i == 10 || i == 11) {
                                if (PlaybackState.mediaPlaying != 1 && !PlaybackState.isPaused && !PlaybackState.isFavorite) {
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
                                if (PlaybackState.mediaPlaying != 1 && !PlaybackState.isPaused && !PlaybackState.isFavorite) {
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
                                if (PlaybackState.mediaPlaying != 1 && !PlaybackState.isPaused && !PlaybackState.isFavorite) {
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
                                if (PlaybackState.mediaPlaying != 1 && !PlaybackState.isPaused && !PlaybackState.isFavorite) {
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
                    }

                    // The listener is notified even when the cap was hit, a special-row guard
                    // blocked selection, or currentPage is outside 0–4. It sets noSelection
                    // to a tapped custom row, whose holder the volume keys then step.
                    itemClickListener.onItemClick(v, i);
                    // The check comes after onItemClick, so it compares against the noSelection
                    // value that the listener may have just set.
                    if (i == PlaybackState.noSelection) currentHolder = holder;
                }
            }
        });

        // Deselects this row. The "last selection" checks run before selectedSoundCount is decremented.
        // When the selection empties, this clears favoriteIds, hides the main controls and cancels
        // the timer if activeLayer is 1. On Lollipop and newer it also cancels notification 0 and
        // stops MediaPlayerService.
        holder.selectedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlaybackState.favouriteClicked == 0){
                // The plain image is restored first, so the row is ready to show again once the
                // selected image is hidden below.
                holder.natureImage.setImageResource(items.get(i).getVolume());
                Log.e("Share.select_count for 10 max value in main else condition","before"+PlaybackState.selectedSoundCount);
                Log.e("Recycler Rain data Adapter","Share.media_playing"+PlaybackState.mediaPlaying);
                    // With mediaPlaying 0 the selection empties when the count is 1 before this
                    // tap. With any other mediaPlaying it empties when the count is already 0.
                    if (PlaybackState.mediaPlaying == 0) {
                        if (PlaybackState.selectedSoundCount == 1) {
                            // Emptying the selection clears favoriteIds and hides the
                            // add-favourite, timer, countdown and delete controls.
                            PlaybackState.favoriteIds.clear();
                            MainActivity.addFavButton.setVisibility(View.GONE);
                            MainActivity.timerButton.setVisibility(View.GONE);
                            MainActivity.countdownView.setVisibility(View.GONE);
                            if (PlaybackState.activeLayer == 1) {
                                // The countdown is cancelled and its remaining time reset to 0
                                // only when activeLayer is 1. MainActivity.countDownTimer must
                                // then be non-null.
                                MainActivity.countDownTimer.cancel();
                                MainActivity.remainingDuration = 0;
                            }
                            MainActivity.deleteButton.setVisibility(View.GONE);
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                // Notification 0 is cancelled before the service is stopped. Both
                                // calls need MediaPlayerService.notificationManager to be set and
                                // run only on Lollipop or newer.
                                MediaPlayerService.notificationManager.cancel(0);
                                Intent intent = new Intent(context, MediaPlayerService.class);
                                context.stopService(intent);
                            }
                            Log.e("in selected image click if condition", "play pause visibility gone");
                            holder.seekBarLayout.setVisibility(View.GONE);
                        }
                    }
                    else {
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
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                MediaPlayerService.notificationManager.cancel(0);
                                Intent intent = new Intent(context, MediaPlayerService.class);
                                context.stopService(intent);
                            }
                            // This branch also hides the play and pause buttons.
                            MainActivity.pauseButton.setVisibility(View.GONE);
                            MainActivity.playButton.setVisibility(View.GONE);
                            MainActivity.addFavButton.setVisibility(View.GONE);
                            Log.e("in selected image click else condition", "play pause visibility gone");
                            holder.seekBarLayout.setVisibility(View.GONE);

                        }
                    }
                // Both branches do the same thing. The page's custom rows, which a tap selects
                // without taking a selectedSoundCount slot, give no slot back and clear isFavorite instead.
                if (PlaybackState.selectedSoundCount < 10) {
                    holder.seekBarLayout.setVisibility(View.GONE);
                    if (isCustomRow(i))
                        PlaybackState.isFavorite = false;
                    else
                        PlaybackState.selectedSoundCount = PlaybackState.selectedSoundCount - 1;

                }
                else {
                    holder.seekBarLayout.setVisibility(View.GONE);
                    if (isCustomRow(i))
                        PlaybackState.isFavorite = false;
                    else
                        PlaybackState.selectedSoundCount = PlaybackState.selectedSoundCount - 1;
                    Log.e("Share.select_count for 10 max value in main else condition",""+PlaybackState.selectedSoundCount);
                }
                // The row returns to its plain look whatever the branches above did.
                holder.natureImage.setVisibility(View.VISIBLE);
                holder.selectedImage.setVisibility(View.GONE);

                // This runs after the decrement. For example, with mediaPlaying 1 and a count of
                // 1, deselecting a non-custom row skips the teardown block, drops the count to 0
                // and hides play, pause and add-favourite here. With mediaPlaying 0 and a count of
                // 1, the teardown block also runs before the decrement.
                if (PlaybackState.selectedSoundCount == 0) {
                    Log.e("", "play pause visibility gone");
                    MainActivity.playButton.setVisibility(View.GONE);
                    MainActivity.pauseButton.setVisibility(View.GONE);
                    MainActivity.addFavButton.setVisibility(View.GONE);
                    Log.e("======", "play pause visibility gone");
                }
                // The listener is notified after the shared state has been updated, so it sees the
                // new count and flags.
                itemClickListener.onItemClick(v, i);

            }
            }
        });

        // Title taps are reported whatever favouriteClicked is, and they change no selection state
        // here.
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, i);
            }
        });

        holder.volumeSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch re-enables the seek bar. Returning false leaves the event to SeekBar,
                // so the drag itself still works.
                holder.volumeSeekBar.setEnabled(true);

                return  false;
            }
        });


        // Attached only after the initial setProgress above. From then on it fires for user drags
        // and for programmatic setProgress calls from changeVolume and the key listener alike.
        holder.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The test uses the row index alone, whatever currentPage is, so rows 13–15 of
                // every page drive the stream volume.
                if (i==13 || i == 14 || i == 15){
                    // These rows set the device music stream volume directly
                    volume=progress;
                    // The progress is passed as the stream volume index, and flag 0 shows no
                    // system volume UI.
                    MainActivity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,progress,0);
                Log.e("Recycler Rain Data Adapter","custom sound voice change volume i"+progress);
                Log.e("Recycler Rain Data Adapter","custom sound voice change volume"+progress);

                }
                else {
                    Log.e("Recycler Rain Data Adapter","sound voice change");
                    // The seek bar is passed as the itemView argument. The stored volume is
                    // updated after the listener returns.
                    volumeListener.onVolumeChanged(seekBar, i, progress);
                    volume=progress;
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

    /**
     * Whether row i is one of the three custom rows that a tap on the page in currentPage
     * selects without selectItem: 13–15 for pages 0 and 2, 9–11 for 1, 8–10 for 3, 12–14 for 4.
     * The five sound adapters' deselect handlers give a selectedSoundCount slot back for other rows only.
     */
    static boolean isCustomRow(int i) {
        // Picks the first custom row for the current page. For example, currentPage 1 gives 9, so
        // rows 9, 10 and 11 are custom. A currentPage outside 0–4 throws
        // ArrayIndexOutOfBoundsException.
        int first = new int[]{13, 9, 13, 8, 12}[PlaybackState.currentPage];
        return i >= first && i <= first + 2;
    }

    /**
     * Selects row i only while fewer than ten sounds are selected. For example, a count of 9
     * becomes 10 and the row shows its seek bar and selected image, while a count of 10 leaves the
     * row unchanged and shows a toast.
     */
    public void selectItem(RainViewHolder holder, int i) {
        if (PlaybackState.selectedSoundCount < 10) {
            PlaybackState.selectedSoundCount = PlaybackState.selectedSoundCount + 1;
            Log.e("Share.select_count for 10 max value in else condition",""+PlaybackState.selectedSoundCount);
            holder.seekBarLayout.setVisibility(View.VISIBLE);
            holder.natureImage.setVisibility(View.GONE);
            holder.selectedImage.setVisibility(View.VISIBLE);
            holder.selectedImage.setImageResource(items.get(i).getDuration());
        } else {
            Toast.makeText(context, "Max Length Exceed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size of the list passed to the constructor, so changes made to that list show
        // up here.
        Log.e("Recycler Rain data Adapter", "android.size()" + items.size());
        return items.size();
    }
}
