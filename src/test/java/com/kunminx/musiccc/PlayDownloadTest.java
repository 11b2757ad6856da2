/*
 * Drives the search screen from a "blue" query through row clicks and download buttons, checking
 * the stream URL the media player receives, the toast that explains each failure, and the file
 * that lands in the download folder. Every test starts from searchBlue, which serves a two-song
 * catalog and waits until all four service lists hold both songs. reset then stops the servers and
 * installs a fresh I_PlayerManager and VideoDownload, because both sit in static fields that would
 * otherwise carry a player or settings into the next test. assertPlays releases each player it
 * checks, so the next click is judged on its own player.
 */
package com.kunminx.musiccc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.FreeMusic.Downloader.ssdfso.R;
import com.kunminx.musiccc.i_feedback.VideoDownload;
import com.kunminx.musiccc.i_player.I_PlayerManager;
import com.kunminx.musiccc.i_ui.i_page.SearchFragment;
import com.kunminx.musiccc.i_util.I_Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.Catalog;
import standin.Song;

/** Play and download a search result, its stream resolved as each service wants. */
@RunWith(RobolectricTestRunner.class)
public class PlayDownloadTest {
    /**
     * Both titles match "blue", so each of the four lists ends with exactly the two rows
     * searchBlue waits for.
     */
    static final List<Song> SONGS = Arrays.asList(new Song("p1", "Blue Hour", "Ivy Lane", 200, "Ivy Lane"),
            new Song("p2", "Blue Tide", "Max Roe", 210, "Max Roe"));

    I_MainActivity main;
    SearchFragment s;

    @Before
    public void searchBlue() throws Exception {
        Host.startServers(Catalog.of(SONGS));
        Host.device("us");
        SearchTest search = new SearchTest();
        s = search.search("blue");
        main = search.main;
        // The VK adapter must be attached as well as filled, or row lookups on that tab could read
        // a list with no adapter.
        Host.idleUntil(() -> s.mKGMusiclist.size() == 2 && s.mKWMusiclist.size() == 2 && s.mVKMusiclist.size() == 2
                && s.mYoutubeMusiclist.size() == 2 && s.mBinding.rvVk.getAdapter() == s.mvkAdapter);
    }

    @After
    public void reset() {
        Host.stopServers();
        if (I_PlayerManager.sManager.mMediaPlayer != null) {
            I_PlayerManager.sManager.mMediaPlayer.release();
        }
        I_PlayerManager.sManager = new I_PlayerManager();
        I_App.freeMusic = new VideoDownload();
    }

