/*
 * Drives the radio station screen through AppHost against the replacement server, then checks what
 * leaving it while it plays does to the shared MediaPlayer and the notification. playAndLeave
 * starts the app, opens the station detail with its item JSON, asserts that playback started and
 * presses back. notification reads the notification with id 101 from Robolectric's shadow
 * NotificationManager, and tapAction fires one of its action PendingIntents. Each test gets a
 * freshly restarted server, so a store edit made before playAndLeave is what the app reads at
 * start.
 */
package com.garronia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.garronia.AppHost;
import com.garronia.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** Background radio: leaving the playing station screen hands the player to the service and its notification. */
@RunWith(RobolectricTestRunner.class)
public class RadioOnlineServiceTest {
    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
    }

    /** Opens the "Seed FM" tab and leaves the screen (back button) while it plays. */
    private void playAndLeave() {
        host.startApp();
        Activity detail = host.open("com.garronia.module.radio_station.RadioStationDetail01Activity", "", "Seed FM", "{\"item\":\"Seed FM::radio-1\"}");
        // Playback must already be running before the back press, or the later checks would not
        // show that the player was handed over.
        assertTrue(MyApplication.getInstance().mediaPlayer.isPlaying());
        detail.onBackPressed();
        // Runs the work queued by the back press before the player and notification are read.
        host.runUntilIdle();
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification gives null when nothing was posted under 101, and the second test relies
        // on that.
        return shadowOf(manager).getNotification(101);
    }

    private void tapAction(int index) throws Exception {
        // Sends the action's PendingIntent directly, as a tap on that button would; in these tests
        // index 0 is play/pause and 1 is close.
        notification().actions[index].actionIntent.send();
        host.runUntilIdle();
    }

    @Test
    public void theNotificationPausesResumesAndClosesTheBackgroundPlayer() throws Exception {
        playAndLeave();
        Notification n = notification();
        assertEquals("Seed FM", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hits all day", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Pause", n.actions[0].title.toString());
        assertTrue(MyApplication.getInstance().mediaPlayer.isPlaying());

        // The notification is read again after each tap because the button title is checked as it
        // is posted at that moment: Pause, then Play, then Pause.
        tapAction(0);
        assertFalse(MyApplication.getInstance().mediaPlayer.isPlaying());
        assertEquals("Play", notification().actions[0].title.toString());

        tapAction(0);
        assertTrue(MyApplication.getInstance().mediaPlayer.isPlaying());
        assertEquals("Pause", notification().actions[0].title.toString());

        tapAction(1);
        // Close leaves the application's mediaPlayer field null, not just stopped.
        assertNull(MyApplication.getInstance().mediaPlayer);
    }

    @Test
    public void withoutLockScreenPlaybackLeavingTheScreenPausesAndStartsNoService() {
        // is_radio_lockscreen_supported set to 0 on the first shop before start-up: leaving the
        // screen then pauses playback and posts no notification.
        server.store().getAsJsonArray("shops").get(0).getAsJsonObject().addProperty("is_radio_lockscreen_supported", 0);
        playAndLeave();
        assertFalse(MyApplication.getInstance().mediaPlayer.isPlaying());
        assertNull(notification());
    }
}
