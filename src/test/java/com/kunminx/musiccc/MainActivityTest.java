/*
 * Tests I_MainActivity's main screen on a US-SIM device: start-up state, back handling, the drawer
 * and the sliding panel, in portrait and landscape. Each test builds a fresh activity after reset
 * clears the static ad settings and the secondary-page tags. page() reaches the visible page
 * through two levels of primary navigation fragments. settle and swipe drive the drawer and panel
 * animations by advancing the main looper in 16 ms steps. reset also runs after each test, so no
 * static state leaks into other test classes.
 */
package com.kunminx.musiccc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.FreeMusic.Downloader.ssdfso.R;
import com.kunminx.musiccc.databinding.FragmentMainBindingImpl;
import com.kunminx.musiccc.i_bridge.i_callback.I_SharedViewModel;
import com.kunminx.musiccc.i_feedback.VideoDownload;
import com.kunminx.musiccc.i_ui.i_page.MainFragment;
import com.kunminx.musiccc.i_ui.i_page.SearchFragment;
import com.kunminx.musiccc.i_util.I_Constants;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The main screen, back and the drawer from I_MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private I_MainActivity main;

    @Before
    public void setUp() {
        // reset runs before the build too, so the activity starts from default settings even if an
        // earlier class left others.
        reset();
        Host.device("us");
        main = Robolectric.buildActivity(I_MainActivity.class).setup().get();
    }

    @After
    public void reset() {
        I_App.freeMusic = new VideoDownload();
        I_Constants.interstitialAd = null;
        I_SharedViewModel.tagOfSecondaryPages.clear();
    }

    private Fragment page() {
        // Pending fragment transactions are committed first, so the page returned is the one after
        // the last navigation.
        idle();
        return main.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The click goes to a view of MainFragment's generated binding, which navigates to
     * SearchFragment.
     */
    private void openSearch() {
        ((FragmentMainBindingImpl) ((MainFragment) page()).mBinding).mboundView1.performClick();
        assertTrue(page() instanceof SearchFragment);
    }

    private void back() {
        // Idles after onBackPressed so the resulting navigation, drawer close or panel collapse
        // has been posted and run.
        main.onBackPressed();
        idle();
    }

    private void settle(View v) {
        // 60 frames of 16 ms, about 960 ms. computeScroll is called each frame so the drawer's or
        // panel's settle animation advances.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            v.computeScroll();
        }
    }

    private void swipe(View v, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // Only a down at (100, 300) and an up 100 ms later, offset by dx and dy, are sent, with no
        // move events between them.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100 + dx, 300 + dy, 0));
        settle(main.mBinding.dl);
    }

    @Test
    public void startsWithChannelBindingAndMainPage() {
        // The "download" notification channel is created at start with low importance.
        NotificationChannel channel = main.getSystemService(NotificationManager.class).getNotificationChannel("download");
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
        assertSame(main.mMainActivityViewModel, main.mBinding.mVm);
        assertTrue(main.mBinding.getRoot() instanceof DrawerLayout);
        assertTrue(page() instanceof MainFragment);
        assertTrue(Host.texts(main.mBinding.getRoot()).contains("Search Music"));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeStartsWithoutDrawerAndBackWorks() {
        // The landscape layout has neither drawer nor sliding panel, so the binding's dl is null
        // there; back must still work without them.
        assertNull(main.mBinding.dl);
        assertNull(main.findViewById(R.id.sliding_layout));
        openSearch();
        back();
        assertTrue(page() instanceof MainFragment);
        back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backKeyAndToolbarBackReturnFromSearch() {
        openSearch();
        back();
        assertTrue(page() instanceof MainFragment);
        openSearch();
        page().getView().findViewById(R.id.btn_back).performClick();
        assertTrue(page() instanceof MainFragment);
        assertFalse(main.isFinishing());
    }

    @Test
    public void backCollapsesExpandedPanel() {
        SlidingUpPanelLayout panel = main.findViewById(R.id.sliding_layout);
        panel.setPanelState(PanelState.EXPANDED);
        settle(panel);
        assertEquals(PanelState.EXPANDED, panel.getPanelState());
        back();
        settle(panel);
        assertEquals(PanelState.COLLAPSED, panel.getPanelState());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backClosesOpenDrawerThenFinishes() {
        DrawerLayout dl = main.mBinding.dl;
        dl.openDrawer(Gravity.START);
        settle(dl);
        assertTrue(dl.isDrawerOpen(Gravity.START));
        back();
        settle(dl);
        assertFalse(dl.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());
        back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void rightSwipeOnMainPageOpensDrawer() {
        // A swipe 200 px right and 40 px down on the main page opens the drawer.
        swipe(page().getView(), 200, 40);
        assertTrue(main.mBinding.dl.isDrawerOpen(Gravity.START));
    }

    @Test
    public void otherSwipesLeaveDrawerClosed() {
        View v = page().getView();
        // These three swipes run in turn and none may open the drawer: 200 px left, a mostly
        // vertical 40 by 200, and 200 px right with only 5 px down.
        swipe(v, -200, 40);
        swipe(v, 40, 200);
        swipe(v, 200, 5);
        assertFalse(main.mBinding.dl.isDrawerOpen(Gravity.START));
    }

    @Test
    public void searchPageLocksDrawerClosedWhileItLives() {
        DrawerLayout dl = main.mBinding.dl;
        openSearch();
        // While SearchFragment is shown, the start drawer is locked closed.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, dl.getDrawerLockMode(Gravity.START));
        back();
        assertTrue(page() instanceof MainFragment);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, dl.getDrawerLockMode(Gravity.START));
        // After back, the drawer is unlocked and no secondary-page tags remain.
        assertTrue(I_SharedViewModel.tagOfSecondaryPages.isEmpty());
    }
}
