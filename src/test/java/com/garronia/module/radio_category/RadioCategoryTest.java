/*
 * Checks the two radio category screens, a grid and a list, both opened with the tab data category
 * "0". opensStations runs the shared steps for either screen. Each screen asks the server for
 * categories by id and lists them, and the list version also shows each category's description.
 * Tapping "Talk" must open RadioStation01Activity with only that category's stations. The two
 * tests differ only in the screen name and the texts they expect.
 */
package com.garronia.module.radio_category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garronia.AppHost;
import com.garronia.module.radio_station.RadioStation01Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ReplacementServer;

/** The Media tabs "Radio" and "Radio 2": radio categories; a tap opens the category's stations. */
@RunWith(RobolectricTestRunner.class)
public class RadioCategoryTest {
    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
        host.startApp();
    }

    private void opensStations(String screen, List<String> shown) {
        host.open("com.garronia.module.radio_category." + screen + "Activity", "RadioStation01,RadioStationDetail01", "Radio", "{\"category\":\"0\"}");
        assertTrue(host.describe(), host.texts().containsAll(shown));
        // The tab's category "0" is sent to the server as the first entry of the ids array.
        assertEquals("0", server.lastParams("/api/radioCategoryByIDs").get("ids[0]"));
        host.tap("Talk");
        assertTrue(host.describe(), host.current() instanceof RadioStation01Activity);
        assertTrue(host.describe(), host.texts().containsAll(List.of("Talk", "Seed Talk", "News and talk")));
        // In the seed data "Seed FM" belongs to another category, so its absence shows that the
        // stations are filtered by the tapped category.
        assertFalse(host.describe(), host.texts().contains("Seed FM"));
    }

    @Test
    public void radioCategory01GridOpensTheStations() {
        opensStations("RadioCategory01", List.of("Radio", "Music", "Talk"));
    }

    @Test
    public void radioCategory02ListShowsTheDetailAndOpensTheStations() {
        opensStations("RadioCategory02", List.of("Radio", "Music", "Music stations.", "Talk", "Talk stations."));
    }
}
