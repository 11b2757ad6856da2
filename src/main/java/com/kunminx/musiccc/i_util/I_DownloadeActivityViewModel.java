/*
 * Empty ViewModel obtained by I_DownloadedActivity; it holds no state.
 */
package com.kunminx.musiccc.i_util;

import androidx.lifecycle.ViewModel;

public class I_DownloadeActivityViewModel extends ViewModel {
}
