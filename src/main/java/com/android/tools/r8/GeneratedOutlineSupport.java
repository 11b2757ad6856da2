package com.android.tools.r8;

import com.kunminx.musiccc.I_App;

public class GeneratedOutlineSupport {
    /**
     * Whether the ad choice in the remote settings is s.
     */
    public static boolean outline17(String s) {
        return I_App.getFreeMusic().getAdSelect2().equals(s);
    }
}
