/*
 * Loads the app's 55 sounds into a shared SoundPool behind a progress dialog, then opens
 * SplashHomeActivity and closes itself. LoadSoundsTask shows the dialog in onPreExecute and does
 * the loading off the main thread. In onPostExecute it dismisses the dialog and moves on.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalvanix.sounds.sleep.relax.music.nature.R;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.PlaybackState;
import com.google.firebase.analytics.FirebaseAnalytics;

public class SplashActivity extends AppCompatActivity {
    ProgressDialog progressDialog;
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        progressDialog = new ProgressDialog(this);
        // Touches outside the dialog cannot dismiss it, so the splash stays covered until loading
        // ends.
        progressDialog.setCanceledOnTouchOutside(false);
        new LoadSoundsTask().execute();

    }

    class LoadSoundsTask extends AsyncTask<Void, Void, Void> {
        protected Void loadSounds(Void... params) {
            // No more than 10 streams can play at the same time, on the music stream that the
            // media volume controls.
            PlaybackState.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
            // Sound ids are keyed from 1
            for (int i = 1; i <= 55; i++) {
                // load returns a pool sound id, which is stored under key i. soundResIds must hold
                // at least 55 entries, with entry i-1 matching key i; for example, key 1 uses
                // soundResIds[0].
                PlaybackState.soundIdMap.put(i, PlaybackState.soundPool.load(SplashActivity.this, PlaybackState.soundResIds[i - 1], 1));
            }
            return null;
        }

        protected void openHome(Void result) {
            progressDialog.dismiss();
            Intent intent = new Intent(SplashActivity.this, SplashHomeActivity.class);
            startActivity(intent);
            // Finishing the splash keeps Back from returning to it.
            finish();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return loadSounds(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            openHome(aVoid);
        }
    }
}
