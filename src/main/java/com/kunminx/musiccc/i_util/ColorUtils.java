/*
 * Picks one entry at random from the colors string-array resource on each call. The static block
 * only builds a list from the literals and does not store it anywhere.
 */
package com.kunminx.musiccc.i_util;

import android.content.Context;

import com.FreeMusic.Downloader.ssdfso.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ColorUtils {

    static {
        new ArrayList<>(Arrays.asList("e3230e",
                "1e3264", "f59b23", "78909c", "4c917e", "ff6436", "c49687", "f137a6", "d5a654",
                "d5a654", "d5a654", "6f6f6f", "1e3264", "f137a6", "509bf6", "b59bc8", "4100f5"));
    }

    /**
     * Copies the resource array into a list and returns one element chosen uniformly. The result
     * is a resource string, not a parsed value.
     */
    public static String getRandomColor(Context context) {
        List<String> colors = new ArrayList<>(Arrays.asList(context.getResources()
                .getStringArray(R.array.colors)));

        // The index is in 0..size-1. An empty resource array would make nextInt throw
        // IllegalArgumentException. A fresh Random is created on every call.
        return colors.get(new Random().nextInt(colors.size()));
    }

}
