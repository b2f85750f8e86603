/*
 * Opens each location category screen on category 0 and checks its texts, the category request,
 * and that tapping the "Branches" category opens the configured map screen, which then loads its
 * locations. One shared helper holds the checks; the two tests differ only in screen, following
 * map and expected texts.
 */
package com.garronia.module.location_category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garronia.AppHost;
import com.garronia.module.location.Location01Activity;
import com.garronia.module.location.Location02Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ReplacementServer;

/** The Contact tabs "Our branches" and "Our branches 2": location categories; a tap opens the category's map. */
@RunWith(RobolectricTestRunner.class)
public class LocationCategoryTest {
    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
        host.startApp();
    }

    /**
     * screen and map are module name prefixes joined with the package and "Activity"; mapClass is
     * the class the tap must land on.
     */
    private void opensMap(String screen, String map, List<String> shown, Class<?> mapClass) {
        host.open("com.garronia.module.location_category." + screen + "Activity", map, "Our branches", "{\"category\":\"0\"}");
        assertTrue(host.describe(), host.texts().containsAll(shown));
        // The category IDs travel as an indexed array parameter, so category 0 arrives as ids[0].
        assertEquals("0", server.lastParams("/api/locationCategoryByIDs").get("ids[0]"));
        host.tap("Branches");
        assertTrue(host.describe(), mapClass.isInstance(host.current()));
        assertTrue(server.requests().contains("POST /api/location"));
    }

    @Test
    public void locationCategory01GridOpensLocation01() {
        opensMap("LocationCategory01", "Location01", List.of("Our branches", "Branches"), Location01Activity.class);
    }

    @Test
    public void locationCategory02ListShowsTheDetailAndOpensLocation02() {
        opensMap("LocationCategory02", "Location02", List.of("Our branches", "Branches", "Our shops."), Location02Activity.class);
    }
}
