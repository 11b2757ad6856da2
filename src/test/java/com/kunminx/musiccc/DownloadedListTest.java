/*
 * Tests I_DownloadedActivity against an in-memory SQLite table served by the Media content
 * provider under the authority "media". add writes a small file into external storage and a
 * matching audio row. start grants storage permission and builds the activity. rows idles the main
 * looper and reads the list's texts, one title and artist per row. choose opens a row's More
 * dialog and picks an action by index: 0 shares, 1 sets the ringtone and 2 deletes. Each test
 * builds a fresh table in setUp, and tearDown releases the shared player and closes the table.
 */
package com.kunminx.musiccc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.kunminx.musiccc.i_player.I_PlayerManager;
import com.kunminx.musiccc.i_util.I_AppUtils;
import com.kunminx.musiccc.i_util.I_Constants;
import com.kunminx.musiccc.i_util.I_DownloadedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/** The downloaded list, its More actions, folder dialog, back and storage permission. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedListTest {
    /**
     * The external storage root under Robolectric; each folder the tests use lives directly under
     * it.
     */
    private final String ROOT = Environment.getExternalStorageDirectory().getPath();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counter for date_added, so each added row is newer than the one before. The list shows
     * newest first, which is why the last added song is row 0.
     */
    private int added;

    /**
     * Answers audio queries from the static db, which must be created in setUp before any query
     * reaches it.
     */
    public static class Media extends ContentProvider {
        static SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Before each query, rows whose file is gone from disk are deleted. That is how a
            // deleted song drops out when the list reloads.
            try (Cursor c = db.query("audio", new String[]{"_data"}, null, null, null, null, null)) {
                while (c.moveToNext()) {
                    if (!new File(c.getString(0)).exists()) db.delete("audio", "_data=?", new String[]{c.getString(0)});
                }
            }
            // columns, selection, args and order come from the caller unchanged; only the table
            // name is fixed.
            return db.query("audio", columns, selection, args, null, null, order);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // The selection is ignored and the row is chosen by the last path segment as _id. So
            // an update on .../media/2 changes only row 2.
            return db.update("audio", values, "_id=?", new String[]{uri.getLastPathSegment()});
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // insert and delete do nothing here; rows come only from add, and removal only from
            // the missing-file check in query.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // A null path gives an in-memory database, so every test starts empty.
        Media.db = SQLiteDatabase.create(null);
        // is_ringtone and is_alarm default to 0, so the ringtone test can tell which row the
        // update touched.
        Media.db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, is_music INTEGER, title TEXT, artist TEXT, album TEXT,"
                + " album_id INTEGER, _data TEXT, _display_name TEXT, _size INTEGER, duration INTEGER, date_added INTEGER,"
                + " is_ringtone INTEGER DEFAULT 0, is_alarm INTEGER DEFAULT 0)");
        Robolectric.setupContentProvider(Media.class, "media");
        // The activity's helpers read I_AppUtils.sContext, so it must be set before any activity
        // is built.
        I_AppUtils.sContext = app;
        I_Constants.initFacebookad();
        Host.device("us");
    }

    @After
    public void tearDown() {
        // sManager is static, so the player is released and the manager replaced before the next
        // test.
        if (I_PlayerManager.sManager.mMediaPlayer != null) I_PlayerManager.sManager.mMediaPlayer.release();
        I_PlayerManager.sManager = new I_PlayerManager();
        I_Constants.interstitialAd = null;
        I_AppUtils.sContext = null;
        Media.db.close();
    }

    private String add(String dir, String title, String artist, long size, long duration) throws Exception {
        File f = new File(ROOT + "/" + dir, title + ".mp3");
        f.getParentFile().mkdirs();
        // The file holds only 3 bytes; the size the list filters on comes from the _size column,
        // not from the file.
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        ContentValues v = new ContentValues();
        v.put("is_music", 1);
        v.put("title", title);
        v.put("artist", artist);
        v.put("album", "A");
        v.put("album_id", 1);
        v.put("_data", f.getPath());
        v.put("_display_name", f.getName());
        v.put("_size", size);
        v.put("duration", duration);
        v.put("date_added", ++added);
        Media.db.insert("audio", null, v);
        return f.getPath();
    }

    private void writeSettings(int mode) {
        // Sets the WRITE_SETTINGS app op for this app's uid and package; the ringtone action
        // branches on this mode, as the two ringtone tests show.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), mode);
    }

    private I_DownloadedActivity start() {
        // Granted before the build so the activity lists at once instead of asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(I_DownloadedActivity.class).setup().get();
    }

    private String rows(I_DownloadedActivity a) {
        // Idles first so the list's pending load and layout finish before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        return String.join("|", Host.texts(a.mBinding.rvLocal));
    }

    private void choose(I_DownloadedActivity a, int row, int action) {
        // Clicks the row's iv_download button, which opens the More dialog; the action index then
        // picks that dialog's list item.
        a.mBinding.rvLocal.findViewHolderForAdapterPosition(row).itemView.findViewById(
                com.FreeMusic.Downloader.ssdfso.R.id.iv_download).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, action, action);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsDownloadsAndPlaysARow() throws Exception {
        // 600 * 1024 bytes and 180000 ms pass both filters tested below.
        String path = add("AFreeMusic", "Song", "Singer", 600 * 1024, 180000);
        I_DownloadedActivity a = start();
        assertEquals("Song|Singer", rows(a));
        assertEquals(View.GONE, a.mBinding.nodownload.getVisibility());

        a.mBinding.rvLocal.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = I_PlayerManager.sManager.mMediaPlayer;
        assertEquals(DataSource.toDataSource(path), shadowOf(player).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
    }

    @Test
    public void keepsOnlyLongEnoughSongsOfTheDownloadAndMusicFolders() throws Exception {
        // 500 * 1024 bytes and 30000 ms are the smallest values kept; the rows below show that one
        // byte less or one millisecond less drops a song.
        add("AFreeMusic", "Kept", "Singer", 500 * 1024, 30000);
        // Its artist is "<unknown>", and that row shows no artist text, so only "Also" appears for
        // it.
        add("Music", "Also", "<unknown>", 4000 * 1024, 200000);
        // Only the AFreeMusic and Music folders are listed, so this row is dropped even though it
        // passes both size and duration.
        add("Podcasts", "OtherFolder", "Singer", 4000 * 1024, 200000);
        add("AFreeMusic", "Small", "Singer", 500 * 1024 - 1, 200000);
        add("AFreeMusic", "Short", "Singer", 4000 * 1024, 29999);
        // Also (date_added 2) comes before Kept (date_added 1); Small, Short and OtherFolder are
        // all dropped.
        assertEquals("Also|Kept|Singer", rows(start()));
    }

    @Test
    public void showsNoDownloadWhenNothingIsListed() {
        I_DownloadedActivity a = start();
        assertEquals("", rows(a));
        assertEquals(View.VISIBLE, a.mBinding.nodownload.getVisibility());
    }

    @Test
    public void sharesTheFileThroughTheFileProvider() throws Exception {
        add("AFreeMusic", "Song", "Singer", 600 * 1024, 180000);
        I_DownloadedActivity a = start();
        rows(a);
        choose(a, 0, 0);
        // The share goes out as a chooser wrapping an ACTION_SEND intent.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.FreeMusic.Downloader.ssdfso.fileprovider", uri.getAuthority());
        // The file provider maps the external storage root to /external, so
        // ROOT/AFreeMusic/Song.mp3 becomes /external/AFreeMusic/Song.mp3.
        assertEquals("/external/AFreeMusic/Song.mp3", uri.getPath());
    }

    @Test
    public void setsTheRingtoneWhenItMayWriteSettings() throws Exception {
        // Other gets _id 1 and Song gets _id 2; Song is newer, so it is row 0.
        add("AFreeMusic", "Other", "Singer", 600 * 1024, 180000);
        add("AFreeMusic", "Song", "Singer", 600 * 1024, 180000);
        writeSettings(AppOpsManager.MODE_ALLOWED);
        I_DownloadedActivity a = start();
        rows(a);
        choose(a, 0, 1);
        assertEquals("content://media/external/audio/media/2",
                Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));
        // Only row 2 may carry both flags, which shows the update went through Media.update by
        // _id.
        try (Cursor c = Media.db.rawQuery("SELECT _id FROM audio WHERE is_ringtone = 1 AND is_alarm = 1", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(2, c.getInt(0));
            assertFalse(c.moveToNext());
        }
        assertEquals("Set the ringtone successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void asksForTheWriteSettingsScreenOtherwise() throws Exception {
        add("AFreeMusic", "Song", "Singer", 600 * 1024, 180000);
        // With the op refused, the activity sends the user to the system screen instead of setting
        // anything.
        writeSettings(AppOpsManager.MODE_ERRORED);
        I_DownloadedActivity a = start();
        rows(a);
        choose(a, 0, 1);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        // The data URI names this package, so the settings screen opens for this app.
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
        assertEquals(null, Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));
    }

    @Test
    public void deletesAfterConfirmingAndReloads() throws Exception {
        add("AFreeMusic", "Kept", "Singer", 600 * 1024, 180000);
        // Gone is added last, so it is row 0, the row the delete action acts on.
        String path = add("AFreeMusic", "Gone", "Singer", 600 * 1024, 180000);
        I_DownloadedActivity a = start();
        assertEquals("Gone|Singer|Kept|Singer", rows(a));
        choose(a, 0, 2);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(path).exists());
        // The list reloads after a delay; 500 ms covers it, and the reload's query drops Gone's
        // row because its file no longer exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Kept|Singer", rows(a));
    }

    @Test
    public void backCloses() {
        I_DownloadedActivity a = start();
        a.findViewById(com.FreeMusic.Downloader.ssdfso.R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void folderDialogCopiesTheFolderName() {
        I_DownloadedActivity a = start();
        a.findViewById(com.FreeMusic.Downloader.ssdfso.R.id.copy).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog shows the full folder path, while the clipboard below gets only the folder
        // name.
        assertEquals(ROOT + "/AFreeMusic", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AFreeMusic", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Already pasted to clipboard", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void asksForStorageAndListsOnceGranted() throws Exception {
        add("AFreeMusic", "Song", "Singer", 600 * 1024, 180000);
        I_DownloadedActivity a = Robolectric.buildActivity(I_DownloadedActivity.class).setup().get();
        // Without a grant the activity asks for WRITE_EXTERNAL_STORAGE with request code 1949 and
        // lists nothing until the answer arrives.
        assertEquals(1949, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions));
        assertEquals("", rows(a));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The answer is delivered by calling onRequestPermissionsResult directly, after the grant,
        // to play the user's acceptance.
        a.onRequestPermissionsResult(1949, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Song|Singer", rows(a));
    }

    @Test
    public void refusedStorageListsNothing() throws Exception {
        add("AFreeMusic", "Song", "Singer", 600 * 1024, 180000);
        I_DownloadedActivity a = Robolectric.buildActivity(I_DownloadedActivity.class).setup().get();
        // A denial leaves the list empty and shows the storage toast instead.
        a.onRequestPermissionsResult(1949, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("", rows(a));
        assertEquals("For get local musics,please give us storage permission", ShadowToast.getTextOfLatestToast());
    }
}
