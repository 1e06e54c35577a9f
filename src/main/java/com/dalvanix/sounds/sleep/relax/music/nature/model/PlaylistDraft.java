/*
 * Title and song ids for a draft playlist; it has setters only, so Gson in TinyDB reads the fields
 * directly.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.model;

import java.util.ArrayList;

public class PlaylistDraft {

    String title;
    ArrayList<Integer> songIds = new ArrayList<>();


    public void setTitle(String title) {
        this.title = title;
    }

    public void setSongIds(ArrayList<Integer> songIds) {
        this.songIds = songIds;
    }

}