    /**
     * Switches tabs without animation and waits until the list has laid out a child at the
     * position, so the returned view is never null; row(0, rvKg, 1), for example, is the second
     * song on the first tab.
     */
    View row(int tab, RecyclerView list, int position) {
        s.mBinding.viewPager.setCurrentItem(tab, false);
        Host.idleUntil(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    void assertPlays(String url) {
        // The player is created asynchronously after a click, so this waits until one exists and
        // has reached STARTED before reading its data source.
        Host.idleUntil(() -> I_PlayerManager.sManager.mMediaPlayer != null
                && shadowOf(I_PlayerManager.sManager.mMediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
        MediaPlayer player = I_PlayerManager.sManager.mMediaPlayer;
        assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());
        // The field is cleared before release so that the next assertPlays waits for the player
        // made by the next click instead of passing on this one.
        I_PlayerManager.sManager.mMediaPlayer = null;
        player.release();
    }

    @Test
    public void clickingARowPlaysItsResolvedStream() throws Exception {
        row(0, s.mBinding.rvKg, 1).performClick();
        // Position 1 is the second song, so the URL uses SONGS.get(1).hash(), and an album index
        // of 1 shows the player tracks the clicked position.
        assertPlays("http://trackercdn.kugou.com/audio/" + SONGS.get(1).hash() + ".mp3");
        assertEquals(1, I_PlayerManager.sManager.getAlbumIndex());
        row(2, s.mBinding.rvKw, 0).performClick();
        assertPlays("http://www.kuwo.cn/audio/" + SONGS.get(0).number() + ".mp3");
        row(1, s.mBinding.rvVk, 0).performClick();
        assertPlays("https://rilds.com/audio/p1.mp3");
        row(3, s.mBinding.rvYoutube, 0).performClick();
        assertPlays("https://www.youtube.com/audio/p1");
        // With the servers stopped, a second click on the same YouTube row still plays the same
        // URL, so this lookup does not need the servers.
        Host.stopServers();
        row(3, s.mBinding.rvYoutube, 0).performClick();
        assertPlays("https://www.youtube.com/audio/p1");
    }

    @Test
    public void failedLookupsSayWhyAndPlayNothing() {
        // Serving only the second song makes the YouTube and KW lookups for the first row fail,
        // while the lists from the earlier search still show both rows.
        Host.servers.setCatalog(Catalog.of(Collections.singletonList(SONGS.get(1))));
        row(3, s.mBinding.rvYoutube, 0).performClick();
        Host.idleUntil(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()));
        row(2, s.mBinding.rvKw, 0).performClick();
        Host.idleUntil(() -> "Song does not exist".equals(ShadowToast.getTextOfLatestToast()));
        // The toast record is cleared before each repeat of a message; otherwise the wait would
        // match the old toast at once.
        ShadowToast.reset();
        row(2, s.mBinding.rvKw, 0).findViewById(R.id.iv_download).performClick();
        Host.idleUntil(() -> "Song does not exist".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        s.mVKMusiclist.get(0).setUrl("");
        row(1, s.mBinding.rvVk, 0).performClick();
        Host.idleUntil(() -> "Song does not exist".equals(ShadowToast.getTextOfLatestToast()));
        // None of the failed clicks reached the player.
        assertNull(I_PlayerManager.sManager.mMediaPlayer);
    }

    @Test
    public void downloadAsksForStorageThenSavesTheServedBytes() throws Exception {
        row(0, s.mBinding.rvKg, 0).findViewById(R.id.iv_download).performClick();
        // The download click first asks the main activity for storage permission; the test grants
        // it at the application level, then delivers the result with the request's own code.
        Host.idleUntil(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Host.idleUntil(() -> "Download Complete".equals(ShadowToast.getTextOfLatestToast()));
        String url = "http://trackercdn.kugou.com/audio/" + SONGS.get(0).hash() + ".mp3";
        // The saved file, named after the song title plus ".mp3", must match byte for byte what
        // the server returns for the same URL.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(I_Constants.downloadDir, "Blue Hour.mp3").toPath()));
        }
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("download", n.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_LOW, nm.getNotificationChannel("download").getImportance());
    }

    @Test
    public void refusedStorageOrAFailedFetchSavesNothing() {
        // The first attempt is denied and only shows the storage toast; the second, with
        // permission granted, points the row at a URL whose fetch ends in "Download failed".
        row(1, s.mBinding.rvVk, 0).findViewById(R.id.iv_download).performClick();
        Host.idleUntil(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Host.idleUntil(() -> "For download music,please give us storage permission".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        s.mVKMusiclist.get(0).setUrl("https://rilds.com/audio/gone.mp3");
        row(1, s.mBinding.rvVk, 0).findViewById(R.id.iv_download).performClick();
        Host.idleUntil(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the progress dialog is closed, and no partial file is left under the
        // song's name.
        assertFalse(s.dialog.isShowing());
        assertFalse(new File(I_Constants.downloadDir, "Blue Hour.mp3").exists());
    }

    @Test
    public void getKeyIsTheLowerHexMd5WithZeroPadding() {
        // The expected value is the lower-case hex MD5 digest of the input, 32 digits long;
        // dropping the leading zero of any byte would make it shorter and fail.
        assertEquals("6c7f6d56f84bd4d0e6070167cf00a014", s.getKey("0F1E2D3C4B5A69788796A5B4C3D2E1F0"));
    }
}
