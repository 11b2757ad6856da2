/*
 * Static paths resolved from the app's cache directory when the class first loads; the download
 * path is that directory plus a trailing slash.
 */
package com.kunminx.musiccc.i_data.i_config;

import com.kunminx.architecture.utils.Utils;

public class I_Configs {

    public static String CACHE_PATH =Utils.getApp().getCacheDir().getAbsolutePath();
    public static String MUSIC_DOWNLOAD_PATH =CACHE_PATH+"/";





}
