/*
 * Drives a screen that loops several sounds together: a five-page pager of sound lists, a bar with
 * play, pause, countdown, delete and add-favourite buttons, and a custom audio picker. Playback
 * flags live in PlaybackState and the bar's views in static fields here, shared with fragments,
 * adapters and MediaPlayerService. Play and pause act on mediaPlayer and the SoundPool streams in
 * favoriteIds, or on the service's favourite listener while the favourite title shows. The
 * countdown pauses everything when it ends, and onPause and onResume pass flags so a return from
 * the audio chooser resets the screen.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.dalvanix.sounds.sleep.relax.music.nature.R;
import com.dalvanix.sounds.sleep.relax.music.nature.RainSoundsApplication;
import com.dalvanix.sounds.sleep.relax.music.nature.adapter.BeachAdapter;
import com.dalvanix.sounds.sleep.relax.music.nature.adapter.NatureAdapter;
import com.dalvanix.sounds.sleep.relax.music.nature.adapter.NatureAdapter2;
import com.dalvanix.sounds.sleep.relax.music.nature.adapter.RainAdapter;
import com.dalvanix.sounds.sleep.relax.music.nature.adapter.SoundAdapter;
import com.dalvanix.sounds.sleep.relax.music.nature.fragment.RecyclerViewFragment;
import com.dalvanix.sounds.sleep.relax.music.nature.model.FavouritePlaylist;
import com.dalvanix.sounds.sleep.relax.music.nature.model.PlaylistDraft;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.PlaybackState;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.Prefs;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.TinyDB;
import com.dalvanix.sounds.sleep.relax.music.nature.service.MediaPlayerService;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own page-change listener for the pager and as the click listener for the timer and
 * delete buttons, which initAudioUris wires to it; every other button gets an anonymous listener
 * in initButtons.
 */
