/*
 * Lists audio files from the device's media store that sit in the app's folders and lets the user
 * play, share, set as ringtone, or delete them. getMusics reads the media store through
 * searchMusics into mMusiclist and binds it to the RecyclerView adapter. It only runs once storage
 * permission is granted, either at creation or in the permission callback. Item taps hand the
 * whole list to I_PlayerManager. Deleting a file reloads the list after a short delay.
 */
package com.kunminx.musiccc.i_util;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.FreeMusic.Downloader.ssdfso.R;
import com.kunminx.architecture.ui.adapter.SimpleBaseBindingAdapter;
import com.kunminx.musiccc.databinding.ActivityDownloadedBinding;
import com.kunminx.musiccc.databinding.AdapterDownloadItemBinding;
import com.kunminx.musiccc.i_data.i_bean.I_TestAlbum;
import com.kunminx.musiccc.i_player.I_PlayerManager;
import com.kunminx.musiccc.i_ui.i_base.i_BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class I_DownloadedActivity extends i_BaseActivity {

    /**
     * Created in onCreate before any load. searchMusics and getMusics both call into it, so
     * neither may run earlier.
     */
    public SimpleBaseBindingAdapter<I_TestAlbum.TestMusic, AdapterDownloadItemBinding> mAdapter;

    public ActivityDownloadedBinding mBinding;
    /**
     * Filled by searchMusics and handed both to the adapter and to the player album. Clearing it
     * empties both.
     */
    public List<I_TestAlbum.TestMusic> mMusiclist = new ArrayList<>();

    public ClipboardManager cm;
    public ClipData mClipData;

    /**
     * Paths from the media store are matched against this prefix by substring, so files in nested
     * folders under it are included too.
     */
    public String downloadDir = Environment.getExternalStorageDirectory() + "/AFreeMusic";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is fetched only to attach it to this activity; nothing reads its result.
        ViewModelProviders.of(this)
                .get(I_DownloadeActivityViewModel.class);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_downloaded);

        mBinding.setClick(new ClickProxy());

        mBinding.rvLocal.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Each row binds title and artist. Row clicks and the more button are wired per bind,
        // using the holder's current position rather than the bound item.
        mAdapter = new SimpleBaseBindingAdapter<I_TestAlbum.TestMusic, AdapterDownloadItemBinding>(this, R.layout.adapter_download_item) {
            @Override
            public void onSimpleBindItem(final AdapterDownloadItemBinding binding, final I_TestAlbum.TestMusic item, final RecyclerView.ViewHolder holder) {
                binding.tvTitle.setText(item.getTitle());
                binding.tvArtist.setText(item.getArtist().getName());

                // Before playback, showAd may show an interstitial. The full list is loaded as an
                // album, so playback can move through all rows.
                binding.getRoot().setOnClickListener(view -> {
                    I_Constants.showAd();
                    I_TestAlbum album = new I_TestAlbum();
                    album.setMusics(mMusiclist);
                    I_PlayerManager.sManager.loadAlbum(album);
                    // getAdapterPosition can be NO_POSITION (-1) if the row is being removed when
                    // tapped.
                    I_PlayerManager.sManager.playAudio(holder.getAdapterPosition());
                });

                // The more button opens the share, ringtone and delete dialog for this row's item.
                binding.ivDownload.setOnClickListener(view -> onMoreClick(item));
            }
        };

        // On Android 6 and later, music loads now only if storage permission is already held.
        // Otherwise, loading waits for request 1949 to be answered in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean has = true;
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1949);
                has = false;
            }
            if (has)
                getMusics();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return;
            getMusics();
        }
    }

    /**
     * Reloads from scratch and toggles the empty-state view. Files must be at least 500 KB (1024 ×
     * 500 = 512000 bytes) and at least 30 seconds long (1000 × 30 = 30000 ms).
     */
    public void getMusics() {
        mMusiclist.clear();
        // The size and duration limits are passed as bound string arguments for the two
        // placeholders, in the same order they appear in the selection.
        searchMusics(this,
                MediaStore.Audio.AudioColumns.SIZE + " >= ? AND " + MediaStore.Audio.AudioColumns.DURATION + " >= ?",
                new String[]{String.valueOf(1024 * 500L), String.valueOf(1000 * 30L)});
        mAdapter.setList(mMusiclist);
        mBinding.rvLocal.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // The empty-state view is shown when no file passed the filters and hidden otherwise, so a
        // reload after deleting the last file shows it again.
        if (0 == mMusiclist.size()) mBinding.nodownload.setVisibility(View.VISIBLE);
        else mBinding.nodownload.setVisibility(View.GONE);

    }

    /**
     * Dialog item indexes map to actions by position in R.array.music_dialog: 0 shares, 1 sets the
     * ringtone, 2 asks to delete. Any other index does nothing.
     */
    public final void onMoreClick(I_TestAlbum.TestMusic item) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(item.getTitle());

        builder.setItems(R.array.music_dialog, (dialog, i) -> {
            switch (i) {
                case 0:
                    File file = new File(item.getUrl());
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("audio/*");
                    // From Android 7 on, a content URI from the package's FileProvider is used,
                    // because file URIs can no longer be shared with other apps; older versions
                    // send a plain file URI.
                    intent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, "com.FreeMusic.Downloader.ssdfso.fileprovider", file) : Uri.fromFile(file));
                    startActivity(Intent.createChooser(intent, "Share"));
                    break;
                case 1:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Without permission to write system settings, this opens the settings
                        // screen and stops. The ringtone is not set, so the user has to choose the
                        // action again after granting.
                        if (!android.provider.Settings.System.canWrite(getApplicationContext())) {
                            Intent intent2 = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent2.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent2, 0);
                            break;
                        }
                    }

                    // The application context is passed here, though setRing only needs it for the
                    // content resolver.
                    setRing(getApplicationContext(), item);
                    break;
                case 2:
                    AlertDialog.Builder b = new AlertDialog.Builder(this, R.style.FeedbackDialogTheme);
                    // The title is joined directly after "Delete" with no space.
                    b.setMessage("Delete" + item.getTitle() + "?");
                    b.setPositiveButton("DELETE", (di, ii) -> {
                        File f = new File(item.getUrl());
                        // The list is only refreshed if the delete succeeded. A failed delete
                        // leaves the row in place with no message.
                        boolean deleted = f.delete();
                        if (deleted) {
                            String url = item.getUrl();
                            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + url)));
                            // The 500 ms delay gives the scan broadcast time to update the media
                            // store, so the reload does not pick the deleted file up again.
                            new Handler(Looper.getMainLooper()).postDelayed(this::updateMusicList, 500);
                        }
                    });
                    b.setNegativeButton("CANCEL", null);
                    b.show();
                    break;
            }
        });
        builder.show();
    }


    /**
     * Asks the media scanner to index one path, then broadcasts a scan intent for the URI it
     * reports. Any exception from starting the scan is swallowed, so failures are silent.
     */
    public static void updateMedia(final Context context, final String str) {
        try {
            MediaScannerConnection.scanFile(context, new String[]{str}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    // Runs on the scanner's callback thread once the scan is done. The URI may be
                    // null if the scan did not produce an entry.
                    final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    context.sendBroadcast(mediaScanIntent);
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Only request 1949 is handled. A grant loads music; a denial or an empty result (for example,
     * a cancelled request) shows a message and leaves the list empty.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1949:
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getMusics();
                } else {
                    Toast.makeText(this, "For get local musics,please give us storage permission", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Click handlers bound from the layout through data binding.
     */
    public class ClickProxy {
        public void back() {
            finish();
        }

        /**
         * Shows where the songs are saved; the button copies the folder name.
         */
        public void dir() {
            new AlertDialog.Builder(I_DownloadedActivity.this)
                    .setTitle("Download folder")
                    .setMessage(downloadDir)
                    .setPositiveButton("Copy", new CopyToClipboardListener(I_DownloadedActivity.this))
                    .show();
        }
    }

    /**
     * Queries external audio newest-first and appends a TestMusic for each row whose path matches
     * one of three folder patterns. It then rebinds the adapter itself, which is why getMusics
     * repeats the binding. A null cursor returns without touching the list or views.
     */
    public void searchMusics(Context context, String selection, String[] selectionArgs) {
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{
                                MediaStore.Audio.Media._ID,
                                MediaStore.Audio.Media.IS_MUSIC,
                                MediaStore.Audio.Media.TITLE,
                                MediaStore.Audio.Media.ARTIST,
                                MediaStore.Audio.Media.ALBUM,
                                MediaStore.Audio.Media.ALBUM_ID,
                                MediaStore.Audio.Media.DATA,
                                MediaStore.Audio.Media.DISPLAY_NAME,
                                MediaStore.Audio.Media.SIZE,
                                MediaStore.Audio.Media.DURATION},
                        selection, selectionArgs, MediaStore.Audio.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            long id = cursor.getLong((cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
            String title = cursor.getString((cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
            String artist = cursor.getString((cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
            String album = cursor.getString((cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)));
            long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
            long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
            String url = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
            String fileName = cursor.getString((cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)));
            long fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
            // A row is kept if its path contains the download folder, the shared Music folder, or
            // the other folder name. Files elsewhere are skipped even when they pass the size and
            // duration filters.
            if (url.contains(downloadDir) || url.contains(Environment.getExternalStorageDirectory() + "/Music") || url.contains("ADownloadMusic1")) {
                I_TestAlbum.TestMusic musicBean = new I_TestAlbum.TestMusic();
                musicBean.setTitle(title);
                musicBean.setUrl(url);
                musicBean.id = id;
                I_TestAlbum.TestArtist artistBean = new I_TestAlbum.TestArtist();
                // Any artist containing "unknown" is shown blank. The check is case-sensitive, so
                // "Unknown" is kept as is.
                if (artist.contains("unknown")) artist = "";
                artistBean.setName(artist);
                musicBean.setArtist(artistBean);
                mMusiclist.add(musicBean);
            }
        }
        // This only shows the empty view and never hides it; getMusics handles both cases
        // afterward.
        mAdapter.setList(mMusiclist);
        if (0 == mMusiclist.size())
            mBinding.nodownload.setVisibility(View.VISIBLE);
        mBinding.rvLocal.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        cursor.close();
    }

    /**
     * First marks the media row as a ringtone and an alarm, then makes it the system ringtone if
     * the row can still be found by id. Each stage has its own exception handling, so a failure
     * ends the method without a message.
     */
    public void setRing(Context ctx, I_TestAlbum.TestMusic item) {
        ContentResolver cr = ctx.getContentResolver();
        Uri uri = ContentUris.withAppendedId(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, item.id);
        try {
            ContentValues values = new ContentValues(2);
            // Both flags are written as the string "1" in one update. An
            // UnsupportedOperationException from the provider returns before the system setting is
            // touched.
            values.put(MediaStore.Audio.Media.IS_RINGTONE, "1");
            values.put(MediaStore.Audio.Media.IS_ALARM, "1");
            cr.update(uri, values, null, null);
        } catch (UnsupportedOperationException ex) {
            return;
        }
        try {
            Cursor cursor = cr.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media.TITLE},
                    MediaStore.Audio.Media._ID + "=?",
                    new String[]{String.valueOf(item.id)}, null);
            if (cursor != null) {
                try {
                    // The setting is changed only when exactly one row matches the id. Zero
                    // matches end silently and leave the current ringtone.
                    if (cursor.getCount() == 1) {
                        cursor.moveToFirst();
                        // Writing Settings.System needs the write-settings permission that
                        // onMoreClick checks. Without it, a SecurityException is caught below and
                        // no confirmation is shown.
                        Settings.System.putString(cr, Settings.System.RINGTONE, uri.toString());
                        I_AppUtils.show("Set the ringtone successfully");
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (SecurityException ignored) {
        }
    }

    /**
     * Called from the main-thread handler after a delete. getMusics clears the list again itself.
     */
    public final void updateMusicList() {
        mMusiclist.clear();
        getMusics();
    }
}
