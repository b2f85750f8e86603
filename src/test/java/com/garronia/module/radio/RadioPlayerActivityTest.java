/*
 * Launches RadioPlayerActivity directly with the two extras it reads: a station object and a
 * stream URL for a file the stub server serves. It then checks that the station's name is shown
 * and that the Play/Pause button toggles the activity's own mediaPlayer. startApp runs first, so
 * the application is set up before the launch.
 */
package com.garronia.module.radio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garronia.AppHost;
import com.garronia.model.RadioOnline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The simple stream player. Nothing in the app starts it: the test sends the extras it reads. */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayerActivityTest {

    @Test
    public void playTogglesTheStreamAndNamesTheStation() {
        AppHost host = new AppHost();
        host.startApp();
        RadioOnline station = new RadioOnline();
        station.name = "Seed FM";
        RadioPlayerActivity player = (RadioPlayerActivity) host.launch(new Intent(host.app, RadioPlayerActivity.class)
                .putExtra("radioOnline", station).putExtra("url", AppHost.server().baseUrl() + "/files/radio.wav"));
        assertTrue(host.describe(), host.texts().contains("Seed FM"));

        // One button changes its label, so "Pause" can only be tapped after Play has switched it.
        // The last check sees the label back at "Play".
        host.tap("Play");
        assertTrue(player.mediaPlayer.isPlaying());
        host.tap("Pause");
        assertFalse(player.mediaPlayer.isPlaying());
        assertTrue(host.describe(), host.texts().contains("Play"));
    }
}
