/*
 * Shows favourite playlists as rows with a title and a menu icon, and passes taps on either to an
 * ItemClickListener along with the row's bound position. onCreateViewHolder and onBindViewHolder
 * only delegate to createHolder and bindHolder. A menu tap can remove the row from the list,
 * depending on PlaybackState.favouriteListAction, which the listener itself may set. getItemCount
 * copies the list size into PlaybackState.favouriteCount.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvanix.sounds.sleep.relax.music.nature.R;
import com.dalvanix.sounds.sleep.relax.music.nature.model.FavouritePlaylist;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.PlaybackState;

import java.util.ArrayList;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.SongViewHolder> {

    private Context context;
    private boolean selectable = false;
    private ArrayList<FavouritePlaylist> songs;


    private ItemClickListener listener;

    /**
     * Stores the list reference, so rows removed by the menu handler also disappear from the
     * caller's list.
     */
    public FavouriteAdapter(Context context, ArrayList<FavouritePlaylist> songs, ItemClickListener listener) {
        this.songs = songs;
        this.context = context;
        this.listener = listener;
    }



    /**
     * Looks up the row's views once per inflated row, so binding does not repeat findViewById.
     */
    public class SongViewHolder extends RecyclerView.ViewHolder{
        private TextView title;
        private ImageView menuButton;
        private LinearLayout container;

        public SongViewHolder( View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.tv_song_title);
            menuButton = (ImageView) itemView.findViewById(R.id.iv_fav_menu);
            container = (LinearLayout) itemView.findViewById(R.id.ll_favlist_main);
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; viewType is
     * ignored, so all rows share one layout.
     */
    public SongViewHolder createHolder(ViewGroup parent, int viewType) {
        //inflate your layout and pass it to view holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout, parent ,false);

        SongViewHolder holder = new SongViewHolder(v);


        return holder;
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The title handler captures the position passed in here, so it reports the index the row had
     * at its last bind.
     */
    public void bindHolder(final SongViewHolder holder, final int position) {
        holder.title.setText(songs.get(position).getTitle());

        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });

        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before the check below, so a value it stores in
                // PlaybackState.favouriteListAction decides this tap.
                listener.onItemClick(view, position);
                // Read at tap time, so it gives the row's current index after earlier removals. A
                // row already removed and still animating out has none (NO_POSITION).
                final int indexToRemove = holder.getAdapterPosition();

                // Only "delete" with a valid index removes anything; for example, a tap on index 2
                // of 5 rows leaves 4 rows, and the old index 3 becomes index 2.
                if (PlaybackState.favouriteListAction.equals("delete") && indexToRemove != RecyclerView.NO_POSITION) {
                    Log.e("Favourite adapter", "delete" );
                    songs.remove(indexToRemove);
                    notifyItemRemoved(indexToRemove);
                    // Rebinds the rows from the removed index onward, so their click handlers
                    // capture their new positions.
                    notifyItemRangeChanged(indexToRemove, songs.size());


                } else if (PlaybackState.favouriteListAction.equals("edit")) {

                }
            }
        });


    }



    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Keeps PlaybackState.favouriteCount equal to the list size each time the count is asked for.
        PlaybackState.favouriteCount = songs.size();
        return songs.size();
    }

    /**
     * The view argument is the tapped title or menu icon, so the listener can tell which of the
     * two was tapped.
     */
    public interface ItemClickListener{

        void onItemClick(View view, int position);
    }
}
