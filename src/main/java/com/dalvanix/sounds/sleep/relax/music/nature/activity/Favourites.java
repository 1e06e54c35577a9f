/*
 * Shows the saved favourite playlists read from TinyDB and lets the user rename one, delete one,
 * delete them all, or tap one to play it. Edits and deletes change the in-memory favourites list,
 * write the whole list back under PlaybackState.favoritesKey and refresh the adapter, with the
 * empty-state views toggled to match. Tapping a row stops any running mix, plays each stored song
 * id, and records the choice in static fields of PlaybackState, MainActivity and this class. It
 * then opens MainActivity and finishes. onCreate must run bindViews before setupViews, because
 * setupViews wires those views and reads the activity field.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dalvanix.sounds.sleep.relax.music.nature.R;
import com.dalvanix.sounds.sleep.relax.music.nature.adapter.FavouriteAdapter;
import com.dalvanix.sounds.sleep.relax.music.nature.fragment.RecyclerViewFragment;
import com.dalvanix.sounds.sleep.relax.music.nature.model.FavouritePlaylist;
import com.dalvanix.sounds.sleep.relax.music.nature.model.PlaylistDraft;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.PlaybackState;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.Prefs;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.TinyDB;
import com.dalvanix.sounds.sleep.relax.music.nature.service.MediaPlayerService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;

public class Favourites extends AppCompatActivity
        implements OnClickListener {
    /**
     * Row of the favourite last tapped to play. It shifts together with playingIndex when a row
     * above it is deleted.
     */
    public static int selectedIndex;
    /**
     * Row of the playing favourite, or -1 when none. Since -1 matches no row, edit and delete work
     * on every row until one is played.
     */
    public static int playingIndex = -1;
    /**
     * Static so the delete-all button can be dimmed from the row listeners. It points at the view
     * of the most recently created screen.
     */
    public static ImageView deleteButton;
    /**
     * Letters checked by the second stage of titleFilter.
     */
    private String allowedChars;
    /**
     * A typed chunk that occurs anywhere in this literal as a substring is dropped by titleFilter.
     */
    private String blockedChars;
    Favourites activity;
    FavouriteAdapter adapter;
    ImageView backButton;
    ArrayList<FavouritePlaylist> favourites;
    private FirebaseAnalytics analytics;
    ImageView noMusicImage;

    RecyclerView recyclerView;

    InputFilter titleFilter;
    /**
     * Ids of the tapped favourite, copied out of its list so playSound can be called per index.
     */
    int[] songIds;
    /**
     * Drafts read under PlaybackState.recyclerPosKey; this screen only logs their count.
     */
    ArrayList<PlaylistDraft> selectedPages;
    Window window;

    /**
     * Both filter strings are set here, before onCreate, so titleFilter can use them as soon as it
     * is built.
     */
    public Favourites() {
        allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

        blockedChars = "\u03c0!\u0178\u0152\u0153~`\u20ac@\"$%^&*()_#-+=|\\ ';:,.?/ 1 2 3 4 5 6 7 8 9 0 <>[]{}\u00a2\u00a3\u00a4\u00a5\u00a6\u00a7\u00a8`\u00a9\u00aa\u00ab\u00ac\u00ae\u02c9\u00b0\u00b1\u00b2\u00b3\u00b4\u00b5\u00b6\u00b8\u00b9\u00ba\u00bb\u00bc\u00bd\u00bd\u00bf\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d7\u00d8\u00d9\u00da\u00db\u00dc\u00dd\u00de\u00df\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f7\u00f8\u00f9\u00fa\u00fb\u00fc\u00fd\u00fe\u00ff ";
    }

    /**
     * Must run after setContentView and before setupViews, which uses all four views.
     */
    private void bindViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_favourite);
        noMusicImage = (ImageView) findViewById(R.id.iv_no_music);
        backButton = (ImageView) findViewById(R.id.iv_header_back);
        deleteButton = (ImageView) findViewById(R.id.iv_fav_header_delete);
    }

    private void setupViews() {
        // Reset to 0 on every visit; onBackPressed sets it back to 1.
        PlaybackState.retryCount = 0;
        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // lastPlayedId is set to 1 when a favourite starts playing, so delete-all stays dimmed and
        // disabled on later visits until stop all clears it.
        if (PlaybackState.lastPlayedId == 1) {
            Log.e("Favourites===>", "initViews iv_fav_header_delete");
            deleteButton.setAlpha(0.5F);
            deleteButton.setClickable(false);
        }

        // Rejects titles with non-alphanumeric characters
        titleFilter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Drops the whole insertion (returns "") if any character is not a letter or
                // digit, or if the inserted text as a whole occurs in blockedChars. For example,
                // typing "7" passes isLetterOrDigit but is dropped because blockedChars contains
                // "7", while typing "a" passes.
                for (int index = start; index < end; index++)
                    if (!Character.isLetterOrDigit(source.charAt(index)) || blockedChars.contains((new StringBuilder()).append("").append(source).toString())) {
                        source = "";
                        return source;
                    }

                // Returns either the source or null, and both keep the inserted text, since null
                // tells the framework to accept it unchanged. An empty insertion (start == end)
                // skips both loops and ends in null.
                for (; start < end; start++) {
                    if (allowedChars.contains((new StringBuilder()).append("").append(source).toString()))
                        return source;
                    source = null;
                    return source;
                }

                source = null;
                return source;
            }
        };
        // Uses the activity field, which onCreate assigns before calling setupViews.
        window = activity.getWindow();
        window.addFlags(0x80000000);
        window.clearFlags(0x04000000);
        // On API 19–20 a SystemBarTintManager paints the status bar with R.color.beach_status_bar.
        // On API 21 and later, setStatusBarColor uses R.color.fav_status_bar_color instead.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
            window.addFlags(0x04000000);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(ContextCompat.getColor(this, R.color.beach_status_bar));
        }
        if (Build.VERSION.SDK_INT >= 21)
            window.setStatusBarColor(activity.getResources().getColor(R.color.fav_status_bar_color));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(1);
        recyclerView.setLayoutManager(layoutManager);
        TinyDB tinydb = new TinyDB(this);
        favourites = new ArrayList();
        // Replaces the empty list made just above. The adapter keeps a reference to this exact
        // list, so later edits to favourites appear after notifyDataSetChanged.
        favourites = tinydb.getPlaylists(PlaybackState.favoritesKey);
        selectedPages = new ArrayList();
        selectedPages = tinydb.getDrafts(PlaybackState.recyclerPosKey);
        Log.e("Favourites", (new StringBuilder()).append("favlist size before").append(favourites.size()).toString());
        // The same three-view pairing for empty and non-empty lists is repeated after a single
        // delete and after delete all, so the three places must stay in step.
        if (favourites.size() == 0) {
            recyclerView.setVisibility(8);
            noMusicImage.setVisibility(0);
            deleteButton.setVisibility(8);
        } else {
            recyclerView.setVisibility(0);
            noMusicImage.setVisibility(8);
            deleteButton.setVisibility(0);
        }
        Log.e("Favourites", (new StringBuilder()).append("selected_pages_list size before").append(selectedPages.size()).toString());
        // A click on the row's menu icon (R.id.iv_fav_menu) opens the edit/delete menu; a click
        // anywhere else on the row plays that favourite.
        adapter = new FavouriteAdapter(getApplicationContext(), favourites, new com.dalvanix.sounds.sleep.relax.music.nature.adapter.FavouriteAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                if (view.getId() == R.id.iv_fav_menu) {
                    final Dialog menuDialog = new Dialog(Favourites.this);
                    menuDialog.requestWindowFeature(1);
                    menuDialog.setContentView(R.layout.fav_menu);
                    menuDialog.getWindow().setBackgroundDrawableResource(R.color.white);
                    TextView editView = (TextView) menuDialog.findViewById(R.id.tv_edit);
                    TextView deleteView = (TextView) menuDialog.findViewById(R.id.tv_delete);
                    // Cleared each time the menu opens. It becomes "edit" when editing starts, or
                    // "delete" once a delete is confirmed.
                    PlaybackState.favouriteListAction = "";
                    editView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                // The playing favourite cannot be renamed; the delete listener
                                // checks the same playingIndex.
                                if (Favourites.playingIndex == position)
                                    Toast.makeText(Favourites.this, "Can't delete Favourite while its playing", 0).show();
                                else {
                                    PlaybackState.favouriteListAction = "edit";
                                    menuDialog.cancel();
                                    // The dialog text comes from a fresh read of storage, but the
                                    // save below writes the in-memory favourites list. Both must
                                    // keep the same order for position to name the same entry.
                                    TinyDB tinydb = new TinyDB(Favourites.this);
                                    ArrayList<FavouritePlaylist> storedFavourites = new ArrayList<>();
                                    storedFavourites = tinydb.getPlaylists(PlaybackState.favoritesKey);
                                    final Dialog dialog = new Dialog(Favourites.this);
                                    dialog.requestWindowFeature(1);
                                    dialog.setContentView(R.layout.fav_dialog_edit);
                                    dialog.getWindow().setBackgroundDrawableResource(R.color.white);
                                    final EditText text = (EditText) dialog.findViewById(R.id.et_fav);
                                    final Button button = (Button) dialog.findViewById(R.id.bt_edit);
                                    Button button2 = (Button) dialog.findViewById(R.id.bt_fav_diag_cancel);
                                    text.setText(storedFavourites.get(position).getTitle());
                                    // titleFilter runs first on each change, then the 25-character
                                    // length limit.
                                    text.setFilters(new InputFilter[]{titleFilter, new android.text.InputFilter.LengthFilter(25)});
                                    text.setInputType(145);
                                    button.setOnClickListener(new OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                                // An empty title is refused with a toast and the
                                                // dialog stays open. Otherwise the in-memory entry
                                                // is renamed, the whole list is stored again and the
                                                // rows are refreshed.
                                                if (text.getText().length() == 0)
                                                    Toast.makeText(Favourites.this, "Title of Favourite Model must not be Empty", 0).show();
                                                else {
                                                    dialog.cancel();
                                                    favourites.get(position).setTitle(text.getText().toString());
                                                    tinydb.putPlaylists(PlaybackState.favoritesKey, favourites);
                                                    adapter.notifyDataSetChanged();
                                                    Log.e("Favourites", (new StringBuilder()).append("selected_pages_list position").
                                                            append(position).toString());
                                                Log.e("Favourites",
                                                        (new StringBuilder()).append("selected_pages_list size").append(selectedPages.size()).toString());
                                            }
                                        }
                                    });
                                    button2.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                                dialog.cancel();
                                            }
                                  });
                                    dialog.getWindow().setLayout(-1, -2);
                                    dialog.show();
                                    // Called after show() so the dialog's EditText is already on
                                    // screen when focus and the keyboard are requested.
                                    showKeyboard(text);
                                }
                            }
                        });
                    deleteView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            if (playingIndex == position)
                                Toast.makeText(Favourites.this, "Can't delete Favourite while its playing", 0).show();
                            else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(Favourites.this, 5);
                                builder.setTitle(getString(R.string.delete_title));
                                builder.setMessage(getString(R.string.delete_msg));
                                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                   @Override
                                   public void onClick(DialogInterface dialog, int id) { 
                                    		PlaybackState.favouriteListAction = "delete";
                                            menuDialog.cancel();
                                            TinyDB tinydb = new TinyDB(Favourites.this);
                                            // Removes the entry in memory first, then fixes the
                                            // indices, then writes the whole list back.
                                            favourites.remove(position);
                                            // Rows below the deleted one move up, the playing
                                            // favourite's with them.
                                            if (position < playingIndex) {
                                                playingIndex--;
                                                selectedIndex--;
                                            }
                                            tinydb.putPlaylists(PlaybackState.favoritesKey, Favourites.this.favourites);
                                            if (Favourites.this.favourites.size() == 0) {
                                                recyclerView.setVisibility(8);
                                                noMusicImage.setVisibility(0);
                                                Favourites.deleteButton.setVisibility(8);
                                            } else {
                                                recyclerView.setVisibility(0);
                                                noMusicImage.setVisibility(8);
                                                Favourites.deleteButton.setVisibility(0);
                                            }

                                            adapter.notifyDataSetChanged();
                                        }
                                 });
                                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            // "No" closes only the menu dialog; the alert itself
                                            // closes on any button.
                                            menuDialog.cancel();
                                        }
                                 });
                                builder.show();
                            }
                        }
                    });
                    menuDialog.getWindow().setLayout(-1, -2);
                    menuDialog.show();
                } else {
                    // A tap while a mix is running (tapCount 1) first finishes the existing
                    // MainActivity and pauses every SoundPool stream, then resets tapCount so the
                    // check further down starts the new favourite. This needs
                    // MainActivity.instance to be set.
                    if (PlaybackState.tapCount == 1) {
                        MainActivity.instance.finish();
                        PlaybackState.soundPool.autoPause();
                        PlaybackState.tapCount = 0;
                    }
                    // Delete-all stays disabled while a favourite plays; lastPlayedId = 1 below
                    // keeps it disabled on later visits.
                    deleteButton.setAlpha(0.5F);
                    deleteButton.setClickable(false);
                    PlaybackState.loopCount = 0;
                    playingIndex = position;
                    Intent intent = new Intent(Favourites.this, MainActivity.class);
                    PlaybackState.lastPlayedId = 1;
                    Log.e("Recycler Beach Adapter", (new StringBuilder()).append("Share.fav_clicked").append(PlaybackState.favouriteClicked).append("Share.is_fav ").append(PlaybackState.lastPlayedId).toString());
                    Log.e("Favourites", "on item click");
                    PlaybackState.favouriteClicked = 1;
                    // favTitleLayout, pauseButton and favTitleView are statics of a MainActivity
                    // created earlier, and this branch needs them to be non-null.
                    Log.e("Favourites", (new StringBuilder()).append("rl_fav_title visibility ").append(MainActivity.favTitleLayout.getVisibility()).toString());
                    MainActivity.pauseButton.setVisibility(0);
                    MainActivity.favTitleLayout.setVisibility(0);
                    Log.e("Favourites", (new StringBuilder()).append("rl_fav_title visibility ").append(MainActivity.favTitleLayout.getVisibility()).toString());
                    selectedIndex = position;
                    PlaybackState.recyclerViewTag = "Favourite";
                    // The list is read again from storage so the title and song ids come from the
                    // saved copy. The adapter still holds the earlier list, but this screen
                    // finishes before it is used again.
                    final TinyDB tinydb = new TinyDB(Favourites.this);
                    favourites = tinydb.getPlaylists(PlaybackState.favoritesKey);
                    Log.e("Favourites", (new StringBuilder()).append("Fav_title").append(favourites.get(position).getTitle()).toString());
                    MainActivity.favTitleView.setText(favourites.get(position).getTitle());
                    // The title is also kept in Prefs under "fav_song_title" alongside the
                    // on-screen text.
                    Prefs.putString(Favourites.this, "fav_song_title", favourites.get(position).getTitle());
                    favourites.get(position).getSongIds();
                    Log.e("Favourites", (new StringBuilder()).append("favlist size").append(favourites.get(position).getSongIds().size()).toString());
                    // Integer ids are unboxed into an int array. A favourite with no ids gives an
                    // empty array and plays nothing.
                    songIds = new int[favourites.get(position).getSongIds().size()];
                    for (int i = 0; i < favourites.get(position).getSongIds().size(); i++) {
                        songIds[i] = (Integer) favourites.get(position).getSongIds().get(i);
                        Log.e("Favourites", (new StringBuilder()).append("fav_song_int_array").append(songIds[i]).toString());
                    }

                    Log.e("Favourites", (new StringBuilder()).append("fav_playing").append(PlaybackState.tapCount).toString());
                    // Each id goes to RecyclerViewFragment.playSound in stored order; on API 21
                    // and later MediaPlayerService then gets "action_play". Setting tapCount to 1
                    // marks a mix as running for the next tap.
                    if (PlaybackState.tapCount == 0) {
                        for (int j = 0; j < favourites.get(position).getSongIds().size(); j++) {
                            Log.e("Favourites", (new StringBuilder()).append("Fav_songs").append(favourites.get(position).getSongIds()).toString());
                            RecyclerViewFragment.playSound(songIds[j]);
                        }

                        if (Build.VERSION.SDK_INT >= 21) {
                            Intent intent1 = new Intent(Favourites.this, MediaPlayerService.class);
                            intent1.setAction("action_play");
                            startService(intent1);
                        }
                        PlaybackState.tapCount = 1;
                    }
                    // Drafts stored under recyclerPosKey become PlaybackState.selectedItems before
                    // MainActivity opens.
                    PlaybackState.selectedItems = tinydb.getDrafts(PlaybackState.recyclerPosKey);
                    for (int k = 0; k < PlaybackState.selectedItems.size(); k++)
                        Log.e("Favourite favlist selected pages", (new StringBuilder()).append("Share.selected_pages====> ").append(PlaybackState.selectedItems.get(k)).toString());

                    // finish() takes this screen off the back stack, so back from MainActivity
                    // does not land here.
                    startActivity(intent);
                    finish();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Loads the banner in R.id.adView and switches its visibility when onAdLoaded or
     * onAdFailedToLoad fires. Any exception during setup is printed and the screen carries on
     * without the banner.
     */
    private void loadAds() {
        try {
            final AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adrequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("A24ACB97247D448813F8616E37E3A9CE").addTestDevice("80FE82E54A5345A0149826592B8A65D3").addTestDevice("7472D79DCB3FA89D6A7E81E8531804DA").addTestDevice("779EC4F3CB632D60951C1ABC18FFD264").addTestDevice("0D9AB84EFB9488EA9B734D7EB299C713").addTestDevice("9630FDF09F57C2FDA135A60465EB0462").addTestDevice("53AFC2F0E0A397087B0816738E2FF0A6").addTestDevice("D672CE925C9A3BDC5FBC21E325F4D59B").addTestDevice("73D65CA5FDC1BBF213A0888857C3BFDC").addTestDevice("352ED2EAD3D5CE9C4F268E60A6A03646").addTestDevice("663766D025507419DFE37130505DEFA4").addTestDevice("EC2076EE7F44D56594D251B96C936EB3").addTestDevice("0E964F5939CB83D7706E85C47551F120").addTestDevice("57A0D9891F4F7D208AEBCC23459FCCC4").addTestDevice("2D66CEF6187B5B1B0AFA72279ABA0CD1").addTestDevice("A1053AC92A2A952E30004D024C5A583E").addTestDevice("EE9EC05E6A496AD0AF05E00AC583762C").addTestDevice("D4C5954CC7FDFFAB296DE4E04FA3D929").addTestDevice("2019811D01D7179136D1CA3E6A551C6F").addTestDevice("FC98C212742B657C94525390BBAF4E30").addTestDevice("0D9AB84EFB9488EA9B734D7EB299C713").build();
            adView.loadAd(adrequest);
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("onadload", "onadload");
                    adView.setVisibility(0);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e("onadfaild", "onadfaild");
                    adView.setVisibility(8);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Focuses the field at once, but posts showSoftInput 200 ms later so it runs on a later pass
     * of the main thread, after the dialog shown just before is attached.
     */
    public void showKeyboard(final EditText editText) {
        editText.requestFocus();
        editText.postDelayed(new Runnable() {

            @Override
            public void run() {
                ((InputMethodManager) getSystemService("input_method")).showSoftInput(editText, 0);
            }

        }, 200L);
    }

    /**
     * Sets retryCount to 1 before the default back handling closes the screen.
     */
    @Override
    public void onBackPressed() {
        Log.e("Favourites", "Back pressed");
        Log.e("Favourites", (new StringBuilder()).append("Back pressed").append(PlaybackState.recyclerViewTag).toString());
        PlaybackState.retryCount = 1;
        super.onBackPressed();
    }

    /**
     * Only the back icon and the delete-all icon act. The default case returns, and only the
     * delete-all case breaks out to the dialog code below. The back path sets retryCount itself
     * and again through onBackPressed.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                PlaybackState.retryCount = 1;
                onBackPressed();
                return;

            default:
                return;

            case R.id.iv_fav_header_delete:
                break;
        }
        // Delete all asks for confirmation first; "No" only dismisses the alert.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 5);
        builder.setTitle(getString(R.string.delete_all_title));
        builder.setMessage(getString(R.string.delete_all_msg));
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                TinyDB tinydb = new TinyDB(Favourites.this);
                // Stored favourites, in-memory list and screen are all reset together, leaving the
                // same state as an empty favourites list.
                tinydb.putPlaylists(PlaybackState.favoritesKey, new ArrayList<FavouritePlaylist>());
                favourites.clear();
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(8);
                deleteButton.setVisibility(8);
                noMusicImage.setVisibility(0);
            }
     
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
           @Override
           public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        
        });
        builder.show();
    }

    /**
     * Order matters here: setContentView comes before bindViews, and activity is set before
     * setupViews reads its window. MainActivity.pauseSounds runs on every entry, before the list
     * is shown.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_favourites);
        analytics = FirebaseAnalytics.getInstance(this);
        activity = this;
        MainActivity.pauseSounds();
        Log.e("Favourites==>", "");
        Log.e("Favourites==>", (new StringBuilder()).append("fav_list").append(MainActivity.pageNames).toString());
        bindViews();
        setupViews();
        loadAds();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
