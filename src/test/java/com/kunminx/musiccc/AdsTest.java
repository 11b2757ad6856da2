/*
 * Tests how I_MainActivity's start sets up the interstitial ad for each value of
 * I_App.freeMusic.AdSelect2, and how I_Constants.showAd and show consult it. The tests share
 * static state through I_App.freeMusic, I_Constants.interstitialAd and
 * I_SharedViewModel.tagOfSecondaryPages, which reset clears around every test. countAsks swaps in
 * an InterstitialAd whose isAdLoaded only counts calls and answers false. That way each assertion
 * counts how often the code asked the Facebook ad without anything being shown.
 */
package com.kunminx.musiccc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.InterstitialAd;
import com.kunminx.musiccc.i_bridge.i_callback.I_SharedViewModel;
import com.kunminx.musiccc.i_feedback.VideoDownload;
import com.kunminx.musiccc.i_util.I_Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Ad set-up at I_MainActivity's start and I_Constants.showAd / show. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Every AdSelect2 value the tests drive, including "0".
     */
    private static final List<String> CHOICES = Arrays.asList("1", "2", "3", "12", "13", "21", "23", "31", "32",
            "123", "132", "213", "231", "312", "321", "0");
    /**
     * Choices for which starting the activity must leave interstitialAd null; every other choice,
     * "0" included, must create one.
     */
    private static final List<String> NO_FACEBOOK = Arrays.asList("1", "2", "12", "21");
    private int asks;

    /**
     * Runs both before and after each test so static settings left by one test never reach the
     * next.
     */
    @Before
    @After
    public void reset() {
        I_App.freeMusic = new VideoDownload();
        I_Constants.interstitialAd = null;
        I_SharedViewModel.tagOfSecondaryPages.clear();
    }

    private I_MainActivity start(String choice) {
        I_App.freeMusic.AdSelect2 = choice;
        // Cleared again right before the build so that the ad, if any, is set by this start alone.
        I_Constants.interstitialAd = null;
        return Robolectric.buildActivity(I_MainActivity.class).setup().get();
    }

    private void countAsks() {
        // isAdLoaded answers false, so showAd never goes on to show anything, and each call adds
        // one to asks.
        I_Constants.interstitialAd = new InterstitialAd(I_App.mContext, "test") {
            @Override
            public boolean isAdLoaded() {
                asks++;
                return false;
            }
        };
        // Zeroed after the swap so set-up calls never count.
        asks = 0;
    }

    @Test
    public void everyChoiceStartsAndShowsWithoutFailing() {
        I_App.freeMusic.popupProbability = 1;
        for (String choice : CHOICES) {
            I_MainActivity main = start(choice);
            // The choice is the failure message, so a failing assertion names the AdSelect2 value
            // that broke.
            assertEquals(choice, !NO_FACEBOOK.contains(choice), I_Constants.interstitialAd != null);
            I_Constants.showAd();
            assertFalse(main.isFinishing());
        }
    }

    @Test
    public void showAdAsksFacebookForItsChoices() {
        start("3");
        countAsks();
        I_App.freeMusic.popupProbability = 1;
        for (String choice : CHOICES) {
            I_App.freeMusic.AdSelect2 = choice;
            asks = 0;
            I_Constants.showAd();
            // Exactly one ask for choices containing "3" and none otherwise; for example "132"
            // expects 1 and "12" expects 0.
            assertEquals(choice, choice.contains("3") ? 1 : 0, asks);
        }
    }

    @Test
    public void showAdAsksNothingWhenAdsAreOff() {
        start("3");
        countAsks();
        I_App.freeMusic.showAD = false;
        I_App.freeMusic.popupProbability = 1;
        I_Constants.showAd();
        assertEquals(0, asks);
    }

    @Test
    public void showAsksOnceInPopupProbabilityAfterDelay() {
        start("3");
        countAsks();
        I_App.freeMusic.popupProbability = 4;
        for (int i = 0; i < 400; i++) {
            I_Constants.show();
        }
        assertEquals(0, asks);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // With popupProbability 4, about one of the 400 calls in 4 should ask, so roughly 100 asks
        // are expected, and 50 to 150 leaves room for chance. Before the looper idles the count
        // must be 0, which proves the ask is posted with a delay.
        assertTrue("asks " + asks, asks > 50 && asks < 150);
    }
}
