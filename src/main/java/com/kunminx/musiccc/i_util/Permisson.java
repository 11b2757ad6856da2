/*
 * Activity with no layout or behavior beyond the base creation step.
 */
package com.kunminx.musiccc.i_util;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Permisson extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