public class MainActivity  extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    Toolbar toolbar;
    ViewPager viewPager;
    /**
     * Its visibility is the switch for favourite mode: play, pause, delete and each page change
     * check it to choose the favourite path over the plain sound path.
     */
    public static RelativeLayout favTitleLayout;
    public static RelativeLayout headerLayout;
    /**
     * Static so that static code such as resumeSounds and the countdown's onFinish can swap the
     * play and pause buttons; each onCreate rebinds these fields to the newest instance's views.
     */
    public static ImageView playButton;
    public static ImageView pauseButton;
    public static ImageView headerImage;
    public static ImageView addFavButton;
    public static ImageView showFavButton;
    public static ImageView bottomBlurImage;
    public static ImageView deleteButton;
    public static ImageView timerButton;
    ImageView addMp3Button;
    Window window;
    /**
     * Set in onCreate before initPagerAndState, which reads the window and status bar colours
     * through it; onActivityResult also uses it as the toast context.
     */
    public static MainActivity instance;
    SlidePagerAdapter pagerAdapter;
    /**
     * One number sizes the pager, its offscreen limit and the row of dots; onPageSelected and the
     * page switches in this class handle positions 0 to 4.
     */
    int pageCount = 5;
    /**
     * Only one timer reference is kept, so a running timer has to be cancelled before
     * startCountDownTimer replaces it, or the old one would go on ticking and could still fire
     * onFinish.
     */
    public static CountDownTimer countDownTimer;
    Dialog timerDialog, favDialog;
    private LinearLayout dotsLayout;
    public static LinearLayout bottomBlurLayout;
    LinearLayout mainLayout;
    public static TextView countdownView;
    private int dotCount;

    public static List<String> pageNames;
    String pageName;
    TextView titleView;
    private ImageView[] dotViews;
    Typeface typeface;
    /**
     * Request code for the audio chooser; onActivityResult acts only on results that carry this
     * value and RESULT_OK.
     */
    int pickRequestCode = 10;
    /**
     * Set by the timer dialog's wheel listeners and read when OK is pressed; both are reset to 0
     * each time the dialog opens.
     */
    int minute;
    int hour;
    /**
     * Built in initPagerAndState and attached to the favourite title field, together with a
     * 25-character length limit.
     */
    InputFilter inputFilter;
    /**
     * Checked in inputFilter against the whole inserted text; an insertion found inside this
     * string is returned as it is.
     */
    private String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Checked in inputFilter against the whole inserted text; any insertion that appears inside
     * this string is dropped, which includes single digits and several accented letters.
     */
    private String blockedChars = "π!ŸŒœ~`€@\"$%^&*()_#-+=|\\ ';:,.?/ 1 2 3 4 5 6 7 8 9 0 <>[]{}¢£¤¥¦§¨`©ª«¬®ˉ°±²³´µ¶¸¹º»¼½½¿" +
            "ÀÁÂÃÄÅÆÇÈÉÊËÌÍÎÏÐÑÒÓÔÕÖ×ØÙÚÛÜÝÞßäåæçèéêëìíîïðñòóôõö÷øùúûüýþÿ ";
    public static AudioManager audioManager;
    /**
     * Wheel labels that initPagerAndState fills: "1 minute" to "59 minute" for minutes and "0
     * hour" to "12 hour" for hours, so a wheel position maps to a number without parsing for
     * hours.
     */
    List<String> minuteOptions = new ArrayList<>();
    List<String> hourOptions = new ArrayList<>();
    PlaylistDraft currentFavourite;
    /**
     * Length in milliseconds of the last timer chosen from the dialog; the largest pick, 12 hours
     * 59 minutes, is 46,740,000 and fits in an int.
     */
    public static int soundDuration1;
    /**
     * Milliseconds left on the countdown, written on every tick; the play button resumes from it,
     * and a timer set while paused parks its full length here until play starts it.
     */
    public static long remainingDuration;
    public static TextView favTitleView;
    /**
     * Handed to PlaybackState.collectMissingPermissions; when that call returns false, the strings
     * in this list are requested under permissionRequestCode.
     */
    private List<String> permissions = new ArrayList<>();
    private FirebaseAnalytics analytics;
    List<String> pageLabels = new ArrayList<>();
    private int permissionRequestCode = 23;
    /**
     * Pager page numbers of the sounds in a favourite being saved; rebuilt as a new list for each
     * save, so each saved draft keeps its own list.
     */
    ArrayList<Integer> selectedPages = new ArrayList<>();
    ArrayList<PlaylistDraft> favourites = new ArrayList<>();
    /**
     * True from onResume until onStop or onDestroy; the interstitial close listeners open the
     * picker or the favourites screen only while it is true.
     */
    private boolean resumed = false;
    Runnable emptyTask = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Shows countdownView and starts a timer of duration milliseconds that ticks once per second,
     * writing remainingDuration and the text on each tick and pausing every sound when it
     * finishes. A previous timer is cancelled first when the countdown is visible or when
     * activeLayer shows it has ticked.
     */
    public static void startCountDownTimer(long duration) {
        // A visible countdown means a timer may still run, so it is cancelled before the field is
        // overwritten.
        if (countdownView.getVisibility() == View.VISIBLE) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        Log.e("Main Activity", "Inside startCountDownTimer Share.countdown_running" +
                PlaybackState.activeLayer);
        // activeLayer is 1 while a timer has ticked, because onTick sets it. In that case the old
        // timer is dropped. The sounds are the caller's: it plays them, or they already play. A
        // pending timer is used up once any timer starts.
        PlaybackState.timerPending = 0;
        if (PlaybackState.activeLayer == 1) {
            PlaybackState.activeLayer = 0;
            countDownTimer.cancel();
        } else {
            // isPaused must be true here: the caller's resumeSounds only restarts mediaPlayer
            // when it sees isPaused set.
            PlaybackState.isPaused = true;
        }
        countdownView.setVisibility(View.VISIBLE);
        // Ticks come every 1000 ms, so the displayed text changes once per second and
        // remainingDuration is at most about a second out of date when pause cancels the timer.
        countDownTimer = new CountDownTimer(duration, 1000) {
            public void onFinish() {
                // mixPaused follows whether the pause button was showing when the time ran out.
                if (pauseButton.getVisibility() == View.VISIBLE) {
                    PlaybackState.mixPaused = true;
                } else {
                    PlaybackState.mixPaused = false;
                }
                // isAutoPlay false and activeLayer 0 mark the timer as over, so a later play takes
                // the branch that hides the countdown instead of resuming it, because timerPending
                // was already set to 0 when this timer started.
                PlaybackState.isAutoPlay = false;
                PlaybackState.activeLayer = 0;
                Log.e("Main Activity", "on countdown finish ");
                // The notification's right-hand button switches to the play icon and the
                // notification is posted again under id 0, the same id the play and pause buttons
                // use; this runs only on Lollipop and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    MediaPlayerService.notificationViews.setImageViewResource(R.id.imagenotiright,
                            R.drawable.ic_notification_play);
                    MediaPlayerService.notificationManager.notify(0, MediaPlayerService.notificationBuilder.build());
                }
                countdownView.setVisibility(View.GONE);
                Log.e("Main Activity", "tv_countdown visibility gone in onFinish");
                Log.e("playsound", "alarm duration over");
                // The buttons swap back to play only when loopCount is 0 and selectedSoundCount is
                // at least 1. Adding a favourite sets loopCount to 1, which keeps the buttons as
                // they are.
                if (PlaybackState.loopCount == 0) {
                    if (PlaybackState.selectedSoundCount >= 1) {
                        pauseButton.setVisibility(View.GONE);
                        playButton.setVisibility(View.VISIBLE);
                    }
                }
                // mediaPlaying is 1 only while mediaPlayer has been started from this class. It is
                // reset to 0 before pausing, so the player is paused once.
                if (PlaybackState.mediaPlaying == 1) {
                    PlaybackState.mediaPlaying = 0;
                    PlaybackState.mediaPlayer.pause();
                }
                // Each id in favoriteIds is passed to RecyclerViewFragment.pauseSound, and the
                // list is kept, so pressing play afterwards can start the same sounds again
                // through resumeSounds.
                for (int i = 0; i != PlaybackState.favoriteIds.size(); i++) {
                    Log.e("Main Activity", "Audio playing before" + PlaybackState.favoriteIds);
                    RecyclerViewFragment.pauseSound(PlaybackState.favoriteIds.get(i));
                    Log.e("Main Activity", "Audio playing" + PlaybackState.favoriteIds);
                }
            }

            // activeLayer 1 marks a timer that has ticked at least once; play, pause, delete and
            // onResume all test it before touching countDownTimer.
            public void onTick(long millisUntilFinished) {
                PlaybackState.activeLayer = 1;
                PlaybackState.isAutoPlay = true;
                // The text shows hours, minutes and seconds; a timer with 90 seconds left shows
                // "00:01:30".
                countdownView.setText(formatTime(millisUntilFinished));
                remainingDuration = millisUntilFinished;
            }
        }.start();
    }

    private void showFavourites(View view) {
        Log.e("Main Activity", "show fav clicked");
        // Opens the Favourites activity on top of this one, which pauses this activity and sets
        // selectedPosition to 0 in onPause.
        Intent intent = new Intent(MainActivity.this, Favourites.class);
        startActivity(intent);
    }

    /**
     * Hours are whole hours; minutes and seconds are remainders after taking off the larger units.
     * For 3,723,000 ms: 1 hour, 62 − 60 = 2 minutes, 3723 − 3720 = 3 seconds, giving "01:02:03".
     * Hours are not capped at two digits, so 100 hours prints "100:00:00".
     */
    public static String formatTime(long millis) {
        String output = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)), TimeUnit.MILLISECONDS.toSeconds(millis) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
        return output;
    }

    //ads
    private void pickAudioWithAd(final View view) {
        // When showInterstitial returns false the chooser opens at once; otherwise opening is left
        // to the listener set below, so the chooser appears only after the ad closes.
        if (!RainSoundsApplication.getInstance().showInterstitial()) {
            pickAudioFile();
        } else {
            // The listener is set on the application's shared interstitialAd, so it replaces any
            // listener set earlier, for example by the show-favourites button.
            RainSoundsApplication.getInstance().interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Only while this activity is resumed: the listener and the ad and request
                    // references are cleared, initAds is called on the application, and then the
                    // chooser opens; if the activity is not resumed when the ad closes, nothing
                    // opens.
                    if (resumed) {
                        RainSoundsApplication.getInstance().interstitialAd.setAdListener(null);

                        RainSoundsApplication.getInstance().interstitialAd = null;
                        RainSoundsApplication.getInstance().adRequest = null;
                        RainSoundsApplication.getInstance().initAds();
                        pickAudioFile();
                    }
                }
            });
        }
    }

    /**
     * Stops everything that is playing and opens the system chooser for any audio type. The result
     * comes back to onActivityResult under pickRequestCode. selectedPosition = 1 together with
     * audioPickerOpening = true makes the next onResume reset the screen.
     */
    private void pickAudioFile() {
        // mediaPlayer is paused only when this class marked it as started, and the mark is cleared
        // first so the pause is not repeated by another path.
        if (PlaybackState.mediaPlaying == 1) {
            PlaybackState.mediaPlaying = 0;
            if (PlaybackState.mediaPlayer != null) {
                PlaybackState.mediaPlayer.pause();
            }
        }
        // These flags have to be set before startActivityForResult, because the chooser pauses
        // this activity and onPause reads audioPickerOpening to leave selectedPosition at 1 for
        // onResume.
        PlaybackState.audioPickerOpening = true;
        PlaybackState.selectedPosition = 1;
        PlaybackState.mixPaused = false;
        PlaybackState.isAutoPlay = true;
        for (int i = 0; i != PlaybackState.favoriteIds.size(); i++) {
            Log.e("Main Activity", "Audio playing before" + PlaybackState.favoriteIds);
            RecyclerViewFragment.pauseSound(PlaybackState.favoriteIds.get(i));
            Log.e("Main Activity", "Audio playing" + PlaybackState.favoriteIds);
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        // createChooser shows the app picker each time instead of reusing a default app; the
        // result is delivered to onActivityResult with pickRequestCode.
        startActivityForResult(Intent.createChooser(intent, "Select Audio"), pickRequestCode);
    }

    /**
     * Restarts mediaPlayer only if this class paused it (mediaPlaying 0 with isPaused set). Then it
     * plays every entry in favoriteIds on the SoundPool, looping forever (-1) at normal rate
     * (1.0).
     */
    public static void resumeSounds() {
        Log.e("Main Activity", "");
        // When the player starts, mediaPlaying becomes 1 and isPaused false, so a second call in a
        // row finds the first test false and does not start the player again.
        if (PlaybackState.mediaPlaying == 0) {
            if (PlaybackState.isPaused) {
                if (PlaybackState.mediaPlayer != null) {
                    if (PlaybackState.mediaPlaying == 0) {
                        PlaybackState.isFavorite = true;
                        PlaybackState.isPaused = false;
                        PlaybackState.mediaPlaying = 1;
                        PlaybackState.mediaPlayer.start();
                    }
                }
            }
        }
        // With favoriteIds empty this loop does not run, so no stream starts and the buttons keep
        // their state; the play button swaps them itself for that case.
        for (int i = 0; i != PlaybackState.favoriteIds.size(); i++) {
            Log.e("Main Activity", "Audio playing before" + PlaybackState.favoriteIds);
            // The add-favourite and timer buttons return only while favouriteClicked is 0. A
            // confirmed delete that sets tapCount to 1 also sets it back to 0.
            if (PlaybackState.favouriteClicked == 0) {
                addFavButton.setVisibility(View.VISIBLE);
                timerButton.setVisibility(View.VISIBLE);
            }
            pauseButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
            // Each playing sound starts again at its own global index, as in playSound: soundIdMap
            // key and stream slot index + 1, and the volume stored at index. Both channels get the
            // same level, at priority 0.
            int index = PlaybackState.favoriteIds.get(i);
            RecyclerViewFragment.streamIds[index + 1] = PlaybackState.soundPool.play(PlaybackState.soundIdMap.get(index + 1),
                    PlaybackState.volumeLevels.get(index), PlaybackState.volumeLevels.get(index), 0, -1, 1.0f);
            Log.e("Main Activity", "Audio playing" + PlaybackState.favoriteIds);
        }
    }

    /**
     * Pauses mediaPlayer, if this class started it, and every sound in favoriteIds.
     * selectedPosition = 1 is the flag onResume checks for its reset branch, though onPause sets
     * it back to 0 unless audioPickerOpening is set.
     */
    public static void pauseSounds() {
        // Same pause steps as the pause button's plain path, except that this does not touch the
        // play and pause buttons.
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
        PlaybackState.selectedPosition = 1;
        // The loop leaves favoriteIds intact; onBackPressed clears the list itself after calling
        // this method.
        for (int i = 0; i != PlaybackState.favoriteIds.size(); i++) {
            Log.e("Main Activity", "Audio playing before" + PlaybackState.favoriteIds);
            RecyclerViewFragment.pauseSound(PlaybackState.favoriteIds.get(i));
            Log.e("Main Activity", "Audio playing" + PlaybackState.favoriteIds);
        }
    }

    /**
     * Binds the bar's buttons and sets their listeners; the timer and delete buttons are bound in
     * bindHeaderViews and handled by onClick instead, because initAudioUris registers this
     * activity for them.
     */
    private void initButtons() {
        titleView = (TextView) findViewById(R.id.tv_title);
        addMp3Button = (ImageView) findViewById(R.id.iv_mp3_add);
        playButton = (ImageView) findViewById(R.id.iv_play);
        pauseButton = (ImageView) findViewById(R.id.iv_pause);
        addFavButton = (ImageView) findViewById(R.id.iv_add_fav);
        showFavButton = (ImageView) findViewById(R.id.iv_show_fav);
        // Three outcomes on a tap: missing permissions are requested; on Marshmallow and later
        // without the system-settings write access a dialog sends the user to that settings page;
        // otherwise the chooser opens, possibly after an interstitial.
        addMp3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing here acts on the answer to requestPermissions, so once permissions are
                // granted the user taps the button again to reach the chooser.
                if (PlaybackState.collectMissingPermissions(MainActivity.this, permissions)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Settings.System.canWrite reports the special write-settings access,
                        // which is granted from a system settings page rather than by
                        // requestPermissions.
                        if (Settings.System.canWrite(getApplicationContext())) {
                            Log.e("Main Activity", " greater than M if");
                            pickAudioWithAd(v);
                        } else {
                            Log.e("Main Activity", "else less than M");

                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                            alertDialog.setTitle(getString(R.string.permission_title_rationale));
                            alertDialog.setMessage(getString(R.string.permission_write_permission_rationale));
                            // The "package:" Uri with this app's package name opens the
                            // write-settings page for this app; NEW_TASK is added to the intent.
                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent setting = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                    setting.setData(Uri.parse("package:" + getPackageName()));
                                    setting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(setting);
                                }
                            });
                            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            alertDialog.show();
                        }
                    } else {
                        Log.e("Main Activity", "have permissions");
                        pickAudioWithAd(v);
                    }
                } else {
                    android.support.v4.app.ActivityCompat.requestPermissions(MainActivity.this, permissions.toArray(new String[permissions.size()]), permissionRequestCode);
                }
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing mixPaused means a timer chosen from the dialog afterwards starts at
                // once rather than waiting for play.
                PlaybackState.mixPaused = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    MediaPlayerService.notificationViews.setImageViewResource(R.id.imagenotiright,
                            R.drawable.ic_notification_pause);
                    MediaPlayerService.notificationManager.notify(0, MediaPlayerService.notificationBuilder.build());
                }
                PlaybackState.isRepeating = 1;
                Log.e("Main Activity", "remaining_duration" + remainingDuration);
                // A timer that has ticked is resumed from remainingDuration: paused with 00:10:00
                // left, remainingDuration is 600,000 and play starts a new ten-minute timer. If
                // remainingDuration is 0, for example after add-favourite zeroed it, the countdown
                // is hidden instead.
                if (PlaybackState.activeLayer == 1) {
                    Log.e("Main Activity", "remaining_duration if condition" + remainingDuration);
                    if (remainingDuration == 0) {
                        countdownView.setVisibility(View.GONE);
                        Log.e("Main Activity", "tv_countdown visibility gone in iv_play click if condition");
                        PlaybackState.activeLayer = 0;
                    } else {
                        Log.e("Main Activity", "");
                        startCountDownTimer(remainingDuration);
                    }
                } else if (PlaybackState.timerPending == 1) {
                    Log.e("Main Activity", "Share.timer_enable" + PlaybackState.timerEnabled);
                    startCountDownTimer(remainingDuration);
                } else {
                    countdownView.setVisibility(View.GONE);
                    Log.e("Main Activity", "tv_countdown visibility gone in iv_play click else condition");
                }
                // In favourite mode the service's listener plays the favourite; otherwise
                // resumeSounds restarts the sounds and the buttons are swapped here as well, which
                // covers the case of an empty favoriteIds.
                if (favTitleLayout.getVisibility() == View.VISIBLE) {
                    Log.e("Main Activity", "favSoundPlay");
                    MediaPlayerService.switchButtonListener.playFavourites(getApplicationContext());
                } else {
                    Log.e("Main Activity", "sound Start");
                    resumeSounds();
                    pauseButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);
                }
            }
        });
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    MediaPlayerService.notificationViews.setImageViewResource(R.id.imagenotiright,
                            R.drawable.ic_notification_play);
                    MediaPlayerService.notificationManager.notify(0, MediaPlayerService.notificationBuilder.build());
                }
                Log.e("Main Activity", "remaining_duration" + remainingDuration);
                // With mixPaused true, a timer chosen from the dialog waits as timerPending
                // instead of starting while nothing plays.
                PlaybackState.mixPaused = true;
                PlaybackState.isRepeating = 0;
                // Cancelling leaves activeLayer at 1 and remainingDuration at the last tick, which
                // is exactly what the play button reads to resume the countdown.
                if (PlaybackState.activeLayer == 1) {
                    countDownTimer.cancel();
                }
                // In favourite mode the service's listener pauses the favourite and the buttons
                // are left to it; otherwise the steps match pauseSounds without setting
                // selectedPosition, and the buttons swap here.
                if (favTitleLayout.getVisibility() == View.VISIBLE) {
                    Log.e("Main Activity", "favSoundPause");
                    MediaPlayerService.switchButtonListener.pauseFavourites(getApplicationContext());
                } else {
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
                    for (int i = 0; i != PlaybackState.favoriteIds.size(); i++) {
                        Log.e("Main Activity", "Audio playing before" + PlaybackState.favoriteIds);
                        RecyclerViewFragment.pauseSound(PlaybackState.favoriteIds.get(i));
                        Log.e("Main Activity", "Audio playing" + PlaybackState.favoriteIds);
                    }
                    pauseButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                }
            }
        });
        addFavButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zeroing remainingDuration means a timer paused with time left is not resumed by
                // play, which hides the countdown instead when activeLayer is 1.
                PlaybackState.loopCount = 1;
                soundDuration1 = 0;
                remainingDuration = 0;
                // A new dialog is built on each tap, with its own title field and buttons, so no
                // input survives from an earlier attempt.
                favDialog = new Dialog(MainActivity.this);
                favDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                favDialog.setContentView(R.layout.fav_dialog);
                favDialog.getWindow().setBackgroundDrawableResource(R.color.white);
                final EditText titleInput = (EditText) favDialog.findViewById(R.id.et_fav);
                Button addButton = (Button) favDialog.findViewById(R.id.bt_add_to_fav);
                Button cancelButton = (Button) favDialog.findViewById(R.id.bt_fav_diag_cancel);
                // inputFilter runs alongside a 25-character limit, so a title holds at most 25
                // characters, made of letters and digits only.
                titleInput.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(25)});
                titleInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an empty title is refused here; spaces and symbols cannot be typed
                        // because inputFilter drops them.
                        if (titleInput.getText().toString().equals("")) {
                            Toast.makeText(MainActivity.this, "Title of Favourite Model must not be Empty", Toast.LENGTH_SHORT).show();
                        } else {
                            favDialog.cancel();
                            // The saved favourites are read from TinyDB under favoritesKey, the
                            // new one is appended, and the whole list is written back under the
                            // same key.
                            TinyDB tinydb = new TinyDB(MainActivity.this);
                            ArrayList<String> s_db = new ArrayList<>();
                            ArrayList<FavouritePlaylist> favlist = tinydb.getPlaylists(PlaybackState.favoritesKey);
                            FavouritePlaylist favourite = new FavouritePlaylist();
                            currentFavourite = new PlaylistDraft();
                            Log.e("Main Activity", "DEF:Array....." + favlist.size());
                            // favNameIsNew ends as 1 when no saved favourite has exactly this
                            // title (case-sensitive equals). It ends as 0 at the first match, and
                            // nothing is saved then.
                            PlaybackState.favNameIsNew = 1;
                            for (int i = 0; i < favlist.size(); i++) {
                                if (favlist.get(i).getTitle().equals(titleInput.getText().toString())) {
                                    PlaybackState.favNameIsNew = 0;
                                    Log.e("Main Activity", "already added");
                                    Toast.makeText(MainActivity.this, "Already added", Toast.LENGTH_SHORT).show();
                                    break;
                                } else {
                                    PlaybackState.favNameIsNew = 1;
                                    Log.e("Main Activity", "new entry");
                                }
                            }
                            Log.e("Main Activity", "fav_name_exist" + PlaybackState.favNameIsNew);
                            // Saving happens only for a new title; a duplicate has already shown
                            // "Already added" and leaves both stored lists untouched.
                            if (PlaybackState.favNameIsNew == 1) {
                                favourite.setTitle("" + titleInput.getText().toString());
                                favourite.setSongIds(PlaybackState.favoriteIds);
                                Log.e("Main Activity", "audio_playing" + PlaybackState.favoriteIds);
                                Log.e("Main Activity", "favourite" + favourite);
                                Log.e("Main Activity", "favlist" + favlist);
                                favlist.add(favourite);
                                tinydb.putPlaylists(PlaybackState.favoritesKey, favlist);
                                Log.e("Main Activity", "Saved.." + favlist);
                                Toast.makeText(MainActivity.this, "Favourite Added", Toast.LENGTH_SHORT).show();
                                // Record the pager page that holds each playing sound id, in a list
                                // of this favourite's own
                                selectedPages = new ArrayList<>();
                                // Sound ids map to pager pages by range: 0-8 page 0, 9-21 page 1,
                                // 22-29 page 2, 30-33 page 3, 34-46 page 4, 47-52 page 5, 53-64
                                // page 6, 65-71 page 7; ids above 71 add no page. For ids [3, 12,
                                // 5] the list becomes [0, 1], each page once, in order of first
                                // appearance.
                                for (int i = 0; i < PlaybackState.favoriteIds.size(); i++) {
                                    Log.e("Recycler data Adapter", "======");
                                    Log.e("Recycler data Adapter", "fav_song_int_array" + String.valueOf(PlaybackState.favoriteIds.get(i)));
                                    if (PlaybackState.favoriteIds.get(i) < 9) {
                                        Log.e("Recycler data Adapter", "view pager first pos");
                                        Log.e("Recycler data Adapter", "page_pos " + PlaybackState.currentPage);
                                        if (!selectedPages.contains(0)) {
                                            selectedPages.add(0);
                                        }
                                    } else if (PlaybackState.favoriteIds.get(i) >= 9 && PlaybackState.favoriteIds.get(i) <= 21) {
                                        Log.e("Recycler data Adapter", "view pager second pos");
                                        if (!selectedPages.contains(1)) {
                                            selectedPages.add(1);
                                        }
                                    } else if (PlaybackState.favoriteIds.get(i) >= 22 && PlaybackState.favoriteIds.get(i) <= 29) {
                                        Log.e("Recycler data Adapter", "view pager third pos");
                                        if (!selectedPages.contains(2)) {
                                            selectedPages.add(2);
                                        }
                                    } else if (PlaybackState.favoriteIds.get(i) >= 30 && PlaybackState.favoriteIds.get(i) <= 33) {
                                        Log.e("Recycler data Adapter", "view pager forth pos");
                                        if (!selectedPages.contains(3)) {
                                            selectedPages.add(3);
                                        }
                                    } else if (PlaybackState.favoriteIds.get(i) >= 34 && PlaybackState.favoriteIds.get(i) <= 46) {
                                        Log.e("Recycler data Adapter", "view pager fifth pos");
                                        if (!selectedPages.contains(4)) {
                                            selectedPages.add(4);
                                        }
                                    } else if (PlaybackState.favoriteIds.get(i) >= 47 && PlaybackState.favoriteIds.get(i) <= 52) {
                                        Log.e("Recycler data Adapter", "view pager sixth pos");
                                        if (!selectedPages.contains(5)) {
                                            selectedPages.add(5);
                                        }
                                    } else if (PlaybackState.favoriteIds.get(i) >= 53 && PlaybackState.favoriteIds.get(i) <= 64) {
                                        Log.e("Recycler data Adapter", "view pager seventh pos");
                                        if (!selectedPages.contains(6)) {
                                            selectedPages.add(6);
                                        }
                                    } else if (PlaybackState.favoriteIds.get(i) >= 65 && PlaybackState.favoriteIds.get(i) <= 71) {
                                        Log.e("Recycler data Adapter", "view pager eight pos");
                                        if (!selectedPages.contains(7)) {
                                            selectedPages.add(7);
                                        }
                                    }
                                }
                                // The draft pairs the same title with page numbers, not sound ids,
                                // and is stored apart from the favourite under recyclerPosKey.
                                currentFavourite.setTitle(titleInput.getText().toString());
                                currentFavourite.setSongIds(selectedPages);

                                // The stored drafts are read back and this one added, so drafts
                                // of earlier sessions are kept. The whole list is passed to
                                // putDrafts under recyclerPosKey.
                                favourites = tinydb.getDrafts(PlaybackState.recyclerPosKey);
                                favourites.add(currentFavourite);
                                tinydb.putDrafts(PlaybackState.recyclerPosKey, favourites);
                                Log.e("Main Activity", "selected_pages_list favlist size" + favlist.size());
                                Log.e("Main Activity", "selected_pages_list size" + favourites.size());
                            }
                        }
                    }
                });
                // Cancelling clears the selection kept in the adapter class for the page in
                // currentPage, then refreshes the matching fragment adapter.
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the dialog closes and the page's selection is cleared; loopCount
                        // stays at the 1 set when the dialog opened.
                        favDialog.cancel();
                        // Pages map to adapters by position: 0 RainAdapter with natureAdapter, 1
                        // BeachAdapter with ambientAdapter, 2 NatureAdapter2 with
                        // favouriteAdapter, 3 SoundAdapter with waterAdapter, 4 NatureAdapter with
                        // relaxAdapter; the same pairs are used by the volume keys and by delete.
                        switch (PlaybackState.currentPage) {
                            case 0:
                                Log.e("Main Activity", "iv_delete clicked case 0");
                                RainAdapter.selectedPositions.clear();
                                RecyclerViewFragment.natureAdapter.notifyDataSetChanged();
                                break;
                            case 1:
                                Log.e("Main Activity", "iv_delete clicked case 0");
                                BeachAdapter.selectedPositions.clear();
                                RecyclerViewFragment.ambientAdapter.notifyDataSetChanged();
                                break;
                            case 2:
                                NatureAdapter2.selectedPositions.clear();
                                RecyclerViewFragment.favouriteAdapter.notifyDataSetChanged();
                                break;
                            case 3:
                                SoundAdapter.selectedIndices.clear();
                                RecyclerViewFragment.waterAdapter.notifyDataSetChanged();
                                break;
                            case 4:
                                NatureAdapter.selectedItems.clear();
                                RecyclerViewFragment.relaxAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                });
                // The dialog spans the screen width and wraps its height; the size is set before
                // show so it applies when the dialog first appears.
                favDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                favDialog.show();
                // Called after show so the title field can take focus inside the visible dialog
                // before the keyboard is requested.
                focusAndShowKeyboard(titleInput);
            }
        });
        showFavButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Same flags as pickAudioFile sets, cleared and set before the favourites screen
                // or the interstitial opens.
                PlaybackState.mixPaused = false;
                PlaybackState.isAutoPlay = true;
                // As with the add-mp3 button, the favourites screen opens at once when
                // showInterstitial returns false, and otherwise from onAdClosed.
                if (!RainSoundsApplication.getInstance().showInterstitial()) {
                    showFavourites(view);
                } else {
                    RainSoundsApplication.getInstance().interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Same rule as the picker: the favourites screen opens from the closed
                            // ad only while this activity is resumed, after the ad references are
                            // cleared and initAds is called.
                            if (resumed) {
                                RainSoundsApplication.getInstance().interstitialAd.setAdListener(null);

                                RainSoundsApplication.getInstance().interstitialAd = null;
                                RainSoundsApplication.getInstance().adRequest = null;
                                RainSoundsApplication.getInstance().initAds();
                                showFavourites(view);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Focuses the field at once and asks the input method to show the keyboard 200 ms later, from
     * a Runnable posted on the field's own message queue.
     */
    public void focusAndShowKeyboard(final EditText edt) {
        edt.requestFocus();
        edt.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(edt, 0);
            }
        }, 200);
    }

    /**
     * Only looks views up; it runs before setupPageDots, initPagerAndState and initAudioUris,
     * which use dotsLayout, viewPager, favTitleView, the header images, timerButton and
     * deleteButton.
     */
    private void bindHeaderViews() {
        timerButton = (ImageView) findViewById(R.id.iv_timer);
        viewPager = (ViewPager) findViewById(R.id.vp_nature);
        dotsLayout = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        countdownView = (TextView) findViewById(R.id.tv_countdown);
        favTitleLayout = (RelativeLayout) findViewById(R.id.rl_fav_title);
        favTitleView = (TextView) findViewById(R.id.tv_fav_title);
        headerImage = (ImageView) findViewById(R.id.iv_bg_header);
        bottomBlurLayout = (LinearLayout) findViewById(R.id.ll_bottom_blur_bg);
        bottomBlurImage = (ImageView) findViewById(R.id.iv_bottom_blur_bg);
        headerLayout = (RelativeLayout) findViewById(R.id.rl_bg_header);
        deleteButton = (ImageView) findViewById(R.id.iv_delete);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
    }

    /**
     * Also called again from onResume's reset branch, where it builds a new filter and a new pager
     * adapter; the clear calls below keep the wheel lists from doubling on that second run.
     */
    private void initPagerAndState() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        favTitleView.setSelected(true);
        // Returning "" drops the whole insertion, returning src or null keeps it. Both tests use
        // the full src text. Typing "a" passes and is found in alphabet, so it is kept; "7" and
        // "é" are letters or digits but appear inside blockedChars, so they are dropped; "-" fails
        // the letter-or-digit test; a letter found in neither string reaches null and is kept.
        inputFilter = new InputFilter() {
            public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(src.charAt(i)) || blockedChars.contains("" + src)) {
                        return "";
                    }
                }
                for (int i = start; i < end; i++) {
                    if (alphabet.contains("" + src)) {
                        return src;
                    }
                }
                return null;
            }
        };
        Log.e("Main Activity", "fav_size" + PlaybackState.favouriteCount);
        // instance must already point to this activity; the window kept here is reused by
        // onPageSelected for the status bar.
        window = instance.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // With the limit equal to pageCount, every page's fragment stays created while swiping, so
        // the five page adapters stay in place between visits.
        viewPager.setOffscreenPageLimit(pageCount);
        pagerAdapter = new SlidePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // Page 0 is styled here directly, and onPageSelected restyles the screen on later page changes.
        if (viewPager.getCurrentItem() == 0) {
            Log.e("View pager ", "first pos");
            pageName = "Rain";
            PlaybackState.streamCount = 0;
            titleView.setText("Rain");
            headerImage.setBackgroundResource(R.drawable.ic_rain_bg);
            bottomBlurImage.setBackgroundResource(R.drawable.ic_rain_blur_bg);
            // Between KitKat and Lollipop the status bar is made translucent and tinted through
            // SystemBarTintManager; from Lollipop on, the colour is set directly on the window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setNavigationBarTintEnabled(true);
                tintManager.setTintColor(android.support.v4.content.ContextCompat.getColor(this, R.color.rain_status_bar));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(instance.getResources().getColor(R.color.rain_status_bar));
            }
            toolbar.setBackgroundColor(getResources().getColor(R.color.rain_action_bar));
        }
        minuteOptions.clear();
        hourOptions.clear();
        // Minute labels start at 1, so wheel position p stands for p + 1 minutes; there is no
        // 0-minute label, and the OK button raises an unset minute to 1.
        for (int i = 1; i <= 59; i++) {
            minuteOptions.add(i + " minute");
        }
        // Thirteen hour labels, 0 to 12, so the hour wheel's position equals the hour.
        for (int i = 0; i <= 12; i++) {
            hourOptions.add(i + " hour");
        }
        // A fresh empty list replaces pageNames on every call.
        pageNames = new ArrayList<>();
    }

    /**
     * Fills the shared soundUris list with 24 null slots, of which onActivityResult writes 0-14,
     * three per page; the list is static, and each call appends 24 more nulls to it.
     */
    private void initAudioUris() {
        for (int i = 0; i < 24; i++) {
            PlaybackState.soundUris.add(null);
        }
        Log.e("Main Activity", "audiofile_uri" + PlaybackState.soundUris);
        // These two buttons are handled by this activity's onClick, switched on the view id.
        timerButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    /**
     * Builds one dot per page, all unselected, then marks dot 0 to match the pager's first page;
     * onPageSelected moves the selected dot later.
     */
    private void setupPageDots() {
        dotCount = pageCount;
        dotViews = new ImageView[dotCount];
        for (int i = 0; i < dotCount; i++) {
            dotViews[i] = new ImageView(this);
            dotViews[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, so the gap between dots varies with screen density.
            params.setMargins(6, 0, 6, 0);
            dotsLayout.addView(dotViews[i], params);
        }
        dotViews[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    /**
     * Loads the banner. The view is shown from the listener's onAdLoaded and hidden from onAdFailedToLoad. Any
     * exception is printed and dropped, so onCreate goes on without an ad.
     */
    private void loadAdView() {
        try {
            final AdView adView = (AdView) findViewById(R.id.adView);
            // Requests from the emulator and from each listed device id get test ads.
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("A24ACB97247D448813F8616E37E3A9CE")
                    .addTestDevice("80FE82E54A5345A0149826592B8A65D3")
                    .addTestDevice("7472D79DCB3FA89D6A7E81E8531804DA")
                    .addTestDevice("779EC4F3CB632D60951C1ABC18FFD264")
                    .addTestDevice("0D9AB84EFB9488EA9B734D7EB299C713")
                    .addTestDevice("9630FDF09F57C2FDA135A60465EB0462")
                    .addTestDevice("53AFC2F0E0A397087B0816738E2FF0A6")
                    .addTestDevice("D672CE925C9A3BDC5FBC21E325F4D59B")
                    .addTestDevice("73D65CA5FDC1BBF213A0888857C3BFDC")
                    .addTestDevice("352ED2EAD3D5CE9C4F268E60A6A03646")
                    .addTestDevice("663766D025507419DFE37130505DEFA4")
                    .addTestDevice("EC2076EE7F44D56594D251B96C936EB3")
                    .addTestDevice("0E964F5939CB83D7706E85C47551F120")
                    .addTestDevice("57A0D9891F4F7D208AEBCC23459FCCC4")
                    .addTestDevice("2D66CEF6187B5B1B0AFA72279ABA0CD1")
                    .addTestDevice("A1053AC92A2A952E30004D024C5A583E")
                    .addTestDevice("EE9EC05E6A496AD0AF05E00AC583762C")
                    .addTestDevice("D4C5954CC7FDFFAB296DE4E04FA3D929")
                    .addTestDevice("2019811D01D7179136D1CA3E6A551C6F")
                    .addTestDevice("FC98C212742B657C94525390BBAF4E30")
                    .addTestDevice("0D9AB84EFB9488EA9B734D7EB299C713")
                    .build();
            adView.loadAd(adRequest);
            // The view's visibility follows the ad: shown when an ad arrives and hidden when
            // loading fails, so a failed banner takes no space.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("onadload", "onadload");
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e("onadfaild", "onadfaild");
                    adView.setVisibility(View.GONE);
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // currentPage is read by the volume keys, the picker result, the add-favourite cancel and
        // delete, so it has to be set before anything else here.
        PlaybackState.currentPage = position;
        // All dots are reset and the chosen one marked, so exactly one dot shows as selected.
        for (int i = 0; i < dotCount; i++) {
            dotViews[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
        }
        dotViews[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));

        switch (position) {
            case 0:
                pageName = "Rain";
                // Each case clears the header and blur images and then sets the page's background
                // drawables, toolbar colour and status bar colour for its page.
                headerImage.invalidate();
                bottomBlurImage.invalidate();
                headerImage.setImageBitmap(null);
                bottomBlurImage.setImageBitmap(null);
                headerImage.setImageResource(0);
                bottomBlurImage.setImageResource(0);
                headerImage.setBackgroundResource(R.drawable.ic_rain_bg);
                bottomBlurImage.setBackgroundResource(R.drawable.ic_rain_blur_bg);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
                    tintManager.setStatusBarTintEnabled(true);
                    tintManager.setTintColor(android.support.v4.content.ContextCompat.getColor(this, R.color.rain_status_bar));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(instance.getResources().getColor(R.color.rain_status_bar));
                }
                toolbar.setBackgroundColor(getResources().getColor(R.color.rain_action_bar));
                // While a favourite plays, or after a delete (tapCount 1), this page's own list
                // is given its adapter again.
                if (favTitleLayout.getVisibility() == View.VISIBLE) {
                    RecyclerViewFragment.natureAdapter.notifyDataSetChanged();
                    RecyclerViewFragment.pageRecyclerViews[0].setAdapter(RecyclerViewFragment.natureAdapter);
                }
                if (PlaybackState.tapCount == 1) {
                    Log.e("Main Activity", "Inside case 0 delete_click" + PlaybackState.tapCount);
                    RecyclerViewFragment.natureAdapter.notifyDataSetChanged();
                    RecyclerViewFragment.pageRecyclerViews[0].setAdapter(RecyclerViewFragment.natureAdapter);
                }
                break;
            case 1:
                pageName = "Beach";
                headerImage.invalidate();
                bottomBlurImage.invalidate();
                headerImage.setImageBitmap(null);
                bottomBlurImage.setImageBitmap(null);
                headerImage.setImageResource(0);
                bottomBlurImage.setImageResource(0);
                headerImage.setBackgroundResource(R.drawable.ic_beach_bg);
                bottomBlurImage.setBackgroundResource(R.drawable.ic_beach_blur_bg);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
                    tintManager.setStatusBarTintEnabled(true);
                    tintManager.setTintColor(android.support.v4.content.ContextCompat.getColor(this, R.color.beach_status_bar));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(instance.getResources().getColor(R.color.beach_status_bar));
                }
                toolbar.setBackgroundColor(getResources().getColor(R.color.beach_action_bar));
                if (favTitleLayout.getVisibility() == View.VISIBLE) {
                    RecyclerViewFragment.ambientAdapter.notifyDataSetChanged();
                    RecyclerViewFragment.pageRecyclerViews[1].setAdapter(RecyclerViewFragment.ambientAdapter);
                }
                if (PlaybackState.tapCount == 1) {
                    Log.e("Main Activity", "Inside case 0 delete_click" + PlaybackState.tapCount);
                    RecyclerViewFragment.ambientAdapter.notifyDataSetChanged();
                    RecyclerViewFragment.pageRecyclerViews[1].setAdapter(RecyclerViewFragment.ambientAdapter);
                }
                break;
            case 2:
                pageName = "Forest";
                headerImage.invalidate();
                bottomBlurImage.invalidate();
                headerImage.setImageBitmap(null);
                bottomBlurImage.setImageBitmap(null);
                headerImage.setImageResource(0);
                bottomBlurImage.setImageResource(0);
                headerImage.setBackgroundResource(R.drawable.ic_forest_bg);
                bottomBlurImage.setBackgroundResource(R.drawable.ic_forest_blur_bg);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
                    tintManager.setStatusBarTintEnabled(true);
                    tintManager.setTintColor(android.support.v4.content.ContextCompat.getColor(this, R.color.forest_status_bar));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(instance.getResources().getColor(R.color.forest_status_bar));
                }
                toolbar.setBackgroundColor(getResources().getColor(R.color.forest_action_bar));
                if (favTitleLayout.getVisibility() == View.VISIBLE) {
                    RecyclerViewFragment.favouriteAdapter.notifyDataSetChanged();
                    RecyclerViewFragment.pageRecyclerViews[2].setAdapter(RecyclerViewFragment.favouriteAdapter);
                }
                if (PlaybackState.tapCount == 1) {
                    Log.e("Main Activity", "Inside case 1 delete_click" + PlaybackState.tapCount);
                    RecyclerViewFragment.favouriteAdapter.notifyDataSetChanged();
                    RecyclerViewFragment.pageRecyclerViews[2].setAdapter(RecyclerViewFragment.favouriteAdapter);
                }
                break;
            case 3:
                pageName = "Urban";
                headerImage.invalidate();
                bottomBlurImage.invalidate();
                headerImage.setImageResource(0);
                bottomBlurImage.setImageResource(0);
                headerImage.setBackgroundResource(R.drawable.ic_urban_bg);
                bottomBlurImage.setBackgroundResource(R.drawable.ic_urban_blur_bg);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
                    tintManager.setStatusBarTintEnabled(true);
                    tintManager.setTintColor(android.support.v4.content.ContextCompat.getColor(this, R.color.urban_status_bar));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(instance.getResources().getColor(R.color.urban_status_bar));
                }
                toolbar.setBackgroundColor(getResources().getColor(R.color.urban_action_bar));
                if (favTitleLayout.getVisibility() == View.VISIBLE) {
                    RecyclerViewFragment.waterAdapter.notifyDataSetChanged();
                    RecyclerViewFragment.pageRecyclerViews[3].setAdapter(RecyclerViewFragment.waterAdapter);
                }
                if (PlaybackState.tapCount == 1) {
                    RecyclerViewFragment.waterAdapter.notifyDataSetChanged();
                    RecyclerViewFragment.pageRecyclerViews[3].setAdapter(RecyclerViewFragment.waterAdapter);
                }
                break;
            case 4:
                pageName = "Countryside";
                headerImage.invalidate();
                bottomBlurImage.invalidate();
                headerImage.setImageBitmap(null);
                bottomBlurImage.setImageBitmap(null);
                headerImage.setImageResource(0);
                bottomBlurImage.setImageResource(0);
                headerImage.setBackgroundResource(R.drawable.ic_countryside_bg);
                bottomBlurImage.setBackgroundResource(R.drawable.ic_countryside_blur_bg);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
                    tintManager.setStatusBarTintEnabled(true);
                    tintManager.setTintColor(android.support.v4.content.ContextCompat.getColor(this, R.color.countryside_status_bar));
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(instance.getResources().getColor(R.color.countryside_status_bar));
                }
                toolbar.setBackgroundColor(getResources().getColor(R.color.countryside_action_bar));
                if (favTitleLayout.getVisibility() == View.VISIBLE) {
                    RecyclerViewFragment.relaxAdapter.notifyDataSetChanged();
                    RecyclerViewFragment.pageRecyclerViews[4].setAdapter(RecyclerViewFragment.relaxAdapter);
                }
                if (PlaybackState.tapCount == 1) {
                    RecyclerViewFragment.relaxAdapter.notifyDataSetChanged();
                    RecyclerViewFragment.pageRecyclerViews[4].setAdapter(RecyclerViewFragment.relaxAdapter);
                }
                break;
        }
        // pageName is set by the matching case; a position outside 0-4 keeps the previous title.
        titleView.setText(pageName);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Starts true, so both phases of each volume key are consumed here and not passed to
        // super.dispatchKeyEvent, which leaves the system volume unchanged.
        boolean intercepted = true;
        int action = event.getAction();
        switch (event.getKeyCode()) {
            // Volume up acts on release and volume down on press; the same adapter method runs for
            // both keys, and isVolumeDown is the only value that differs between them.
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_UP) {
                    PlaybackState.isVolumeDown = false;
                    switch (PlaybackState.currentPage) {
                        case 0:
                            RainAdapter.changeVolume();
                            break;
                        case 1:
                            Log.e("Main Activity", "Inside onKeyDown");
                            BeachAdapter.changeVolume();
                            break;
                        case 2:
                            NatureAdapter2.changeForestVolume();
                            break;
                        case 3:
                            SoundAdapter.stepVolume();
                            break;
                        case 4:
                            NatureAdapter.refreshVolume();
                            break;
                    }
                    Log.e("Main Activity", "Inside dispatchKeyEvent ACTION_UP");
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    PlaybackState.isVolumeDown = true;
                    switch (PlaybackState.currentPage) {
                        case 0:
                            RainAdapter.changeVolume();
                            break;
                        case 1:
                            Log.e("Main Activity", "Inside onKeyDown");
                            BeachAdapter.changeVolume();
                            break;
                        case 2:
                            NatureAdapter2.changeForestVolume();
                            break;
                        case 3:
                            SoundAdapter.stepVolume();
                            break;
                        case 4:
                            NatureAdapter.refreshVolume();
                            break;
                    }
                    Log.e("Main Activity", "Inside dispatchKeyEvent ACTION_DOWN");
                }
                break;
            // Every other key goes to the default handling, and its result is returned.
            default:
                intercepted = super.dispatchKeyEvent(event);
        }
        return intercepted;
    }

    /**
     * Stores a picked audio file for the page in currentPage. The slot is 3 × page + that
     * page's custom-sound counter, so each page owns three slots. For example, page 1 with
     * beachCustomCount 2 writes slot 5. The counter then becomes 3, and any further pick on that page
     * only shows "Max Limit Reached".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is checked below, so results for other requests only reach the
        // superclass.
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser, or one that returns no Uri, changes nothing.
        if (requestCode == pickRequestCode && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Non-null here, since the condition above already required data.getData() to be
            // present.
            Uri audioUri = data.getData();
            Log.d("media", "onActivityResult: " + audioUri);
            PlaybackState.fragmentPage = 1;
            // Each page keeps its own counter (rainCustomCount to countrysideCustomCount). With a
            // counter at 3 no case matches and no slot is written.
            switch (PlaybackState.currentPage) {
                case 0:
                    Log.e("Main Activity", "mp3 " + PlaybackState.rainCustomCount);
                    switch (PlaybackState.rainCustomCount) {
                        case 0:
                            Log.e("Main Activity", "inside case 0 mp3 added");
                            PlaybackState.soundUris.set(0, audioUri);
                            break;
                        case 1:
                            Log.e("Main Activity", "inside case 1 mp3 added");
                            PlaybackState.soundUris.set(1, audioUri);
                            break;
                        case 2:
                            Log.e("Main Activity", "inside case 2 mp3 added");
                            PlaybackState.soundUris.set(2, audioUri);
                            break;
                    }
                    Log.e("Main Activity", "audiofile_uri" + PlaybackState.soundUris);
                    break;
                case 1:
                    Log.e("Main Activity", "mp3 " + PlaybackState.beachCustomCount);
                    switch (PlaybackState.beachCustomCount) {
                        case 0:
                            Log.e("Main Activity", "inside case 0 mp3 added");
                            PlaybackState.soundUris.set(3, audioUri);
                            break;
                        case 1:
                            Log.e("Main Activity", "inside case 1 mp3 added");
                            PlaybackState.soundUris.set(4, audioUri);
                            break;
                        case 2:
                            Log.e("Main Activity", "inside case 2 mp3 added");
                            PlaybackState.soundUris.set(5, audioUri);
                            break;
                    }
                    Log.e("Main Activity", "audiofile_uri" + PlaybackState.soundUris);
                    break;
                case 2:
                    Log.e("Main Activity", "mp3 " + PlaybackState.forestCustomCount);
                    switch (PlaybackState.forestCustomCount) {
                        case 0:
                            Log.e("Main Activity", "inside case 0 mp3 added");
                            PlaybackState.soundUris.set(6, audioUri);
                            break;
                        case 1:
                            Log.e("Main Activity", "inside case 1 mp3 added");
                            PlaybackState.soundUris.set(7, audioUri);
                            break;
                        case 2:
                            Log.e("Main Activity", "inside case 2 mp3 added");
                            PlaybackState.soundUris.set(8, audioUri);
                            break;
                    }
                    Log.e("Main Activity", "audiofile_uri" + PlaybackState.soundUris);
                    break;
                case 3:
                    Log.e("Main Activity", "mp3 " + PlaybackState.urbanCustomCount);
                    switch (PlaybackState.urbanCustomCount) {
                        case 0:
                            Log.e("Main Activity", "inside case 0 mp3 added");
                            PlaybackState.soundUris.set(9, audioUri);
                            break;
                        case 1:
                            Log.e("Main Activity", "inside case 1 mp3 added");
                            PlaybackState.soundUris.set(10, audioUri);
                            break;
                        case 2:
                            Log.e("Main Activity", "inside case 2 mp3 added");
                            PlaybackState.soundUris.set(11, audioUri);
                            break;
                    }
                    Log.e("Main Activity", "audiofile_uri" + PlaybackState.soundUris);
                    break;
                case 4:
                    Log.e("Main Activity", "mp3 " + PlaybackState.countrysideCustomCount);
                    switch (PlaybackState.countrysideCustomCount) {
                        case 0:
                            Log.e("Main Activity", "inside case 0 mp3 added");
                            PlaybackState.soundUris.set(12, audioUri);
                            break;
                        case 1:
                            Log.e("Main Activity", "inside case 1 mp3 added");
                            PlaybackState.soundUris.set(13, audioUri);
                            break;
                        case 2:
                            Log.e("Main Activity", "inside case 2 mp3 added");
                            PlaybackState.soundUris.set(14, audioUri);
                            break;
                    }
                    Log.e("Main Activity", "audiofile_uri" + PlaybackState.soundUris);
                    break;
            }
            // The title tag is read from the chosen file's metadata into currentTitle;
            // extractMetadata gives null when the file has no title tag.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(this, audioUri);
            PlaybackState.currentTitle = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            // Any IOException from release is dropped; currentTitle was already read.
            try {
                mmr.release();
            } catch (java.io.IOException e) {
            }
            Log.e("Main Activity", "audio" + audioUri);
            if (audioUri != null) {
                // Zeroing selectedSoundCount means a later timer finish no longer swaps the play
                // and pause buttons (see onFinish).
                PlaybackState.selectedSoundCount = 0;
                // The counter is checked again: below 3 it is raised and a custom row, titled
                // "song" with custom icons, is appended to that page's three lists; at 3 only "Max
                // Limit Reached" shows. Example: beachCustomCount 0 writes slot 3 above, becomes
                // 1, and seaTitleList grows by one.
                switch (PlaybackState.currentPage) {
                    case 0:
                        if (PlaybackState.rainCustomCount < 3) {
                            Toast.makeText(MainActivity.instance, "Custom Sound Added", Toast.LENGTH_SHORT).show();
                            PlaybackState.rainCustomCount++;
                            Log.e("Main Activity", "beach_nature_arraylist length before===" +
                                    PlaybackState.relaxTitleList.size());
                            PlaybackState.relaxTitleList.add(PlaybackState.relaxTitleList.size(), "song");
                            PlaybackState.relaxIconList.add(PlaybackState.relaxIconList.size(), R.drawable.ic_custom);
                            PlaybackState.relaxSelectedIconList.add(PlaybackState.relaxSelectedIconList.size(), R.drawable.ic_custom_selected);
                            Log.e("Main Activity", "beach_nature_arraylist length===" + PlaybackState.relaxIconList.size());
                            // The new row is the last one, at size − 1: with 10 rows before the
                            // add, the adapter is told that index 10 changed.
                            RecyclerViewFragment.pageRecyclerViews[0].getAdapter().notifyItemChanged(PlaybackState.relaxIconList.size() - 1);
                        } else {
                            Toast.makeText(this, "Max Limit Reached", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        if (PlaybackState.beachCustomCount < 3) {
                            Toast.makeText(MainActivity.instance, "Custom Sound Added", Toast.LENGTH_SHORT).show();
                            PlaybackState.beachCustomCount++;
                            Log.e("Main Activity", "beach_nature_arraylist length before===" +
                                    PlaybackState.seaTitleList.size());
                            PlaybackState.seaTitleList.add(PlaybackState.seaTitleList.size(), "song");
                            PlaybackState.seaIconList.add(PlaybackState.seaIconList.size(), R.drawable.ic_custom);
                            PlaybackState.seaSelectedIconList.add(PlaybackState.seaSelectedIconList.size(), R.drawable.ic_custom_selected);
                            Log.e("Main Activity", "beach_nature_arraylist length===" + PlaybackState.seaTitleList.size());
                            RecyclerViewFragment.pageRecyclerViews[1].getAdapter().notifyItemChanged(PlaybackState.seaIconList.size() - 1);
                        } else {
                            Toast.makeText(this, "Max Limit Reached", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        if (PlaybackState.forestCustomCount < 3) {
                            Toast.makeText(MainActivity.instance, "Custom Sound Added", Toast.LENGTH_SHORT).show();
                            PlaybackState.forestCustomCount++;
                            Log.e("Main Activity", "beach_nature_arraylist length before===" +
                                    PlaybackState.forestTitleList.size());
                            PlaybackState.forestTitleList.add(PlaybackState.forestTitleList.size(), "song");
                            PlaybackState.forestIconList.add(PlaybackState.forestIconList.size(), R.drawable.ic_custom);
                            PlaybackState.forestSelectedIconList.add(PlaybackState.forestSelectedIconList.size(),
                                    R.drawable.ic_custom_selected);
                            Log.e("Main Activity", "beach_nature_arraylist length===" + PlaybackState.forestTitleList.size());
                            // Page 2 reports the new last row to favouriteAdapter as an inserted
                            // item rather than a changed one.
                            RecyclerViewFragment.favouriteAdapter.notifyItemInserted(PlaybackState.forestIconList.size() - 1);
                        } else {
                            Toast.makeText(this, "Max Limit Reached", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3:
                        if (PlaybackState.urbanCustomCount < 3) {
                            Toast.makeText(MainActivity.instance, "Custom Sound Added", Toast.LENGTH_SHORT).show();
                            PlaybackState.urbanCustomCount++;
                            Log.e("Main Activity", "beach_nature_arraylist length before===" +
                                    PlaybackState.cityTitleList.size());
                            // No adapter is notified on this page; the row is only in the lists
                            // until the list is next redrawn.
                            PlaybackState.cityTitleList.add(PlaybackState.cityTitleList.size(), "song");
                            PlaybackState.cityIconList.add(PlaybackState.cityIconList.size(), R.drawable.ic_custom);
                            PlaybackState.citySelectedIconList.add(PlaybackState.citySelectedIconList.size(), R.drawable.ic_custom_selected);
                            Log.e("Main Activity", "beach_nature_arraylist length===" + PlaybackState.cityTitleList.size());
                        } else {
                            Toast.makeText(this, "Max Limit Reached", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 4:
                        if (PlaybackState.countrysideCustomCount < 3) {
                            Toast.makeText(MainActivity.instance, "Custom Sound Added", Toast.LENGTH_SHORT).show();
                            PlaybackState.countrysideCustomCount++;
                            Log.e("Main Activity", "beach_nature_arraylist length before===" +
                                    PlaybackState.farmTitleList.size());
                            PlaybackState.farmTitleList.add(PlaybackState.farmTitleList.size(), "song");
                            PlaybackState.farmIconList.add(PlaybackState.farmIconList.size(), R.drawable.ic_custom);
                            PlaybackState.farmSelectedIconList.add(PlaybackState.farmSelectedIconList.size(), R.drawable.ic_custom_selected);
                            Log.e("Main Activity", "beach_nature_arraylist length===" + PlaybackState.farmTitleList.size());
                        } else {
                            Toast.makeText(this, "Max Limit Reached", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            } else {
                Log.e("Main Activity", "audio not added" + PlaybackState.seaTitles.length);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first; then every sound pauses and favoriteIds is emptied, so a
        // later resumeSounds would find nothing to play.
        pauseSounds();
        PlaybackState.favoriteIds.clear();
        finish();
    }

    @Override
    public void onClick(View view) {
        // Handles the two buttons that initAudioUris registered: the timer and delete.
        switch (view.getId()) {
            case R.id.iv_timer:
                Log.e("Main Activity", "timer clicked");
                // A new dialog is built on each tap, so its wheels start again at their first
                // labels.
                timerDialog = new Dialog(MainActivity.this);
                timerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                timerDialog.setContentView(R.layout.timer_layout);
                timerDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                final WheelPicker minutePicker;
                final WheelPicker hourPicker;
                minutePicker = (WheelPicker) timerDialog.findViewById(R.id.wp_minute);
                hourPicker = (WheelPicker) timerDialog.findViewById(R.id.wp_hour);
                TextView titleView = (TextView) timerDialog.findViewById(R.id.tv_timer_title);
                TextView messageView = (TextView) timerDialog.findViewById(R.id.tv_timer_msg);
                TextView okView = (TextView) timerDialog.findViewById(R.id.tv_ok);
                TextView cancelView = (TextView) timerDialog.findViewById(R.id.tv_cancel);
                // Every text in the dialog and both wheels use the font loaded in onCreate.
                titleView.setTypeface(typeface);
                messageView.setTypeface(typeface);
                okView.setTypeface(typeface);
                cancelView.setTypeface(typeface);
                hourPicker.setTypeface(typeface);
                minutePicker.setTypeface(typeface);
                minutePicker.setData(minuteOptions);
                // The new wheels show "0 hour" and "1 minute" until turned; OK raises minute 0 to 1.
                hour = 0;
                minute = 0;
                minutePicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        Log.e("Main Activity selected data", String.valueOf(data));
                        minute = 0;
                        // Labels read "<n> minute" with p = n − 1, so positions 0-8 hold one-digit
                        // numbers and the rest two digits. Position 14 gives "15 minute",
                        // substring(0, 2) is "15", so minute is 15.
                        if (position < 9) {
                            minute = Integer.parseInt(String.valueOf(data).substring(0, 1));
                        } else {
                            minute = Integer.parseInt(String.valueOf(data).substring(0, 2));
                        }
                        Log.e("Main Activity", "sound_play_duration minute i==>" + minute);
                        Log.e("Main Activity", "sound_play_duration minute" + minute);
                    }
                });
                hourPicker.setData(hourOptions);
                hourPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        Log.e("Main Activity selected data", String.valueOf(data));
                        // The hour labels run from "0 hour", so the position is the hour.
                        hour = position;
                        Log.e("Main Activity", "sound_play_duration hour" + hour);
                    }
                });
                okView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // timerEnabled is set to 1 and then only logged by the play button.
                        PlaybackState.timerEnabled = 1;
                        timerDialog.cancel();
                        Log.e("Main Activity", "hour" + hourPicker.getCurrentItemPosition());
                        Log.e("Main Activity", "minute" + minute);
                        soundDuration1 = 0;
                        if (minute == 0) {
                            minute = minute + 1;
                        }
                        // Example: 1 hour and 30 minutes gives 3,600,000 + 1,800,000 = 5,400,000
                        // ms, shown at once as "01:30:00"; no wheel change at all gives 0 hours
                        // and 1 minute, 60,000 ms.
                        soundDuration1 = (hour * 3600 * 1000) + (minute * 60 * 1000);
                        Log.e("Main Activity", "sound_duration" + soundDuration1);
                        countdownView.setVisibility(View.VISIBLE);
                        countdownView.setText(formatTime(soundDuration1));
                        Log.e("Main Activity", "Share.play_pause" + PlaybackState.mixPaused);
                        // While paused, the timer waits: timerPending 1 and remainingDuration hold
                        // it until play starts it, and the countdown text already shows its
                        // length.
                        if (!PlaybackState.mixPaused) {
                            startCountDownTimer(soundDuration1);
                        } else {
                            PlaybackState.timerPending = 1;
                            remainingDuration = soundDuration1;
                        }
                    }
                });
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timerDialog.cancel();
                    }
                });
                // The dialog wraps its content; its background was made transparent above.
                timerDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                timerDialog.show();
                break;
            // Delete resets the volumes to 58 entries of 0.5, along with the other flags, before
            // the confirmation is shown. Answering "No" keeps these resets.
            case R.id.iv_delete:
                Log.e("Main Activity", "iv_delete clicked");
                Favourites.playingIndex =-1;
                PlaybackState.favouriteState = 0;
                // In favourite mode the add-mp3 button and Favourites' delete button are enabled
                // again, undoing the dimming that onResume applies in that mode.
                if (PlaybackState.recyclerViewTag.equals("Favourite")) {
                    addMp3Button.setAlpha(1F);
                    addMp3Button.setClickable(true);
                    Favourites.deleteButton.setAlpha(1F);
                    Favourites.deleteButton.setClickable(true);
                }
                // mixPaused, timerPending and noSelection are reset before the dialog asks, so
                // these resets hold even when the user answers "No".
                PlaybackState.mixPaused = false;
                PlaybackState.timerPending = 0;
                PlaybackState.noSelection = -1;
                PlaybackState.volumeLevels.clear();
                for (int j = 0; j < 58; j++) {
                    PlaybackState.volumeLevels.add(j, 0.5f);
                }
                Log.e("Main Activity init views", "volume_arraylist" + PlaybackState.volumeLevels);
                Log.e("Main Activity init views", "volume_arraylist size" + PlaybackState.volumeLevels.size());

                // isPaused false means resumeSounds will not restart mediaPlayer until something
                // sets isPaused again.
                PlaybackState.isFavorite = false;
                PlaybackState.isPaused = false;
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                alertDialog.setTitle(getString(R.string.stop_sound_title));
                alertDialog.setMessage(getString(R.string.stop_sound_msg));
                alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // A ticking timer is cancelled and activeLayer reset, so play will not try
                        // to resume it.
                        if (PlaybackState.activeLayer == 1) {
                            PlaybackState.activeLayer = 0;
                            countDownTimer.cancel();
                        }
                        // Stop all ends favourite mode, so onResume and Favourites see no
                        // playing favourite.
                        PlaybackState.lastPlayedId = 0;
                        PlaybackState.recyclerViewTag = "RecyclerView";
                        PlaybackState.selectedSoundCount = 0;
                        // tapCount toggles between 0 and 1 on each confirmed delete. While it is
                        // 1, page changes give each page's own list its adapter again.
                        if (PlaybackState.tapCount == 0) {
                            PlaybackState.tapCount = 1;
                            PlaybackState.favouriteClicked = 0;
                        } else {
                            PlaybackState.tapCount = 0;
                        }
                        Log.e("Main Activity", "delete_click" + PlaybackState.tapCount);
                        // If a favourite was showing, its title bar hides and the service's
                        // listener pauses it, which ends favourite mode on this screen.
                        if (favTitleLayout.getVisibility() == View.VISIBLE) {
                            favTitleLayout.setVisibility(View.GONE);
                            Favourites.playingIndex = -1;
                            MediaPlayerService.switchButtonListener.pauseFavourites(getApplicationContext());
                        }
                        // All four bar buttons and the countdown hide here; the delete button
                        // itself hides last, after the sounds stop.
                        addFavButton.setVisibility(View.GONE);
                        timerButton.setVisibility(View.GONE);
                        pauseButton.setVisibility(View.GONE);
                        playButton.setVisibility(View.GONE);
                        countdownView.setVisibility(View.GONE);
                        Log.e("Main Activity", "tv_countdown visibility gone in iv_delete click");
                        // The notification is made dismissible and then removed, using id 0 as the
                        // other notification calls here do.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            MediaPlayerService.notificationBuilder.setOngoing(false);
                            MediaPlayerService.notificationManager.cancel(0);
                        }
                        // First the adapter for the visible page is refreshed, then the one for
                        // customSoundPage, each on its own page's list.
                        switch (PlaybackState.currentPage) {
                            case 0:
                                Log.e("Main Activity", "iv_delete clicked case 0");
                                RecyclerViewFragment.natureAdapter.notifyDataSetChanged();
                                RecyclerViewFragment.pageRecyclerViews[0].setAdapter(RecyclerViewFragment.natureAdapter);
                                break;
                            case 1:
                                Log.e("Main Activity", "iv_delete clicked case 0");
                                RecyclerViewFragment.ambientAdapter.notifyDataSetChanged();
                                RecyclerViewFragment.pageRecyclerViews[1].setAdapter(RecyclerViewFragment.ambientAdapter);
                                break;
                            case 2:
                                RecyclerViewFragment.favouriteAdapter.notifyDataSetChanged();
                                RecyclerViewFragment.pageRecyclerViews[2].setAdapter(RecyclerViewFragment.favouriteAdapter);
                                break;
                            case 3:
                                RecyclerViewFragment.waterAdapter.notifyDataSetChanged();
                                RecyclerViewFragment.pageRecyclerViews[3].setAdapter(RecyclerViewFragment.waterAdapter);
                                break;
                            case 4:
                                RecyclerViewFragment.relaxAdapter.notifyDataSetChanged();
                                RecyclerViewFragment.pageRecyclerViews[4].setAdapter(RecyclerViewFragment.relaxAdapter);
                                break;
                        }
                        // The second switch refreshes the page in customSoundPage, so a page other
                        // than the visible one can also get its adapter set again.
                        switch (PlaybackState.customSoundPage) {
                            case 0:
                                Log.e("Main Activity======>", "iv_delete clicked case 0");
                                RecyclerViewFragment.natureAdapter.notifyDataSetChanged();
                                RecyclerViewFragment.pageRecyclerViews[0].setAdapter(RecyclerViewFragment.natureAdapter);
                                break;
                            case 1:
                                Log.e("Main Activity======>", "iv_delete clicked case 0");
                                RecyclerViewFragment.ambientAdapter.notifyDataSetChanged();
                                RecyclerViewFragment.pageRecyclerViews[1].setAdapter(RecyclerViewFragment.ambientAdapter);
                                break;
                            case 2:
                                Log.e("Main Activity======>", "iv_delete clicked case 1");
                                RecyclerViewFragment.favouriteAdapter.notifyDataSetChanged();
                                RecyclerViewFragment.pageRecyclerViews[2].setAdapter(RecyclerViewFragment.favouriteAdapter);
                                break;
                            case 3:
                                Log.e("Main Activity======>", "iv_delete clicked case 2");
                                RecyclerViewFragment.waterAdapter.notifyDataSetChanged();
                                RecyclerViewFragment.pageRecyclerViews[3].setAdapter(RecyclerViewFragment.waterAdapter);
                                break;
                            case 4:
                                Log.e("Main Activity======>", "iv_delete clicked case 6");
                                RecyclerViewFragment.relaxAdapter.notifyDataSetChanged();
                                RecyclerViewFragment.pageRecyclerViews[4].setAdapter(RecyclerViewFragment.relaxAdapter);
                                break;
                        }
                        // The player is paused and released before the reference is dropped. With
                        // mediaPlayer null, resumeSounds skips the media part until a new player is set.
                        if (PlaybackState.mediaPlaying == 1) {
                            PlaybackState.mediaPlaying = 0;
                            PlaybackState.mediaPlayer.pause();
                        }
                        // The player is released only when one exists, and the reference is then
                        // dropped so later pause paths skip it through their null checks.
                        if (PlaybackState.mediaPlayer != null) PlaybackState.mediaPlayer.release();
                        PlaybackState.mediaPlayer = null;
                        for (int i = 0; i != PlaybackState.favoriteIds.size(); i++) {
                            Log.e("Main Activity", "Audio playing before" + PlaybackState.favoriteIds);
                            RecyclerViewFragment.pauseSound(PlaybackState.favoriteIds.get(i));
                            Log.e("Main Activity", "Audio playing" + PlaybackState.favoriteIds);
                        }
                        // favoriteIds is cleared only after each id was passed to pauseSound,
                        // since that loop needs the ids.
                        PlaybackState.favoriteIds.clear();
                        deleteButton.setVisibility(View.GONE);
                    }
                });
                // "No" only closes the dialog; the resets made before it was shown stay in effect.
                alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.show();
                break;
        }
    }

    /**
     * The order matters: instance and the toolbar are set before initPagerAndState. The 58 volume
     * entries (55 sounds, then the last page's three custom rows, which its adapter reads at 55-57)
     * exist before any sound plays. Views are bound before the steps that use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The analytics instance is stored in a field for this activity.
        analytics = FirebaseAnalytics.getInstance(this);
        instance = this;
        // The font is loaded from the app's assets; the timer dialog sets it on its texts and
        // wheels.
        typeface = Typeface.createFromAsset(getAssets(), "Fonts/proximanova-light-webfont.ttf");
        Log.e("Main Activity", "===>");
        toolbar = (Toolbar) findViewById(R.id.toolbar_top);
        setSupportActionBar(toolbar);
        // onDestroy clears this list, so each new instance starts again from 58 entries of 0.5.
        for (int j = 0; j < 58; j++) {
            PlaybackState.volumeLevels.add(j, 0.5f);
        }
        // Views are looked up before any method that reads them, and initAudioUris runs after
        // initButtons so the delete and timer handlers are in place before the ad loads.
        bindHeaderViews();
        setupPageDots();
        initButtons();
        initPagerAndState();
        initAudioUris();
        loadAdView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared volume list is emptied so the next onCreate starts from exactly 58 entries
        // instead of adding to old ones.
        PlaybackState.volumeLevels.clear();
        // pauseSounds stops mediaPlayer and every stream in favoriteIds, and also sets
        // selectedPosition to 1.
        pauseSounds();
        // With resumed false, an interstitial that closes after this point opens neither the
        // chooser nor the favourites screen.
        resumed = false;
        // The notification manager is a static field of MediaPlayerService and is checked for null
        // first, since the service may never have set it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (MediaPlayerService.notificationManager != null) {
                MediaPlayerService.notificationManager.cancel(0);
            }
        }
        Log.e("Main Activity", "onDestroy called");
    }

    /**
     * audioPickerOpening works as a one-shot flag. pickAudioFile sets it, and the pause caused by the
     * chooser only consumes it here, so selectedPosition stays 1 and onResume runs its reset
     * branch when the user returns. Any other pause sets selectedPosition to 0, so the next
     * onResume skips that branch.
     */
    @Override
    protected void onPause() {
        Log.e("Main Activity", "onPause called");
        // The chooser's own pause reaches this branch and only clears the flag, so the next pause
        // of any kind sets selectedPosition to 0 again.
        if (PlaybackState.audioPickerOpening) {
            PlaybackState.audioPickerOpening = false;
        } else {
            PlaybackState.selectedPosition = 0;
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        Log.e("Main Activity", "onRestart");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The add-mp3 button is enabled on every resume; the favourite branch below dims and
        // disables it again when needed.
        addMp3Button.setAlpha(1F);
        addMp3Button.setClickable(true);
        Log.e("Main Activity init views", "volume_arraylist" + PlaybackState.volumeLevels);
        Log.e("Main Activity init views", "volume_arraylist size" + PlaybackState.volumeLevels.size());
        // Set before the branches below, so an interstitial closing from now on may open the
        // screen it was waiting for.
        resumed = true;
        Log.e("Main Activity", "onResume");
        Log.e("Main Activity", "onResume" + PlaybackState.lastPlayedId);
        Log.e("Main Activity", "notification" + PlaybackState.recyclerViewTag);
        Log.e("Main Activity", "Share.fav_list_icon_clicked" + PlaybackState.retryCount);
        // When retryCount is 1 the list of playing ids is emptied before the other checks run.
        if (PlaybackState.retryCount == 1) {
            PlaybackState.favoriteIds.clear();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (MediaPlayerService.notificationManager != null) {

                }
            }
        }
        // Runs only when selectedPosition is still 1 here, which happens after the audio chooser
        // returns; it clears the playing list and selection flags, hides delete and add-favourite,
        // and rebuilds the pager.
        if (PlaybackState.selectedPosition == 1) {
            Log.e("Main Activity", "onResume called Share.mp3_add_clicked" + PlaybackState.selectedPosition);
            PlaybackState.mixPaused = false;
            PlaybackState.timerPending = 0;
            PlaybackState.favoriteIds.clear();
            PlaybackState.noSelection = -1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (MediaPlayerService.notificationManager != null) {

                }
            }
            PlaybackState.selectedSoundCount = 0;
            deleteButton.setVisibility(View.GONE);
            addFavButton.setVisibility(View.GONE);
            PlaybackState.isPaused = false;
            PlaybackState.isFavorite = false;
            PlaybackState.selectedPosition = 0;
            // initPagerAndState installs a new adapter, which starts the pager at page 0.
            // setCurrentItem below brings back the page in currentPage.
            initPagerAndState();
            Log.e("Main Activity", "notification" + PlaybackState.recyclerViewTag);
            // Plain mode: the countdown, timer, play and pause controls hide, a ticking timer is
            // cancelled, and the page shown before the chooser comes back.
            if (PlaybackState.recyclerViewTag.equals("RecyclerView")) {
                Log.e("Main Activity", "if onResume");
                countdownView.setVisibility(View.GONE);
                if (PlaybackState.activeLayer == 1) {
                    if (PlaybackState.activeLayer == 1) {
                        countdownView.setVisibility(View.GONE);
                        Log.e("Main Activity", "tv_countdown visibility gone in onResume");
                    }
                }
                // The timer button hides along with the others, since favoriteIds was just cleared
                // and nothing plays.
                timerButton.setVisibility(View.GONE);
                if (PlaybackState.activeLayer == 1) {
                    PlaybackState.activeLayer = 0;
                    countDownTimer.cancel();
                }
                pauseButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                PlaybackState.selectedSoundCount = 0;
                // Needed because the adapter built in initPagerAndState starts the pager at page
                // 0.
                viewPager.setCurrentItem(PlaybackState.currentPage);
            } else if (PlaybackState.recyclerViewTag.equals("Favourite")) {
                Log.e("Main Activity", "else onResume" + PlaybackState.lastPlayedId);
                addMp3Button.setAlpha((float) .5);
                addMp3Button.setClickable(false);
                deleteButton.setVisibility(View.VISIBLE);
                // With lastPlayedId 1 the pause button and the favourite title bar show, the title
                // read from Prefs under "fav_song_title"; otherwise only the play button shows.
                if (PlaybackState.lastPlayedId == 1) {
                    pauseButton.setVisibility(View.VISIBLE);
                    favTitleLayout.setVisibility(View.VISIBLE);
                    favTitleView.setText(Prefs.getString(this, "fav_song_title"));
                    viewPager.setCurrentItem(PlaybackState.currentPage);
                    // The offscreen limit is set again to pageCount so all five pages stay
                    // created.
                    viewPager.setOffscreenPageLimit(pageCount);
                } else {
                    playButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("Main Activity", "onStart called");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared here as well as in onDestroy, so an interstitial closing while this screen is in
        // the background opens nothing.
        resumed = false;
        Log.e("Main Activity", "onStop called");
    }

    /**
     * Creates one RecyclerViewFragment per position; FragmentPagerAdapter keeps created fragments
     * in the fragment manager and calls getItem only for a position that has none yet.
     */
    public class SlidePagerAdapter extends FragmentPagerAdapter {

        public SlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.e("View pager pos inside SlidePagerAdapter", "" + position);
            // Every page gets the same second argument, "Page # 1"; only the position differs
            // between pages.
            return RecyclerViewFragment.newInstance(position, "Page # 1");
        }

        @Override
        public int getCount() {
            // Returns pageCount, so the pager, the dots and the offscreen limit all agree on five
            // pages.
            return pageCount;
        }
    }
}
