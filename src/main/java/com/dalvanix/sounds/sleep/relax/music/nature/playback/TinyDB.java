/*
 * Stores lists of strings in the app's default SharedPreferences, each list joined with a fixed
 * separator into a single string under its key. Favourite playlists and drafts are layered on top:
 * each object is turned into a JSON string with Gson, the strings are stored through putList, and
 * getList splits them back before each is parsed. Every put replaces the whole stored list under
 * its key.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.playback;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.dalvanix.sounds.sleep.relax.music.nature.model.FavouritePlaylist;
import com.dalvanix.sounds.sleep.relax.music.nature.model.PlaylistDraft;

import java.util.ArrayList;
import java.util.Arrays;

public class TinyDB {

    private SharedPreferences preferences;
    private String defaultValue = "";

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public ArrayList<String> getList(String key) {
        // A missing key reads as the empty string, which splits to no entries, so the result is an
        // empty list; a stored entry must not itself contain the separator, or it comes back as
        // several entries.
        String[] myList = TextUtils.split(preferences.getString(key, ""), "‚‗‚");
        // Copied into a new ArrayList because Arrays.asList is fixed-size, so callers can add or
        // remove items.
        ArrayList<String> arrayToList = new ArrayList<>(Arrays.asList(myList));

        return arrayToList;
    }

    /**
     * Clears every key in the default preferences, including ones this class did not write.
     */
    public void clearAll(){
        preferences.edit().clear().apply();
    }
    public void putList(String key, ArrayList<String> marray) {
        checkKey(key);
        String[] myarray = marray.toArray(new String[marray.size()]);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putString(key, TextUtils.join("‚‗‚", myarray)).apply();
    }

    /**
     * Each stored entry is read back with gson.fromJson as one FavouritePlaylist, in the order
     * putPlaylists saved them.
     */
    public ArrayList<FavouritePlaylist> getPlaylists(String key) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        ArrayList<String> playlistsString = getList(key);
        ArrayList<FavouritePlaylist> playlists = new ArrayList<>();

        for (String s : playlistsString) {
            FavouritePlaylist playlist = gson.fromJson(s, FavouritePlaylist.class);
            playlists.add(playlist);
        }
        Log.e("TinyDB", "fav list" + playlists);
        return playlists;
    }

    /**
     * Each playlist becomes one string entry through gson.toJson. The whole list then overwrites
     * whatever was stored under key.
     */
    public void putPlaylists(String key, ArrayList<FavouritePlaylist> marray) {
        checkKey(key);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        ArrayList<String> playlistsString = new ArrayList<>();
        for (FavouritePlaylist playlist : marray) {
            String playlistString = gson.toJson(playlist);
            playlistsString.add(playlistString);
        }
        putList(key, playlistsString);
    }


    /**
     * Same path as getPlaylists, but each entry is parsed as a PlaylistDraft.
     */
    public ArrayList<PlaylistDraft> getDrafts(String key) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        ArrayList<String> playlistsString = getList(key);
        ArrayList<PlaylistDraft> playlists = new ArrayList<>();

        for (String s : playlistsString) {
            PlaylistDraft playlist = gson.fromJson(s, PlaylistDraft.class);
            playlists.add(playlist);
        }
        Log.e("TinyDB", "fav list" + playlists);
        return playlists;
    }

    public void putDrafts(String key, ArrayList<PlaylistDraft> marray) {
        checkKey(key);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        ArrayList<String> playlistsString = new ArrayList<>();
        for (PlaylistDraft playlist : marray) {
            String playlistString = gson.toJson(playlist);
            playlistsString.add(playlistString);
        }
        putList(key, playlistsString);

    }

    /**
     * Throws a NullPointerException with no message for a null key; only the writers call it.
     */
    public void checkKey(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
    }
}
