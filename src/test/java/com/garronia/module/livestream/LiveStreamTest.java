/*
 * Checks the Live screen opened by class name: its title and shop texts, the description loaded
 * into its WebView, the play button's view intent for the stream file, and the schedule button
 * that opens the zoom screen. The second test removes the schedule from the store and makes
 * Robolectric refuse intents that no activity can handle. This reaches the no-player branch and
 * the no-schedule branch.
 */
package com.garronia.module.livestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.ImageZoomActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ReplacementServer;

/** The Media tab "Live": the shop's live stream, its schedule image and the stream link. */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamTest {
    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
    }

    private void openTab() {
        host.startApp();
        host.open("com.garronia.module.livestream.LiveStream01Activity", "", "Live", "{}");
    }

    @Test
    public void theLiveTabShowsTheStreamItsScheduleAndOpensTheStreamLink() {
        openTab();
        assertTrue(host.describe(), host.texts().containsAll(List.of("Live", "Seed Shop live")));
        WebView web = (WebView) host.current().findViewById(R.id.webViewDetail);
        // The description is checked through the shadow's last loadDataWithBaseURL call, since
        // Robolectric's WebView renders nothing.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Live from the shop floor every Friday."));

        // An intent for another app: read before the host runs (it starts only the app's own screens).
        host.current().findViewById(R.id.btnPlay).performClick();
        Intent view = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.baseUrl() + "/files/radio.wav", view.getDataString());

        host.tap("Programme schedule");
        assertTrue(host.describe(), host.current() instanceof ImageZoomActivity);
        // The zoom screen receives the schedule image's full URL under image_url.
        assertEquals(server.baseUrl() + "/files/live_schedule.png", host.current().getIntent().getStringExtra("image_url"));
    }

    @Test
    public void withoutAPlayerAppTheDownloadOfferOpensTheStoreAndAMissingScheduleIsReported() {
        // Setting schedule to JSON null in the store's live_stream object drives the
        // missing-schedule message at the end of this test.
        server.store().getAsJsonObject("live_stream").add("schedule", com.google.gson.JsonNull.INSTANCE);
        openTab();
        // With checkActivities on, starting an intent that no installed activity resolves throws
        // ActivityNotFoundException, as on a device without a player. The app then shows its
        // fallback dialog.
        shadowOf(host.app).checkActivities(true);
        host.tap("Watch live");
        assertTrue(host.describe(), host.texts().contains("No app can play this stream"));
        // Turned off again so the store intent from the dialog's positive button (button1) is
        // recorded instead of throwing. idleMainLooper then runs the work the click posted.
        shadowOf(host.app).checkActivities(false);
        host.dialog().findViewById(android.R.id.button1).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=org.videolan.vlc", shadowOf(host.app).getNextStartedActivity().getDataString());

        host.tap("Programme schedule");
        assertTrue(host.describe(), host.texts().contains("No programme schedule is available."));
    }
}
