/*
 * A named list of song ids, stored as JSON by TinyDB; title starts as an empty string and songIds
 * as an empty list until replaced.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.model;

import java.util.ArrayList;

public class FavouritePlaylist {
  String title = "";
  ArrayList<Integer> songIds = new ArrayList<>();

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setSongIds(ArrayList<Integer> songIds) {
    this.songIds = songIds;
  }

  public ArrayList<Integer> getSongIds() {
    return songIds;
  }
}
