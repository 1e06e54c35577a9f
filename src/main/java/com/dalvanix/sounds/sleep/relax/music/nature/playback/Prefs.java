package com.dalvanix.sounds.sleep.relax.music.nature.playback;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * String and int values kept in the default shared preferences, the same file TinyDB uses. A
 * missing string reads as "" and a missing int as 0.
 */
public class Prefs {

    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
