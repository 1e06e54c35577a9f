package com.dalvanix.sounds.sleep.relax.music.nature.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalvanix.sounds.sleep.relax.music.nature.R;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.NetworkUtils;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.PlaybackState;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Full-screen promo for the entry at PlaybackState.currentIndex in PlaybackState.fullScreenAds. The
 * caller must set that index before starting this activity.
 */
public class FullScreenAdActivity extends Activity implements View.OnClickListener {

    private Button closeButton, downloadButton;
    private ImageView adImage;
    private RelativeLayout rootLayout;
    Animation shakeAnimation, zoomInAnimation, zoomOutAnimation;
    private Intent marketIntent;
    /**
     * Set only by the download button, on both its normal and fallback paths, and read in
     * onRestart.
     */
    private boolean downloadClicked = false;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Each lookup searches the inflated layout, so this needs setContentView to have run first;
     * onCreate keeps that order.
     */
    private void bindViews() {
        closeButton = (Button) findViewById(R.id.btn_cancel);
        downloadButton = (Button) findViewById(R.id.btn_download);
        adImage = (ImageView) findViewById(R.id.cock);
        rootLayout = (RelativeLayout) findViewById(R.id.relative);

    }

    private void setListeners() {
        downloadButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Any exception here is caught and printed, for example an index outside fullScreenAds or a
     * null description. The rest of the method is then skipped, so the image stays empty and no
     * animation or touch handler is set.
     */
    private void loadAdContent() {
        Log.e("init", "init");
        try {
            // The ad image is cached as a Base64-encoded JPEG
            if (!PlaybackState.fullScreenAds.get(PlaybackState.currentIndex).getDescription().equalsIgnoreCase("")) {
                // Base64.DEFAULT matches the flag SplashHomeActivity uses when it encodes the
                // image. If the bytes are not a decodable image, decodeByteArray returns null and
                // the view shows nothing.
                byte[] decodedString = Base64.decode(PlaybackState.fullScreenAds.get(PlaybackState.currentIndex).getDescription(), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                adImage.setImageBitmap(decodedByte);
            }
            zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomin);
            zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomout);
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
            // setAnimation only schedules the shake for the button's next draw. The end listener
            // below restarts it each time, so it repeats for as long as the activity is shown.
            downloadButton.setAnimation(shakeAnimation);
            shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    downloadButton.startAnimation(shakeAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // The two zoom listeners hand off to each other, so once either runs, the image keeps
            // alternating between zooming in and zooming out.
            zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    adImage.startAnimation(zoomOutAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    adImage.startAnimation(zoomInAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            adImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        // While offline, a touch does nothing. Any exception from reading the
                        // entry or launching the store falls through to the fixed fallback
                        // package, as an https store link that a browser can open.
                        boolean isOnline = NetworkUtils.isOnline(getApplicationContext());
                        if (isOnline) {
                            marketIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(String.format("market://details?id=%1$s", PlaybackState.fullScreenAds.get(PlaybackState.currentIndex).getPackageName())));
                            startActivity(marketIntent);

                        }
                    } catch (Exception e) {
                        marketIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(String.format("https://play.google.com/store/apps/details?id=%1$s", "com.onexsoftech.gpsroutefinder")));
                        startActivity(marketIntent);
                    }
                    // Returning false leaves the touch event unconsumed.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so they are told apart by reference.
        if (v == closeButton) {
            finish();
        } else if (v == downloadButton) {
            try {
                marketIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(String.format("market://details?id=%1$s", PlaybackState.fullScreenAds.get(PlaybackState.currentIndex).getPackageName())));
                startActivity(marketIntent);
                // The flag is set on the fallback path too, so onRestart closes the promo
                // whichever store link was opened.
                downloadClicked = true;
            } catch (Exception e) {
                marketIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(String.format("https://play.google.com/store/apps/details?id=%1$s", "com.onexsoftech.gpsroutefinder")));
                startActivity(marketIntent);
                downloadClicked = true;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen_ad);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Order matters here: the views must exist before the listeners and the ad content refer
        // to them.
        bindViews();
        setListeners();
        loadAdContent();
    }

    /**
     * onRestart runs only when the stopped activity comes back to the front, such as after leaving
     * the store app. It does not run on first launch.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Close the ad once the user returns from the store
        if (downloadClicked) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
