/*
 * Shared test helpers: starting and stopping the servers from a Catalog, and reading sample files
 * from the directory in the standin.data system property. They also write the settings record into
 * the app's files directory and give the device a ready SIM and a media player that accepts any
 * source. For the main looper there are idleUntil, launch for the welcome-to-main start, and texts
 * and screenshot for reading a screen. All state here is static, so callers must call stopServers
 * when done, as AppLauncher does in its finally block.
 */
package com.kunminx.musiccc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Catalog;
import standin.StandInServers;

/**
 * The host's part, for the tests and the launcher: the stand-in servers and the Bmob store's data,
 * the device's SIM, what the media player may play, and driving the main looper.
 */
public final class Host {
    /**
     * Null whenever no servers are running; startServers and stopServers keep it that way.
     */
    public static StandInServers servers;

    public static void startServers(Catalog catalog) throws Exception {
        // Any servers still running are stopped first, so at most one set runs at a time.
        stopServers();
        servers = StandInServers.start(catalog);
    }

    public static void stopServers() {
        if (servers != null) {
            servers.stop();
            servers = null;
        }
    }

    public static Path sampleData(String name) {
        // Resolves against the directory named by the standin.data system property, which the test
        // run must set.
        return Paths.get(System.getProperty("standin.data"), name);
    }

    /** Puts a settings record into the Bmob store as the cloud console would. */
    public static void storeSettings(String json) throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "bmob/VideoDownload");
        dir.mkdirs();
        Files.write(new File(dir, "rgQUR44A.json").toPath(), json.getBytes("UTF-8"));
    }

    /** A device with a ready SIM of the given country, whose player knows every data source. */
    public static void device(String simCountry) {
        Context app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimCountryIso(simCountry);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        // Every source reports a 30000 ms duration with no preparation delay, so any player given
        // a path can prepare and start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
    }

    /** Runs the main looper until the condition holds (answers come from other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        // The 15-second deadline bounds the wait on background answers, so a hung request fails
        // the test instead of blocking it.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // The looper is idled before each check, so work posted from other threads runs first;
            // a condition already true returns after one idle.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The 20 ms sleep lets other threads post their answers before the next idle; an
                // interruption becomes a test failure.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The app's start: i_WelcomeActivity, then the I_MainActivity that its intent asks for. */
    public static I_MainActivity launch() {
        i_WelcomeActivity welcome = Robolectric.buildActivity(i_WelcomeActivity.class).setup().get();
        idleUntil(welcome::isFinishing);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // Fails with the intent in the message when the welcome page opened anything other than
        // I_MainActivity.
        if (!I_MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("welcome opened " + next);
        }
        I_MainActivity main = Robolectric.buildActivity(I_MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only shown TextViews with non-empty text count, so hidden or empty ones add nothing.
        // Buttons count because they are TextViews. The walk is depth-first, in child order.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    public static void screenshot(View root, File png) throws IOException {
        // A view not yet laid out has width or height 0, which createBitmap rejects, so each side
        // is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
