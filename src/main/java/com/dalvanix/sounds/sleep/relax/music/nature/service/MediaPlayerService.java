/*
 * Runs a started service that owns a MediaSession and a controller on it, turns action_play,
 * action_pause and action_stop intents into transport controls, and answers them by possibly
 * starting or pausing the shared MediaPlayer, posting a custom RemoteViews notification, or
 * stopping itself. The notification's right-hand image sends a broadcast to switchButtonListener,
 * which toggles playback by reading and changing MainActivity's static views and PlaybackState's
 * static fields. The favourites branches reload the stored playlists through TinyDB. The static
 * notification builder, manager and views are set by showNotification and must exist before the
 * receiver runs.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.dalvanix.sounds.sleep.relax.music.nature.R;
import com.dalvanix.sounds.sleep.relax.music.nature.activity.Favourites;
import com.dalvanix.sounds.sleep.relax.music.nature.activity.MainActivity;
import com.dalvanix.sounds.sleep.relax.music.nature.fragment.RecyclerViewFragment;
import com.dalvanix.sounds.sleep.relax.music.nature.model.FavouritePlaylist;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.PlaybackState;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.TinyDB;

import java.util.ArrayList;

public class MediaPlayerService extends Service {
    /**
     * Created on the first start command; the controller is tied to its token, so transport calls
     * made through it arrive in the session's callback.
     */
    private MediaSession mediaSession;
    private MediaController mediaController;
    /**
     * Static so the static receiver can change and re-post the notification; all three stay null
     * until showNotification has run.
     */
    public static NotificationCompat.Builder notificationBuilder;
    public static NotificationManager notificationManager;
    public static RemoteViews notificationViews;

    /**
     * Handles taps on the notification's right-hand image. The branch depends on which
     * MainActivity views are visible, checked in order: favourite title with pause shown pauses
     * favourites, favourite title with play shown plays them, pause shown alone pauses the mix,
     * and anything else resumes. For example, favourite title visible with both buttons hidden
     * falls through to the resume branch.
     */
    public static class switchButtonListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Here", "I am here");

            if (MainActivity.favTitleLayout.getVisibility() == View.VISIBLE && MainActivity.pauseButton.getVisibility() == View.VISIBLE) {
                Log.e("MediaPlayer Service", "fav song pause");
                pauseFavourites(context);
            } else if(MainActivity.favTitleLayout.getVisibility() == View.VISIBLE && MainActivity.playButton.getVisibility() == View.VISIBLE){
                Log.e("MediaPlayer Service", "fav song play");
                playFavourites(context);
            }else if (MainActivity.pauseButton.getVisibility() == View.VISIBLE) {
                Log.e("Broadcast Receiver", "if condition");
                // categoryIndex 0 and mixPaused true record the paused state; the resume branch
                // sets them back to 1 and false.
                PlaybackState.categoryIndex = 0;
                PlaybackState.mixPaused = true;
                // With activeLayer 1 the countdown is cancelled here and started again from
                // remainingDuration on resume.
                if (PlaybackState.activeLayer == 1) {
                    MainActivity.countDownTimer.cancel();
                }
                // Only changes the RemoteViews; the icon appears when the notification is
                // re-posted at the end.
                MediaPlayerService.notificationViews.setImageViewResource(R.id.imagenotiright, R.drawable.ic_notification_play);
                // mediaPlaying 1 is cleared to 0 while the single MediaPlayer is paused.
                if (PlaybackState.mediaPlaying == 1) {
                    PlaybackState.mediaPlaying = 0;
                    Log.e("Main Activity", "media pause");
                    if (PlaybackState.mediaPlayer != null) {
                        PlaybackState.mediaPlayer.pause();
                        if (PlaybackState.mediaPlayer.isPlaying()) {
                            Log.e("Main Activity", "media playing");

                        }
                    }
                }
                // Each id in favoriteIds is handed to pauseSound; an empty list pauses no sounds.
                for (int i = 0; i != PlaybackState.favoriteIds.size(); i++) {
                    Log.e("Main Activity", "Audio playing before" + PlaybackState.favoriteIds);

                    RecyclerViewFragment.pauseSound(PlaybackState.favoriteIds.get(i));

                    Log.e("Main Activity", "Audio playing" + PlaybackState.favoriteIds);


                }

                // Swapping the buttons makes the next tap take the resume branch.
                MainActivity.pauseButton.setVisibility(View.GONE);
                MainActivity.playButton.setVisibility(View.VISIBLE);


            } else {
                Log.e("Broadcast Receiver", "else condition");
                PlaybackState.categoryIndex = 1;
                PlaybackState.mixPaused = false;
                if (PlaybackState.activeLayer == 1) {
                    Log.e("Main Activity", "remaining_duration if condition" + MainActivity.remainingDuration);
                    // A remaining time of 0 hides the countdown and resets activeLayer to 0 rather
                    // than starting an empty timer.
                    if (MainActivity.remainingDuration == 0) {
                        MainActivity.countdownView.setVisibility(View.GONE);
                        Log.e("Main Activity", "tv_countdown visibility gone in iv_play click if condition");
                        PlaybackState.activeLayer = 0;
                    } else {
                        MainActivity.startCountDownTimer(MainActivity.remainingDuration);
                    }

                } else {
                    // timerPending 1 starts the countdown from remainingDuration, which uses it up.
                    if (PlaybackState.timerPending == 1) {
                        Log.e("Main Activity", "Share.timer_enable" + PlaybackState.timerEnabled);
                        MainActivity.startCountDownTimer(MainActivity.remainingDuration);
                    } else {
                        MainActivity.countdownView.setVisibility(View.GONE);
                        Log.e("Main Activity", "tv_countdown visibility gone in iv_play click else condition");
                    }

                }

                // Icon, sounds and buttons are switched to the playing state, so the next tap
                // takes the pause branch.
                MediaPlayerService.notificationViews.setImageViewResource(R.id.imagenotiright, R.drawable.ic_notification_pause);
                MainActivity.resumeSounds();
                MainActivity.pauseButton.setVisibility(View.VISIBLE);
                MainActivity.playButton.setVisibility(View.GONE);

            }

            // Re-posts notification id 0 so the changed RemoteViews become visible.
            notificationManager.notify(0, notificationBuilder.build());
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            manager.updateAppWidget(R.id.imagenotiright, MediaPlayerService.notificationViews);
        }

        /**
         * Favourites.selectedIndex must be a valid index into the stored playlists, or get throws.
         * tapCount 0 marks favourites as paused; playingIndex keeps the paused favourite's row.
         */
        public static void pauseFavourites(Context context) {
            PlaybackState.categoryIndex = 0;
            if (PlaybackState.activeLayer == 1) {
                MainActivity.countDownTimer.cancel();
            }

            MainActivity.playButton.setVisibility(View.VISIBLE);
            MainActivity.pauseButton.setVisibility(View.GONE);
            MediaPlayerService.notificationViews.setImageViewResource(R.id.imagenotiright, R.drawable.ic_notification_play);

            // Playlists are read from storage on each call rather than cached.
            TinyDB tinyDB = new TinyDB(context);
            //set favorite playlists from tinydb to arraylist
            ArrayList<FavouritePlaylist> playlists = new ArrayList<>();
            playlists = tinyDB.getPlaylists(PlaybackState.favoritesKey);

            ArrayList<Integer> song_ids = new ArrayList<>();
            song_ids = playlists.get(Favourites.selectedIndex).getSongIds();

            // The ids are copied into songs_id only to be logged here.
            int songs_id[] = new int[playlists.get(Favourites.selectedIndex).getSongIds().size()];

            for (int i = 0; i < playlists.get(Favourites.selectedIndex).getSongIds().size(); i++) {
                songs_id[i] = playlists.get(Favourites.selectedIndex).getSongIds().get(i);
                Log.e("MediaPlayer Service", "fav_song_int_array" + songs_id[i]);

            }
            // autoPause pauses every active stream of the SoundPool, so each pass repeats the
            // first; an empty playlist never calls it.
            for (int i = 0; i < playlists.get(Favourites.selectedIndex).getSongIds().size(); i++) {
                Log.e("MediaPlayer Service", "Fav_songs" + playlists.get(Favourites.selectedIndex).getSongIds());

                PlaybackState.soundPool.autoPause();

            }
            PlaybackState.tapCount=0;
        }

        /**
         * Resumes the favourite playlist at Favourites.selectedIndex, which must be a valid index,
         * and marks it as the playing one. Timer handling matches the receiver's resume branch
         * except that timerPending is not checked: outside activeLayer 1 the countdown is simply
         * hidden. Each song id is passed to playSound in stored order, so ids [3, 7] give
         * playSound(3) then playSound(7); tapCount 1 marks favourites as playing.
         */
        public static  void playFavourites(Context context) {
            PlaybackState.categoryIndex = 1;
            if (PlaybackState.activeLayer == 1) {
                Log.e("Main Activity", "remaining_duration if condition" + MainActivity.remainingDuration);
                if (MainActivity.remainingDuration == 0) {
                    MainActivity.countdownView.setVisibility(View.GONE);
                    PlaybackState.activeLayer = 0;
                } else {
                    MainActivity.startCountDownTimer(MainActivity.remainingDuration);
                }
            } else {
                MainActivity.countdownView.setVisibility(View.GONE);
            }
            Favourites.playingIndex = Favourites.selectedIndex;
            MediaPlayerService.notificationViews.setImageViewResource(R.id.imagenotiright, R.drawable.ic_notification_pause);
            MainActivity.favTitleLayout.setVisibility(View.VISIBLE);
            MainActivity.playButton.setVisibility(View.GONE);
            MainActivity.pauseButton.setVisibility(View.VISIBLE);
            TinyDB tinyDB = new TinyDB(context);
            //set favorite playlists from tinydb to arraylist
            ArrayList<FavouritePlaylist> playlists = new ArrayList<>();
            playlists = tinyDB.getPlaylists(PlaybackState.favoritesKey);

            ArrayList<Integer> song_ids = new ArrayList<>();
            song_ids = playlists.get(Favourites.selectedIndex).getSongIds();

            int songs_id[] = new int[playlists.get(Favourites.selectedIndex).getSongIds().size()];

            for (int i = 0; i < playlists.get(Favourites.selectedIndex).getSongIds().size(); i++) {
                songs_id[i] = playlists.get(Favourites.selectedIndex).getSongIds().get(i);
                Log.e("MediaPlayer Service", "fav_song_int_array" + songs_id[i]);

            }
            for (int i = 0; i < playlists.get(Favourites.selectedIndex).getSongIds().size(); i++) {
                Log.e("MediaPlayer Service", "Fav_songs" + playlists.get(Favourites.selectedIndex).getSongIds());

                RecyclerViewFragment.playSound(songs_id[i]);
            }
            PlaybackState.tapCount =1;
        }
    }

    /**
     * Returning null means clients cannot bind; the service is driven only through start commands.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Each call builds fresh RemoteViews and a fresh builder, replacing the static ones, so icon
     * changes made earlier by the receiver are not carried over. The right-hand image is wired to
     * broadcast to switchButtonListener, and the result is posted under id 0, the id the receiver
     * re-posts and onStop cancels.
     */
    private void showNotification() {
        // Using RemoteViews to bind custom layouts into Notification


        notificationViews = new RemoteViews(getPackageName(),
                R.layout.customnotification);
        String title = PlaybackState.currentTitle;

        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.putExtra("", "");
        // The current title travels as an extra on the MainActivity intent.
        notificationIntent.putExtra("title", title);
        PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_NO_CREATE);
        notificationBuilder = (NotificationCompat.Builder) new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.app_icon)
                .setTicker("Custom Notification").setContent(notificationViews).setAutoCancel(true);
        startForeground(0, null);

        // Ongoing keeps the user from swiping the notification away.
        notificationBuilder.setOngoing(true);
        Intent switchIntent = new Intent(this, switchButtonListener.class);
        // Request code 0 with no flags returns the same PendingIntent on each call while a
        // matching one exists.
        PendingIntent pendingSwitchIntent = PendingIntent.getBroadcast(this, 0, switchIntent, 0);
        Log.e("MediaPlayerService", "fav_playing" + PlaybackState.tapCount);
        notificationViews.setOnClickPendingIntent(R.id.imagenotiright, pendingSwitchIntent);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public boolean onUnbind(Intent intent) {
        mediaSession.release();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        mediaSession.release();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The session and controller are built once, on the first start command, and reused after.
        if (mediaSession == null) {
            setupMediaSession();
        }
        handleAction(intent);
        return super.onStartCommand(intent, flags, startId);

    }

    private void handleAction(Intent intent) {
        // A start with no intent or no action does nothing beyond session setup.
        if (intent == null || intent.getAction() == null)
            return;

        String action = intent.getAction();
        // Actions match case-insensitively; any other action is ignored.
        if (action.equalsIgnoreCase("action_play")) {
            mediaController.getTransportControls().play();
        } else if (action.equalsIgnoreCase("action_pause")) {
            mediaController.getTransportControls().pause();
        } else if (action.equalsIgnoreCase("action_stop")) {
            mediaController.getTransportControls().stop();
        }

    }

    private void setupMediaSession() {
        mediaSession = new MediaSession(getApplicationContext(), "Example");
        // The controller uses this session's token, so the play, pause and stop calls in
        // handleAction reach the callback below.
        mediaController = new MediaController(getApplicationContext(), mediaSession.getSessionToken());
        mediaSession.setCallback(new MediaSession.Callback() {
            @Override
            public void onPlay() {
                super.onPlay();
                Log.e("MediaPlayerService", "onPlay");
                // The MediaPlayer is started only when mediaPlaying is neither 0 nor 1. The
                // notification is rebuilt either way.
                if (PlaybackState.mediaPlayer != null && PlaybackState.mediaPlaying != 0 && PlaybackState.mediaPlaying != 1) {

                    PlaybackState.mediaPlayer.start();
                }
                showNotification();

            }

            @Override
            public void onPause() {
                super.onPause();
                // The player is paused if it exists; the notification is rebuilt either way.
                if (PlaybackState.mediaPlayer != null) {
                    PlaybackState.mediaPlayer.pause();
                }
                Log.e("MediaPlayerService", "onPause");


                showNotification();

            }

            @Override
            public void onStop() {
                super.onStop();
                Log.e("MediaPlayerService", "onStop");
                // Cancels notification id 0, the id showNotification posts, then stops this service.
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(0);
                Intent intent = new Intent(getApplicationContext(), MediaPlayerService.class);
                // Stopping the service leads to onDestroy, which releases the session.
                stopService(intent);

            }
        });
    }
}
