package com.dalvanix.sounds.sleep.relax.music.nature.playback;

/**
 * Addresses the app opens or fetches. urls are opened in turn by PlaybackState.openNextUrl, and
 * fallbackUrl when no app can open one of them. adsUrl is where the promoted-apps list is fetched
 * from (the package name is appended); a run may point it at another server.
 */
public class Urls {

    public static String[] urls = {
            "market://search?q=sleep%20sounds",
            "market://search?q=nature%20sounds",
            "market://search?q=relaxing%20music"
    };
    public static String currentUrl = "";
    public static String fallbackUrl = "https://play.google.com/store/search?q=sleep%20sounds&c=apps";
    public static String adsUrl = "https://ads.example/art_work/api/AdvertiseNewApplications/17/";
}
