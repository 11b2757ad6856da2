/*
 * Holds app-wide static helpers: a download folder path, a shared OkHttp client factory, text
 * filters for song and singer names, and a region and device check. It also handles interstitial
 * ads. initFacebookad creates the shared Facebook interstitial and reloads it after each
 * dismissal. showAd reads remote settings from I_App.getFreeMusic() to decide whether to show an
 * ad at all and which network to try first. Unity ads need the static activity field, so it must
 * be set before showAd runs.
 */
package com.kunminx.musiccc.i_util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.kunminx.musiccc.I_App;
import com.kunminx.musiccc.I_MainActivity;
import com.unity3d.ads.UnityAds;

import java.net.Proxy;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class I_Constants {

    /**
     * Built once at class load from the external storage root. I_DownloadedActivity computes the
     * same path in its own field.
     */
    public final static String downloadDir = Environment.getExternalStorageDirectory() + "/AFreeMusic";

    /**
     * Shared static reference that isShowJmd and the Unity ad calls use. It stays null until some
     * other code assigns it, and a null here makes those calls fail.
     */
    public static I_MainActivity activity;

    /**
     * Builds a new client on every call instead of sharing one. Connect, read and write each time
     * out after 60 seconds, and any system proxy is ignored.
     */
    public static OkHttpClient getOkhttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .proxy(Proxy.NO_PROXY)
                .build();
    }

    /**
     * Returns false only when the lowercased text contains both words. For "Kismat Konnection"
     * both checks fail and the result is false; for "Kismat" alone the second check is true and so
     * is the result.
     */
    public static boolean isHideSinger(String string) {
        return !string.toLowerCase().contains("kismat") || !string.toLowerCase().contains("konnection");
    }


    /**
     * Checks are case-insensitive substring tests in order, and the first match returns false. A
     * name that matches none returns true. Multi-word rules need every word somewhere in the text,
     * not adjacent: "body move your" also matches.
     */
    public static boolean isHideSong(String string) {
        if (string.toLowerCase().contains("paapi"))
            return false;
        if (string.toLowerCase().contains("pappi"))
            return false;
        if (string.toLowerCase().contains("kismat"))
            return false;
        // "ai" is a plain substring, so any text containing "papi" and any word with "ai" in it
        // (such as "rain") is caught here.
        if (string.toLowerCase().contains("ai") && string.toLowerCase().contains("papi"))
            return false;
        if (string.toLowerCase().contains("move") && string.toLowerCase().contains("your") && string.toLowerCase().contains("body"))
            return false;
        if (string.toLowerCase().contains("ek") && string.toLowerCase().contains("din") && string.toLowerCase().contains("teri"))
            return false;
        if (string.toLowerCase().contains("tips") && string.toLowerCase().contains("official"))
            return false;

        return true;
    }

    /**
     * Returns true when any one of these holds: the SIM or locale country is CN or IN, the device
     * has ADB enabled, or the remote JMD version is 2 or lower. It uses the static activity for
     * the telephony service, not the passed context.
     */
    public static boolean isShowJmd(Context context) {
        TelephonyManager telManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String countryAbbreviation = telManager.getSimCountryIso();
        String mLanguage = Locale.getDefault().getLanguage();
        String mCountry = Locale.getDefault().getCountry();
        boolean b = false;
        // The SIM ISO code is compared as either a two- or three-letter form. The locale country
        // is used as an alternative, so a device with no SIM can still match through its locale.
        if (countryAbbreviation.equalsIgnoreCase("cn") || countryAbbreviation.equalsIgnoreCase("chn") || mCountry.equalsIgnoreCase("CN")) {
            b = true;
        }
        if (countryAbbreviation.equalsIgnoreCase("in") || countryAbbreviation.equalsIgnoreCase("ind") || mCountry.equalsIgnoreCase("IN")) {
            b = true;
        }
        if (b) {
            return true;
        }
        // ADB_ENABLED is read as 0 by default when the setting is missing, so only an explicit
        // positive value makes this branch return true.
        if (Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0) {
            return true;
        }
        // Reached only when neither the country nor the ADB check matched. For example, a version
        // of 3 returns false here.
        if (2 >= I_App.getFreeMusic().getVersionJMD()) return true;
        return false;
    }

    /**
     * Whether the ad choice in the remote settings is adSelect2.
     */
    public static boolean isAdSelect2(String adSelect2) {
        return I_App.getFreeMusic().getAdSelect2().equals(adSelect2);
    }

    /**
     * Volatile so a reload started from the ad callback is seen by showAd on other threads. It
     * stays null until initFacebookad runs, and the Facebook branches of showAd dereference it.
     */
    public static volatile InterstitialAd interstitialAd;

    /**
     * Must run before any showAd mode that uses the Facebook interstitial. The listener keeps a
     * loaded ad ready by calling loadAd again each time one is closed.
     */
    public static void initFacebookad() {
        interstitialAd = new InterstitialAd(I_App.mContext, "YOUR_PLACEMENT_ID");
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Preload the next interstitial once the current one is closed
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // The listener is attached through the load config, so it only applies to this first load
        // call.
        InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
        interstitialAd.loadAd(interstitialLoadAdConfig);
    }

    /**
     * Defers showAd by 200 ms on a Handler bound to the calling thread's looper. It must be called
     * from a thread that has a Looper, such as the main thread.
     */
    public static void show() {
        new Handler().postDelayed(I_Constants::showAd, 200);
    }


    /**
     * Steps run in order: a remote on/off switch, then a random gate, then a network choice based
     * on the remote adSelect2 code. Each branch shows at most one ad and does nothing if the
     * chosen network has nothing ready.
     */
    public static void showAd() {
        if (!I_App.getFreeMusic().isShowAD()) {
            return;
        }

        // The popup probability p must be at least 1, since nextInt(0) throws. With p = 4, r is
        // 0..3 and an ad passes the gate about one time in four; with p = 1 it always passes.
        int p = I_App.getFreeMusic().getPopupProbability();
        Random random = new Random();
        int r = random.nextInt(p);
        if (r == 0) {

        } else {
            return;
        }


        // The code's first digit picks the network tried first: "2" means Unity, "3" means the
        // Facebook interstitial, and "1" shows nothing. A later digit is the fallback when the
        // first has no ad ready.
        if (isAdSelect2("2")) {
            if (UnityAds.isReady("music29")) {
                UnityAds.show(activity, "music29");
            }

        } else if (isAdSelect2("1")) {

        } else if (isAdSelect2("3")) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }

        } else if (isAdSelect2("321")) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else if (UnityAds.isReady("music29")) {
                UnityAds.show(activity, "music29");
            }
        } else if (isAdSelect2("312")) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else if (UnityAds.isReady("music29")) {
                UnityAds.show(activity, "music29");
            }
        } else if (isAdSelect2("123")) {
            // "123" and "213" both try Unity first. The leading "1" in "123" does not skip to the
            // next network.
            if (UnityAds.isReady("music29")) {
                UnityAds.show(activity, "music29");
            } else if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }

        } else if (isAdSelect2("132")) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else if (UnityAds.isReady("music29")) {
                UnityAds.show(activity, "music29");
            }
        } else if (isAdSelect2("213")) {
            if (UnityAds.isReady("music29")) {
                UnityAds.show(activity, "music29");
            } else if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        } else if (isAdSelect2("231")) {
            if (UnityAds.isReady("music29")) {
                UnityAds.show(activity, "music29");
            } else if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        } else if (isAdSelect2("12")) {
            // This branch and the other two-digit Unity branches check Unity readiness without a
            // placement, but they always show the same placement.
            if (UnityAds.isReady()) {
                UnityAds.show(activity, "music29");
            }

        } else if (isAdSelect2("13")) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }

        } else if (isAdSelect2("23")) {
            if (UnityAds.isReady()) {
                UnityAds.show(activity, "music29");
            } else if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        } else if (isAdSelect2("21")) {
            if (UnityAds.isReady()) {
                UnityAds.show(activity, "music29");
            }
        } else if (isAdSelect2("31")) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        } else if (isAdSelect2("32")) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else if (UnityAds.isReady()) {
                UnityAds.show(activity, "music29");
            }
        }
    }
}
