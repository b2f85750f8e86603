/*
 * Checks the station grid and the station detail player, both opened through host.open with tab
 * data. Playback is read from the MediaPlayer held by the application instance, because that is
 * where the detail screen plays. The grid is paged 10 stations at a time. One test adds stations
 * to the server's store before opening the grid so that a second page exists. Forward and backward
 * buttons on the detail screen move through the grid's stations.
 */
package com.garronia.module.radio_station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.widget.GridView;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ReplacementServer;

/** The Media tabs "Music stations" (station grid) and "Seed FM" (station player). */
@RunWith(RobolectricTestRunner.class)
public class RadioStationTest {
    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
        host.startApp();
    }

    /**
     * The detail screen plays through the application's MediaPlayer, not one owned by an activity,
     * so the checks read it from MyApplication.
     */
    private MediaPlayer player() {
        return MyApplication.getInstance().mediaPlayer;
    }

    @Test
    public void theStationGridOpensThePlayerWhoseNextAndPreviousWrapAroundTheGridsStations() {
        host.open("com.garronia.module.radio_station.RadioStation01Activity", "RadioStationDetail01", "Music stations", "{\"category\":\"rcat-1\"}");
        assertTrue(host.describe(), host.texts().containsAll(List.of("Music stations", "Seed FM", "Hits all day", "Seed Jazz")));
        assertFalse(host.describe(), host.texts().contains("Seed Talk"));
        // The tab's category "rcat-1" is passed straight to the station request.
        assertEquals("rcat-1", server.lastParams("/api/radioStation").get("category"));

        host.tap("Seed FM");
        assertTrue(host.describe(), host.current() instanceof RadioStationDetail01Activity);
        assertTrue(host.describe(), host.texts().containsAll(List.of("Seed FM", "Hits all day")));
        assertTrue(player().isPlaying());

        // Forward moves from "Seed FM" to "Seed Jazz", the next station in the grid, and backward
        // returns to "Seed FM". The player keeps playing across the change.
        host.current().findViewById(R.id.imgForward).performClick();
        host.runUntilIdle();
        assertTrue(host.describe(), host.texts().containsAll(List.of("Seed Jazz", "Smooth jazz")));
        assertTrue(player().isPlaying());
        host.current().findViewById(R.id.imgBackward).performClick();
        host.runUntilIdle();
        assertTrue(host.describe(), host.texts().contains("Seed FM"));
        assertFalse(host.describe(), host.texts().contains("Seed Jazz"));
    }

    @Test
    public void aFullPageOfStationsIsFollowedByTheNextOneWhenScrolledToTheEnd() {
        // Clones the first seeded station ten times with ids 101 to 110 and new uuids and names.
        // The clones keep its category, so "rcat-1" now holds more stations than one page.
        JsonArray stations = server.store().getAsJsonArray("radio_stations");
        for (int i = 1; i <= 10; i++) {
            JsonObject s = stations.get(0).getAsJsonObject().deepCopy();
            s.addProperty("id", 100 + i);
            s.addProperty("uuid", "radio-more-" + i);
            s.addProperty("name", "More " + i);
            stations.add(s);
        }
        RadioStation01Activity grid = (RadioStation01Activity) host.open("com.garronia.module.radio_station.RadioStation01Activity",
                "RadioStationDetail01", "Music stations", "{\"category\":\"rcat-1\"}");
        // Page 0 holds 10 stations. Selecting index 9, the last loaded cell, asks for page 1,
        // which brings the remaining 2 for a total of 12.
        assertEquals(10, grid.stations.size());
        GridView view = (GridView) grid.findViewById(R.id.gridView);
        view.setSelection(9);
        host.runUntilIdle();
        assertEquals(12, grid.stations.size());
        assertEquals("1", server.lastParams("/api/radioStation").get("page"));
        // Selecting the last of the 12 makes no further request, because page 1 came back short.
        view.setSelection(11);
        host.runUntilIdle();
        assertEquals(2, server.requests().stream().filter(r -> r.equals("POST /api/radioStation")).count());
    }

    @Test
    public void theStationTabLoadsItsStationAndPlaysPausesAndResumesIt() {
        RadioStationDetail01Activity detail = (RadioStationDetail01Activity) host.open(
                "com.garronia.module.radio_station.RadioStationDetail01Activity", "", "Seed FM", "{\"item\":\"Seed FM::radio-1\"}");
        assertEquals("radio-1", server.lastParams("/api/radioStationByID").get("radio"));
        assertTrue(host.describe(), host.texts().containsAll(List.of("Seed FM", "Hits all day")));
        assertTrue(player().isPlaying());

        // One image both pauses and resumes. The idle after each click runs the queued work before
        // the player's state is checked.
        detail.findViewById(R.id.imgPlayPause).performClick();
        host.runUntilIdle();
        assertFalse(player().isPlaying());
        detail.findViewById(R.id.imgPlayPause).performClick();
        host.runUntilIdle();
        assertTrue(player().isPlaying());
    }
}
