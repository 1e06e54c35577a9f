/*
 * Process-wide setup for the app. onCreate records the singleton returned by getInstance, starts
 * an interstitial ad load, logs a Base64 SHA hash of each signing certificate, then registers
 * OneSignal with a handler that opens a notification's launch URL. The interstitial lives in
 * public fields, so initAds must have run before showInterstitial can return true. Until onCreate
 * has run, getInstance returns null. A notification tap flows from OneSignal into
 * UrlLaunchHandler, which starts a view intent from the application context.
 */
package com.dalvanix.sounds.sleep.relax.music.nature;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RainSoundsApplication extends Application
{

    private static RainSoundsApplication instance;
    public InterstitialAd interstitialAd;
    public AdRequest adRequest;

    public static RainSoundsApplication getInstance() {
        return instance;
    }

    /**
     * Builds a new interstitial for the unit id in R.string.inter_ad_unit_id and starts an
     * asynchronous load, with a fixed list of test device ids on the request. Every exception is
     * swallowed, so a failure partway can leave interstitialAd null, or set but not loading.
     */
    public void initAds()
    {
        try
        {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.inter_ad_unit_id));
            adRequest = new AdRequest.Builder().addTestDevice("A24ACB97247D448813F8616E37E3A9CE").addTestDevice("80FE82E54A5345A0149826592B8A65D3").addTestDevice("7472D79DCB3FA89D6A7E81E8531804DA").addTestDevice("779EC4F3CB632D60951C1ABC18FFD264").addTestDevice("079C7040A520BDE15B1D2D3F5E0FAF82").addTestDevice("1E060566E60A741EBBE6A1D8956FA082").addTestDevice("53AFC2F0E0A397087B0816738E2FF0A6").addTestDevice("D672CE925C9A3BDC5FBC21E325F4D59B").addTestDevice("73D65CA5FDC1BBF213A0888857C3BFDC").addTestDevice("352ED2EAD3D5CE9C4F268E60A6A03646").addTestDevice("663766D025507419DFE37130505DEFA4").addTestDevice("D4C5954CC7FDFFAB296DE4E04FA3D929").addTestDevice("0E964F5939CB83D7706E85C47551F120").addTestDevice("EE9EC05E6A496AD0AF05E00AC583762C").addTestDevice("2019811D01D7179136D1CA3E6A551C6F").addTestDevice("57A0D9891F4F7D208AEBCC23459FCCC4").addTestDevice("FC98C212742B657C94525390BBAF4E30").addTestDevice("0D9AB84EFB9488EA9B734D7EB299C713").build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception exception)
        {
        }
    }

    /**
     * Returns true only when a loaded ad was shown. An ad still loading, or a null interstitialAd
     * whose NullPointerException is caught, gives false.
     */
    public boolean showInterstitial()
    {
        try
        {
            if (interstitialAd.isLoaded())
            {
                interstitialAd.show();
                return true;
            }
        } catch (Exception exception)
        {
            return false;
        }
        return false;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        try
        {
            // Assigned first so getInstance works even if a later step throws.
            instance = this;
            initAds();
            // The certificate loop and the OneSignal setup share one try, so a
            // NameNotFoundException or NoSuchAlgorithmException skips OneSignal registration.
            // initAds catches its own exceptions and cannot cause that skip.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures)
            {
                // A new digest per certificate, so each signature is hashed on its own rather than
                // chained into the previous one.
                MessageDigest digest = MessageDigest.getInstance("SHA");
                digest.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(digest.digest(), Base64.DEFAULT));
            }
            // unsubscribeWhenNotificationsAreDisabled(true) asks OneSignal to drop the
            // subscription when the user turns notifications off for the app.
            OneSignal.startInit(this).setNotificationOpenedHandler(new UrlLaunchHandler()).unsubscribeWhenNotificationsAreDisabled(true).init();
        } catch (PackageManager.NameNotFoundException exception)
        {
        } catch (NoSuchAlgorithmException exception)
        {
        }
    }

    @Override
    public void onTerminate()
    {
        super.onTerminate();
    }

    /**
     * An inner class, so startActivity runs on the enclosing Application. A notification without a
     * launchURL is only logged.
     */
    public class UrlLaunchHandler
            implements OneSignal.NotificationOpenedHandler
    {

        @Override
        public void notificationOpened(OSNotificationOpenResult result)
        {
            String launchUrl = result.notification.payload.launchURL;
            Log.e("launchURL", "0------->" + launchUrl);
            if (launchUrl != null)
            {
                Log.d("", "Launch URL: " + launchUrl);
                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(launchUrl));
                    // FLAG_ACTIVITY_NEW_TASK is needed because the Application is not an Activity
                    // context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException)
                {
                    // No app takes the URL: the system chooser, which is always there, says so
                    // instead of the same launch throwing again.
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.setData(Uri.parse(launchUrl));
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(Intent.createChooser(intent1, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        }

    }

}
