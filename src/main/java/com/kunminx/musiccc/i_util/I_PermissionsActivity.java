/*
 * Asks for storage write permission and closes itself whatever the outcome. Below Android 6, or
 * when permission is already held, it finishes right away. Otherwise it waits for the answer to
 * request 1949 and then finishes, whether permission was granted or denied.
 */
package com.kunminx.musiccc.i_util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.FreeMusic.Downloader.ssdfso.R;

public class I_PermissionsActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_activity_permission);

        // This flag only matters on Android 6 and later, where it decides whether to finish now or
        // wait for the permission result.
        boolean has = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1949);
                has = false;
            }

            if (has) {
                finish();
                return;
            }
        }

        // On Android 6 and later with the request still pending, this return keeps the activity
        // open until onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return;

        finish();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Both outcomes finish the activity; any caller has to check the permission itself
            // afterward.
            case 1949:
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }
}
