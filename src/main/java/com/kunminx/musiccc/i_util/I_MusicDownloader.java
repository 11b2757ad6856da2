/*
 * Downloads a url into a file and reports progress through a notification and four abstract hooks.
 * Callers set the context, url and title, then call download. The request runs on OkHttp's thread.
 * Each stage is posted to the main thread: started, then progress, then complete or error. The
 * notification tracks each percentage change until it shows completion, or it is cancelled on
 * failure.
 */
package com.kunminx.musiccc.i_util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one song into I_Constants.downloadDir, with its progress in a notification on the
 * "download" channel. The hooks are called on the main thread.
 */
public abstract class I_MusicDownloader {
    /**
     * The counter is shared by all downloaders. Each download call takes the next value, so
     * concurrent downloads keep separate notifications.
     */
    public static int sNotificationID = 1;

    public Context mContext;
    public String mDownloadUrl;
    public String mTitle;

    public I_MusicDownloader setContex(Context context) {
        // Only the application context is kept, so no activity is held while the request runs.
        mContext = context.getApplicationContext();
        return this;
    }

    public I_MusicDownloader setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }

    public I_MusicDownloader setTitle(String title) {
        mTitle = title;
        return this;
    }

    public abstract void onDownloadError();

    public abstract void onFileDownloadStarted();

    public abstract void onDownloading(int progress, int notificationID);

    public abstract void onDownloadComplete(String path);

    /**
     * setContex, setDownloadUrl and setTitle must run first. mContext and mTitle are used right
     * away, and mDownloadUrl is used when the request is built.
     */
    public void download() {
        final int notificationID = sNotificationID++;
        final Handler main = new Handler(Looper.getMainLooper());
        final NotificationManagerCompat manager = NotificationManagerCompat.from(mContext);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "download")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(mTitle)
                .setOnlyAlertOnce(true);
        // The file name is the title plus ".mp3". For example, the title "Song" gives
        // downloadDir/Song.mp3, and an existing file with that name is overwritten.
        final File file = new File(I_Constants.downloadDir, mTitle + ".mp3");
        // enqueue calls back on a background thread. That is why every hook below is posted
        // through main.
        I_Constants.getOkhttpClient().newCall(new Request.Builder().url(mDownloadUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                failed();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (!response.isSuccessful()) {
                    failed();
                    return;
                }
                main.post(I_MusicDownloader.this::onFileDownloadStarted);
                // This creates the download directory if it is missing, before FileOutputStream
                // opens the file.
                file.getParentFile().mkdirs();
                ResponseBody body = response.body();
                // If the length is unknown it is not positive. Progress then stays at 0 until the
                // download completes.
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read;
                    int shown = -1;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // Example: total is 4,000,000 and done is 1,000,000. That gives 1,000,000
                        // × 100 / 4,000,000 = 25.
                        final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        // Notifying only when the percent changes limits updates to about 101 per
                        // download.
                        if (progress != shown) {
                            shown = progress;
                            manager.notify(notificationID, builder.setProgress(100, progress, false).build());
                            main.post(() -> onDownloading(progress, notificationID));
                        }
                    }
                } catch (IOException e) {
                    // A partly written file is deleted so that no truncated song is left behind.
                    file.delete();
                    failed();
                    return;
                }
                // setProgress(0, 0, false) removes the bar and leaves the completion text.
                manager.notify(notificationID, builder.setProgress(0, 0, false).setContentText("Download Complete").build());
                main.post(() -> onDownloadComplete(file.getAbsolutePath()));
            }

            // The failure path clears the notification, posts onDownloadError and shows a toast.
            // It is shared by network errors, non-success responses and write errors.
            void failed() {
                manager.cancel(notificationID);
                main.post(I_MusicDownloader.this::onDownloadError);
                I_AppUtils.show("Download failed");
            }
        });
    }
}
