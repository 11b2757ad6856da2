/*
 * Drives a full app start under Robolectric with native graphics. It starts the servers from the
 * sample catalog, stores the settings record, and gives the device a US SIM. It then runs
 * i_WelcomeActivity until it finishes and builds I_MainActivity from the intent the welcome page
 * started. For each screen, show prints its visible texts and saves a PNG. Host supplies all of
 * these steps, and stopServers in the finally block runs even when a wait times out.
 */
package com.kunminx.musiccc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.kunminx.musiccc.i_ui.i_page.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import standin.Catalog;

/**
 * Starts the app as its host would: the stand-ins with the sample data from stubs/data, then
 * i_WelcomeActivity, following its intent to I_MainActivity. Prints each screen's texts and writes
 * its picture to target/screens. Run with: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // The sample catalog is loaded from the directory that Host.sampleData resolves, and the
        // servers answer from it until stopServers.
        Host.startServers(Catalog.load(Host.sampleData("catalog.tsv")));
        try {
            // The record file is read as UTF-8 and handed to Host.storeSettings, which writes it
            // back under the same name in the app's files directory.
            Host.storeSettings(new String(Files.readAllBytes(Host.sampleData("bmob/VideoDownload/rgQUR44A.json")), "UTF-8"));
            Host.device("us");

            Activity welcome = Robolectric.buildActivity(i_WelcomeActivity.class).setup().get();
            show("welcome", welcome);
            // The welcome page finishes on its own once its background work answers; idleUntil
            // gives up with an AssertionError after 15 seconds.
            Host.idleUntil(welcome::isFinishing);
            // The intent the welcome page started is reused to build the main activity, so any
            // extras it carries reach I_MainActivity.
            Intent next = shadowOf(welcome).getNextStartedActivity();

            I_MainActivity main = Robolectric.buildActivity(I_MainActivity.class, next).setup().get();
            // The activity's primary navigation fragment is a host whose own child manager holds
            // the visible page, so two lookups are needed to reach MainFragment.
            MainFragment page = (MainFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment()
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            // The flow layout fills only after answers arrive from other threads, so the
            // screenshot waits until it has at least one child.
            Host.idleUntil(() -> page.mBinding.flowLayout.getChildCount() > 0);
            show("main", main);
        } finally {
            Host.stopServers();
        }
    }

    /**
     * Texts are joined with " | " in view-tree order, and the picture goes to
     * target/screens/<name>.png relative to the working directory.
     */
    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + ": " + String.join(" | ", Host.texts(root)));
        File png = new File("target/screens/" + name + ".png");
        Host.screenshot(root, png);
        System.out.println("   picture: " + png.getAbsolutePath());
    }
}
