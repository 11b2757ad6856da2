/*
 * Launches the app through the splash and checks how the stored settings record shapes the main
 * screen. The record's fields replace the defaults in I_App.freeMusic, a missing record leaves the
 * default object in place, and showUpdate brings up a dialog under the tag
 * "updateAppDialogFromGoogle". reset restores fresh settings and clears the shared ad and activity
 * fields so that no test inherits another's state.
 */
package com.kunminx.musiccc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.FreeMusic.Downloader.ssdfso.R;
import com.kunminx.musiccc.i_feedback.VideoDownload;
import com.kunminx.musiccc.i_util.I_Constants;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The splash loads the stored settings record; the update dialog it drives. */
@RunWith(RobolectricTestRunner.class)
public class SplashAndUpdateTest {

    @After
    public void reset() {
        I_App.freeMusic = new VideoDownload();
        I_Constants.interstitialAd = null;
        I_Constants.activity = null;
    }


    /**
     * Fails instead of returning null when the update fragment or its dialog is missing, so
     * callers expect the dialog to be present.
     */
    private static Dialog updateDialog(I_MainActivity main) {
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("updateAppDialogFromGoogle"))
                .requireDialog();
    }

    @Test
    public void splashLoadsStoredRecordThenOpensMain() throws Exception {
        Host.storeSettings("{\"AdSelect2\":\"13\",\"popupProbability\":7}");
        I_MainActivity main = Host.launch();
        // A normal launch leaves UMConfigure reporting itself initialized, shows no toast and
        // keeps main open; the record's AdSelect2 and popupProbability override the defaults.
        assertTrue(UMConfigure.getInitStatus());
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        assertEquals("13", I_App.getFreeMusic().getAdSelect2());
        assertEquals(7, I_App.getFreeMusic().getPopupProbability());
        assertEquals("rgQUR44A", I_App.getFreeMusic().getObjectId());
        // Without showUpdate in the record, no update dialog is added.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("updateAppDialogFromGoogle"));
    }

    @Test
    public void missingRecordKeepsDefaults() {
        VideoDownload defaults = I_App.freeMusic;
        Host.launch();
        // Without a record the splash keeps the same VideoDownload instance instead of replacing
        // it, so AdSelect2 keeps its default of "32".
        assertSame(defaults, I_App.freeMusic);
        assertEquals("32", I_App.getFreeMusic().getAdSelect2());
    }

    @Test
    public void updateDialogShowsPromotionAndOpensItsStorePage() throws Exception {
        Host.storeSettings("{\"showUpdate\":true,\"promotionID\":\"com.example.next\",\"promotionHtml\":\"<p>Version 2</p>\"}");
        I_MainActivity main = Host.launch();
        Dialog d = updateDialog(main);
        assertTrue(d.isShowing());
        // The promotion HTML is loaded into the dialog's WebView unchanged; the button opens the
        // store page for promotionID, and the dialog stays open after that click.
        assertEquals("<p>Version 2</p>", shadowOf((WebView) d.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        TextView go = d.findViewById(R.id.b_downloadButton);
        assertEquals("Go to Google Play", go.getText().toString());
        go.performClick();
        assertEquals(Uri.parse("market://details?id=com.example.next"), shadowOf(main).getNextStartedActivity().getData());
        assertTrue(d.isShowing());
        // In an unforced update dialog, cancel closes it.
        d.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
    }

    @Test
    public void forcedUpdateHidesCancelAndCannotBeLeft() throws Exception {
        Host.storeSettings("{\"showUpdate\":true,\"forcedUpdate\":true,\"promotionID\":\"com.example.next\",\"promotionHtml\":\"<p>Version 2</p>\"}");
        Dialog d = updateDialog(Host.launch());
        // A forced update hides cancel and ignores both the back key and a touch outside, so the
        // dialog is still showing after the looper runs.
        assertEquals(View.GONE, d.findViewById(R.id.cancel).getVisibility());
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        d.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -10, -10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(d.isShowing());
    }
}
