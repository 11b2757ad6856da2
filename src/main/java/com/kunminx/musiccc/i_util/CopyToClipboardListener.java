/*
 * Handles a dialog button click by putting a fixed plain-text clip on the system clipboard. It
 * works through the public fields of the I_DownloadedActivity it was built with, then dismisses
 * the dialog and shows a confirmation message.
 */
package com.kunminx.musiccc.i_util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

public class CopyToClipboardListener implements DialogInterface.OnClickListener {
    private final I_DownloadedActivity downloadedActivity;

    public CopyToClipboardListener(I_DownloadedActivity mContext) {
        downloadedActivity = mContext;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The clipboard manager and the clip go into the activity's public fields rather than
        // locals, so the activity keeps a reference to the last clip after the click.
        downloadedActivity.cm = (ClipboardManager) downloadedActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        downloadedActivity.mClipData = ClipData.newPlainText("Label", "AFreeMusic");
        downloadedActivity.cm.setPrimaryClip(downloadedActivity.mClipData);
        // Dismissing before the message means the dialog is closed even if showing the message
        // fails.
        dialogInterface.dismiss();
        I_AppUtils.show("Already pasted to clipboard");

    }

}
