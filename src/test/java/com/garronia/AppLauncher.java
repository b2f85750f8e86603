/*
 * Starts the app from its splash screen on an AppHost, then works through the scripted taps in
 * order. After the launch and after each tap it prints the host's description of the screen and
 * saves a screenshot numbered by step, so screen-0 is the first screen and screen-k follows the
 * k-th tap.
 */
package com.garronia;

import android.content.Intent;

import com.garronia.single_theme.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): the app under Robolectric, its host, against the replacement server.
 * Launches SplashActivity as the launcher would, prints each screen with its visible texts and writes
 * a PNG of it to target/screens; each text in -Dtaps="A|B|..." is tapped in turn. The normal test run
 * leaves it out (surefire runs it only when named with -Dtest=AppLauncher).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost();
        host.launch(new Intent(Intent.ACTION_MAIN).setClassName(host.app, SplashActivity.class.getName()));
        show(host, 0);
        String taps = System.getProperty("taps", "");
        int n = 0;
        // The bar is escaped because split takes a regex. With no taps property, the split yields
        // one empty string, which is skipped, so only screen-0 is produced. For example, "A||B"
        // taps A and B and writes screens 1 and 2.
        for (String text : taps.split("\\|")) {
            if (!text.isEmpty()) {
                System.out.println("tap: " + text);
                host.tap(text);
                show(host, ++n);
            }
        }
    }

    private static void show(AppHost host, int n) throws Exception {
        File png = new File("target/screens/screen-" + n + ".png");
        System.out.println("screen " + n + ": " + host.describe());
        // The description is printed even when no activity is current, but a PNG is written only
        // when one is.
        if (host.current() != null) {
            host.screenshot(png);
            System.out.println("  written " + png);
        }
    }
}
