/*
 * Checks that I_PermissionsActivity requests write-storage permission on launch when it lacks it
 * and finishes once any answer arrives, and that it finishes at once without asking when the
 * permission is already granted. Each activity is built fresh through Robolectric, whose activity
 * shadow records the last permission request.
 */
package com.kunminx.musiccc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.kunminx.musiccc.i_util.I_PermissionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/** I_PermissionsActivity asks for storage permission and finishes either way. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void asksWhenMissingAndFinishesAfterEitherAnswer() {
        // A grant and a denial are both tried, and each gets a newly built activity so the second
        // pass cannot see the first one's finished state.
        for (int answer : new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}) {
            I_PermissionsActivity activity = Robolectric.buildActivity(I_PermissionsActivity.class).setup().get();
            PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // The answer below is delivered with this same request code, 1949, which the activity
            // asked with.
            assertEquals(1949, request.requestCode);
            assertArrayEquals(new String[]{WRITE}, request.requestedPermissions);
            // Not finishing before the answer shows the activity waits for the reply instead of
            // closing right after asking.
            assertFalse(activity.isFinishing());
            activity.onRequestPermissionsResult(1949, request.requestedPermissions, new int[]{answer});
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void finishesAtOnceWhenGranted() {
        // Granting at the application shadow before setup makes the activity's check pass, so no
        // request is recorded and the last request stays null.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        I_PermissionsActivity activity = Robolectric.buildActivity(I_PermissionsActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
