// Stand-in for the MVVM helper library's AdaptScreenUtils: screen density adaptation.
package com.kunminx.architecture.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class AdaptScreenUtils {

    /** The resources' own DisplayMetrics object, so changes to it stick. */
    public static DisplayMetrics getDisplayMetrics(Resources resources) {
        return resources.getDisplayMetrics();
    }

    public static void setAppDmXdpi(float xdpi) {
        Utils.getApp().getResources().getDisplayMetrics().xdpi = xdpi;
    }
}
