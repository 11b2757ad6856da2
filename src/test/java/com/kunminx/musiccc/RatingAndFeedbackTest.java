/*
 * Drives the rating dialog that the main screen shows and the feedback screen it opens. Before
 * each test the stored settings set feedbackProbability to 1, which the tests rely on to find the
 * dialog after launch. reset restores fresh static settings and clears the shared ad and activity
 * fields. feedbackScreen gives three stars and taps OK, then builds I_FeedbackActivity from the
 * intent that click started, so the feedback tests begin from the same path a user takes.
 */
package com.kunminx.musiccc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.FreeMusic.Downloader.ssdfso.R;
import com.kunminx.musiccc.i_feedback.I_FeedbackActivity;
import com.kunminx.musiccc.i_feedback.I_FeedbackDialogFragment;
import com.kunminx.musiccc.i_feedback.VideoDownload;
import com.kunminx.musiccc.i_util.I_Constants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The rating dialog on the main screen and the feedback screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class RatingAndFeedbackTest {

    @Before
    public void store() throws Exception {
        Host.storeSettings("{\"feedbackProbability\":1}");
    }

    @After
    public void reset() {
        I_App.freeMusic = new VideoDownload();
        I_Constants.interstitialAd = null;
        I_Constants.activity = null;
    }


    private static I_FeedbackDialogFragment rating(I_MainActivity main) {
        // The dialog is found by the tag it is shown under; null means it was not shown on this
        // launch.
        return (I_FeedbackDialogFragment) main.getSupportFragmentManager().findFragmentByTag("B_FeedbackDialogFragment");
    }

    private static I_FeedbackActivity feedbackScreen() {
        I_MainActivity main = Host.launch();
        I_FeedbackDialogFragment f = rating(main);
        // Three stars sends OK to the feedback screen, whereas five stars goes to the store page
        // in the next test.
        f.ratingBar.setRating(3);
        f.requireDialog().findViewById(R.id.ok).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(I_FeedbackActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(I_FeedbackActivity.class, next).setup().get();
    }

    @Test
    public void fiveStarsOpensStoreAndTurnsDialogOff() {
        I_MainActivity main = Host.launch();
        I_FeedbackDialogFragment f = rating(main);
        Dialog d = f.requireDialog();
        TextView label = d.findViewById(R.id.likeOrdislike);
        // Ratings 2 through 5 give these labels in order; rating 4, for example, shows "Like it".
        String[] labels = {"Disliked it", "It's OK", "Like it", "Love it"};
        for (int i = 0; i < labels.length; i++) {
            f.ratingBar.setRating(i + 2);
            assertEquals(labels[i], label.getText().toString());
        }
        d.findViewById(R.id.ok).performClick();
        // Running the looper lets any posted dismissal take effect before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        assertEquals(Uri.parse("market://details?id=com.FreeMusic.Downloader.ssdfso"),
                shadowOf(main).getNextStartedActivity().getData());
        assertEquals("Please rate in the Google Store.Thank you very much", ShadowToast.getTextOfLatestToast());
        // After five stars the dialog is switched off: the check returns false and a second launch
        // finds no rating fragment.
        assertFalse(I_FeedbackDialogFragment.isShowFeedbackDialog(main));
        assertNull(rating(Host.launch()));
    }

    @Test
    public void cancelDismisses() {
        I_MainActivity main = Host.launch();
        Dialog d = rating(main).requireDialog();
        d.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Cancel only closes the dialog; no activity starts and the show flag stays on.
        assertTrue(I_FeedbackDialogFragment.isShowFeedbackDialog(main));
    }

    @Test
    public void submitStoresFeedbackAndCloses() throws Exception {
        I_FeedbackActivity a = feedbackScreen();
        ((EditText) a.findViewById(R.id.et_feedback)).setText("Add lyrics please");
        a.findViewById(R.id.b_btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        // Submitted feedback is written as one JSON file in this folder, holding the text, the
        // version, the application id and two device fields taken from Build.
        File[] saved = new File(a.getFilesDir(), "bmob/I_FeedbackInfo").listFiles();
        assertEquals(1, saved.length);
        JSONObject info = new JSONObject(new String(Files.readAllBytes(saved[0].toPath()), "UTF-8"));
        assertEquals("Add lyrics please", info.getString("feedbackText"));
        assertEquals("1.0.2", info.getString("versionNme"));
        assertEquals("com.FreeMusic.Downloader.ssdfso", info.getString("applicationId"));
        assertEquals(Build.PRODUCT, info.getString("deviceType"));
        assertEquals(Build.VERSION.RELEASE, info.getString("systemVersion"));
    }

    @Test
    public void emptyBoxStoresNothingAndUpArrowCloses() {
        I_FeedbackActivity a = feedbackScreen();
        a.findViewById(R.id.b_btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With an empty box the submit neither closes the screen nor creates the feedback folder.
        assertFalse(a.isFinishing());
        assertFalse(new File(a.getFilesDir(), "bmob/I_FeedbackInfo").exists());
        Toolbar bar = a.findViewById(R.id.toolbar);
        // The toolbar's up arrow is the ImageButton among its children; clicking it finishes the
        // screen.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(a.isFinishing());
    }
}
