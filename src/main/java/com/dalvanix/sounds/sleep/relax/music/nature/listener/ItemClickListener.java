/*
 * Callback for a click on a list row, given the clicked view and the row's adapter position.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.listener;

import android.view.View;

public interface ItemClickListener
{
    void onItemClick(View view, int position);
}
