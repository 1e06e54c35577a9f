/*
 * Home screen that shows a grid of promoted apps and starts the main player. onCreate first
 * rebuilds ads from the JSON cached under splash_ad_data, then, when online, FetchAdsTask
 * downloads a fresh list. On a valid response it caches the raw text, fills the grid and sets
 * PlaybackState.isInitialized. Both paths refill the shared adItems list, skipping this app's own
 * package, and on success start LoadAdImagesTask, which turns each ad's full image into Base64
 * JPEG text and replaces PlaybackState.fullScreenAds. The start button picks the next full-screen
 * ad in rotation and launches MainActivity, followed by FullScreenAdActivity.
 */
package com.dalvanix.sounds.sleep.relax.music.nature.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.dalvanix.sounds.sleep.relax.music.nature.R;
import com.dalvanix.sounds.sleep.relax.music.nature.adapter.AdAdapter;
import com.dalvanix.sounds.sleep.relax.music.nature.model.AdModel;
import com.dalvanix.sounds.sleep.relax.music.nature.network.WebServiceClient;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.DeviceUtils;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.NetworkUtils;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.PlaybackState;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.Prefs;
import com.dalvanix.sounds.sleep.relax.music.nature.playback.Urls;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashHomeActivity extends AppCompatActivity {

    private LinearLayout adViewLayout, adDataLayout, noConnectionLayout;
    private RecyclerView adsRecyclerView;
    private Button startButton;
    TextView retryText;
    /**
     * Shared by the cache loader, the fetch handler and LoadAdImagesTask. Each loader clears it
     * before refilling it.
     */
    private ArrayList<AdModel> adItems = new ArrayList<>();
    private FirebaseAnalytics firebaseAnalytics;
    Activity activity;
    ImageView halfLogo;

    /**
     * Reads the same data array layout as the server response, but only fills adItems and starts
     * the image task. It attaches no adapter and changes no visibility. A JSONException, such as a
     * missing key, stops parsing and the image task is not started, though entries parsed so far
     * stay in adItems.
     */
    private void loadCachedAds() {
        String jsonFavorites = Prefs.getString(this, "splash_ad_data");
        Log.e("TAG", "jsonFavorites :" + jsonFavorites.toString());
        adItems.clear();
        try {
            JSONObject jsonObject = new JSONObject(jsonFavorites.toString());
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                // Skip the entry advertising this app itself
                if (getApplicationContext().getPackageName().equals(obj.getString("package_name"))) {
                } else {
                    AdModel adModel = new AdModel();
                    adModel.setAppLink(obj.getString("app_link"));
                    adModel.setThumbImage(obj.getString("thumb_image"));
                    adModel.setIconUrl(obj.getString("full_thumb_image"));
                    adModel.setPackageName(obj.getString("package_name"));
                    adModel.setName(obj.getString("name"));
                    adItems.add(adModel);
                }
            }
            new LoadAdImagesTask().execute("");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Back no longer closes the screen directly; the screen closes only through a button in the
     * dialog.
     */
    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dlg_exit);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // buttonYes is bound to the btnNo view and buttonNo to btnYes; each listener below acts on
        // the view its variable holds.
        Button buttonYes = (Button) dialog.findViewById(R.id.btnNo);
        Button buttonNo = (Button) dialog.findViewById(R.id.btnYes);
        Button buttonRating = (Button) dialog.findViewById(R.id.btnRating);
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                // Launching the home screen as a new task puts the app in the background, and
                // finish() then removes this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();

            }
        });
        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only acts after a successful fetch has set isInitialized. Otherwise the tap
                // does nothing and the dialog stays open.
                if (PlaybackState.isInitialized) {
                    try {
                        dialog.dismiss();
                        PlaybackState.openNextUrl(activity);
                    } catch (ActivityNotFoundException anfe) {
                        Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse(Urls.fallbackUrl));
                        startActivity(i2);
                    }
                }
            }
        });

        buttonRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(i2);
                }
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The dialog takes 90% of the screen width (for example 972 px of a 1080 px screen) and
        // only the height its content needs.
        window.setLayout((int) (DeviceUtils.getScreenWidth() * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_home);
        activity = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        adViewLayout = (LinearLayout) findViewById(R.id.ll_adview);
        adDataLayout = (LinearLayout) findViewById(R.id.ll_ad_data);
        noConnectionLayout = (LinearLayout) findViewById(R.id.ll_no_connection);
        retryText = (TextView) findViewById(R.id.tv_retry_start);
        adsRecyclerView = (RecyclerView) findViewById(R.id.rv_load_ads);
        adDataLayout = (LinearLayout) findViewById(R.id.ll_ad_data);
        startButton = (Button) findViewById(R.id.start);
        halfLogo = (ImageView) findViewById(R.id.iv_half_logo);
        // The ad grid has three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        adsRecyclerView.setLayoutManager(gridLayoutManager);
        Log.e("DPI", "" + DeviceUtils.getDensityDpi());
        Log.e("TAG", "SPLASH_AD_DATA :" + Prefs.getString(this, "splash_ad_data"));
        // Cached ads are loaded first, which lets full-screen ads be prepared even offline or when
        // the fetch below fails.
        if (!Prefs.getString(this, "splash_ad_data").equals("")) {
            loadCachedAds();
        }

        if (NetworkUtils.isOnline(activity)) {
            new FetchAdsTask().execute();
        } else {
            // Offline, isInitialized is cleared so the exit dialog's link button does nothing, and
            // the no-connection view replaces the ad grid.
            PlaybackState.isInitialized = false;
            adViewLayout.setVisibility(View.VISIBLE);
            halfLogo.setVisibility(View.VISIBLE);
            adDataLayout.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.VISIBLE);
        }
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the same online check, then either fetches again or shows the same
                // offline state.
                if (NetworkUtils.isOnline(SplashHomeActivity.this)) {
                    new FetchAdsTask().execute();
                } else {
                    PlaybackState.isInitialized = false;
                    adViewLayout.setVisibility(View.VISIBLE);
                    halfLogo.setVisibility(View.VISIBLE);
                    adDataLayout.setVisibility(View.GONE);
                    noConnectionLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("after full_ad.size()", "" + PlaybackState.fullScreenAds.size());
                // index keeps 0 if reading ad_index throws.
                int index = 0;
                try {
                    index = Prefs.getInt(getApplicationContext(), "ad_index");
                } catch (Exception e) {

                }
                // Rotate through the cached full-screen ads, wrapping back to the first
                if (index >= PlaybackState.fullScreenAds.size()) {
                    Prefs.putInt(getApplicationContext(), "ad_index", 0);
                    index = 0;
                }
                Log.e("index", "index" + index);
                // FullScreenAdActivity reads currentIndex in onCreate, so it must be set before
                // that activity starts.
                PlaybackState.currentIndex = index;
                Prefs.putInt(getApplicationContext(), "ad_index", index + 1);
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                // The promo starts after MainActivity, so it opens on top of the player.
                if (PlaybackState.fullScreenAds.size() > 0) {
                    Log.e("full_ad_size", "> 0");
                    Intent intent1 = new Intent(activity, FullScreenAdActivity.class);
                    startActivity(intent1);
                }
            }
        });
    }

    /**
     * Downloads each ad's full image in the background, then stores it as Base64 JPEG in
     * PlaybackState.fullScreenAds and in prefs.
     */
    private class LoadAdImagesTask extends AsyncTask<String, Void, Void> {
        /**
         * bitmaps and validIndexes are parallel lists: bitmaps[i] is the image for
         * adItems[validIndexes[i]]. With three ads where the second has an empty URL, validIndexes
         * is [0, 2] and bitmaps holds two images.
         */
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        ArrayList<Integer> validIndexes = new ArrayList<>();
        protected Void loadImages(String... params) {
            try {
                for (int i = 0; i < adItems.size(); i++) {
                    // Ads with a null or empty full image URL get no bitmap and are left out of
                    // fullScreenAds.
                    if (adItems.get(i).getIconUrl() != null && !adItems.get(i).getIconUrl().equalsIgnoreCase("")) {
                        // get() blocks until Glide has loaded the image for a 300 by 300 target,
                        // so this must run off the main thread. One exception ends the whole loop:
                        // ads after a failed download are dropped, while those already loaded are
                        // kept.
                        Bitmap bitmap = Glide.with(activity)
                                .load(adItems.get(i).getIconUrl())
                                .asBitmap()
                                .into(300, 300).get();
                        Log.e("bitmap", "bitmap" + bitmap);
                        bitmaps.add(bitmap);
                        validIndexes.add(i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread after the downloads. It replaces the whole fullScreenAds list,
         * so a later run overwrites the result of an earlier one.
         */
        protected void saveAds(Void result) {
            super.onPostExecute(result);
            PlaybackState.fullScreenAds.clear();
            for (int i = 0; i < validIndexes.size(); i++) {
                AdModel adModel = adItems.get(validIndexes.get(i));
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // JPEG quality 100 keeps compression loss lowest. The Base64 text goes into the
                // description field, where FullScreenAdActivity decodes it.
                bitmaps.get(i).compress(Bitmap.CompressFormat.JPEG, 100, stream);
                adModel.setDescription(Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT));
                PlaybackState.fullScreenAds.add(adModel);
            }
            Log.e("asaaa", "sdsadas" + PlaybackState.fullScreenAds.size());
            // The whole list, image text included, is saved as Gson JSON under full_ad_image.
            String json = new Gson().toJson(PlaybackState.fullScreenAds);
            Prefs.putString(getApplicationContext(), "full_ad_image", json);
        }

        @Override
        protected Void doInBackground(String... params) {
            return loadImages(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            saveAds(aVoid);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    private class FetchAdsTask extends AsyncTask<String, Void, Void> {
        String responseBody;
        protected Void fetchAds(String... params) {
            try {
                // The request URL is Urls.adsUrl with this app's package name appended. An
                // exception leaves responseBody null.
                responseBody = WebServiceClient.fetchText(Urls.adsUrl + getPackageName());
                Log.e("TAG", "Response==>" + responseBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void handleAdsResponse(Void result) {
            super.onPostExecute(result);
            try {
                // If the fetch failed, responseBody is null and equals throws; the outer catch
                // then hides the ad view.
                if (!responseBody.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        // Only status "1" counts as a valid list. The raw response is cached only
                        // then, replacing what loadCachedAds reads next time.
                        if (jsonObject.getString("status").equals("1")) {
                            adItems.clear();
                            Prefs.putString(activity, "splash_ad_data", responseBody.toString());
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                // Uses the same rule as loadCachedAds: the entry for this app's
                                // own package is skipped.
                                if (getApplicationContext().getPackageName().equals(obj.getString("package_name"))) {
                                } else {
                                    AdModel adModel = new AdModel();
                                    adModel.setAppLink(obj.getString("app_link"));
                                    adModel.setThumbImage(obj.getString("thumb_image"));
                                    adModel.setName(obj.getString("name"));
                                    adModel.setIconUrl(obj.getString("full_thumb_image"));
                                    adModel.setPackageName(obj.getString("package_name"));
                                    adItems.add(adModel);
                                }
                            }
                            AdAdapter adapter = new AdAdapter(activity, adItems);
                            adsRecyclerView.setAdapter(adapter);
                            adViewLayout.setVisibility(View.VISIBLE);
                            halfLogo.setVisibility(View.VISIBLE);
                            adDataLayout.setVisibility(View.VISIBLE);
                            noConnectionLayout.setVisibility(View.GONE);
                            // Setting this to true enables the exit dialog's link button.
                            PlaybackState.isInitialized = true;
                            // Rebuilds the full-screen ads from the fresh list.
                            new LoadAdImagesTask().execute("");
                        } else {
                            PlaybackState.isInitialized = false;
                            adViewLayout.setVisibility(View.INVISIBLE);
                            halfLogo.setVisibility(View.GONE);
                            // Falls back to the cached list. With the ad view hidden, this only
                            // prepares full-screen ads.
                            loadCachedAds();
                        }
                    } catch (Exception e) {
                        // A parse error here is printed and leaves the views as they were.
                        e.printStackTrace();
                    }
                } else {
                    // An empty body hides the ads without touching the cache.
                    PlaybackState.isInitialized = false;
                    adViewLayout.setVisibility(View.INVISIBLE);
                    halfLogo.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                adViewLayout.setVisibility(View.INVISIBLE);
                halfLogo.setVisibility(View.GONE);
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            return fetchAds(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            handleAdsResponse(aVoid);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

}
