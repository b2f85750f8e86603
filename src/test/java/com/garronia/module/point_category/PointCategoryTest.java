/*
 * Drives the three point category layouts through the app host against a freshly restarted stub
 * server. The grid is reached from the "Rewards" tab. The list and highlighted list are opened
 * directly, with a JSON parameter naming the category. Each layout must show "Point rewards" and,
 * when tapped, open a Point01Activity listing "Tote bag". The server's last
 * /api/pointItemCategoryByIDs parameters show which category id each screen requested.
 */
package com.garronia.module.point_category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garronia.AppHost;
import com.garronia.module.point.Point01Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The point category screens: grid (the "Rewards" tab), list and highlighted list ("Rewards 2", "Rewards 3"). */
@RunWith(RobolectricTestRunner.class)
public class PointCategoryTest {

    private AppHost host;

    @Before
    public void setUp() {
        // Restarting first gives each test a fresh server store, so a new host never sees requests
        // or edits left by an earlier test.
        AppHost.restartServer();
        host = new AppHost();
    }

    /**
     * Expects a category screen on top. It taps the category, checks the items screen, then closes
     * it and lets the host settle so the category screen is current again.
     */
    private void openCategoryAndItsItems() {
        assertTrue(host.describe(), host.texts().contains("Point rewards"));
        host.tap("Point rewards");
        assertTrue(host.describe(), host.current() instanceof Point01Activity);
        assertTrue(host.describe(), host.texts().contains("Tote bag"));
        host.current().finish();
        host.runUntilIdle();
    }

    @Test
    public void eachCategoryLayoutListsThePointCategoriesAndOpensTheItemsOfOne() {
        host.startApp();
        host.tap("Rewards");
        assertTrue(host.describe(), host.current() instanceof PointCategory01Activity);
        openCategoryAndItsItems();
        assertEquals("0", AppHost.server().lastParams("/api/pointItemCategoryByIDs").get("ids[0]"));

        // Closes the grid before the next layout is opened, so only one category screen is on the
        // stack.
        host.current().finish();
        // The JSON names category "1", and that id must reach the server as ids[0].
        host.open(PointCategory02Activity.class.getName(), "Point01", "Rewards 2", "{\"category\":\"1\"}");
        assertTrue(host.describe(), host.current() instanceof PointCategory02Activity);
        assertEquals("1", AppHost.server().lastParams("/api/pointItemCategoryByIDs").get("ids[0]"));
        openCategoryAndItsItems();
        host.current().finish();
        host.open(PointCategory03Activity.class.getName(), "Point01", "Rewards 3", "{\"category\":\"0\"}");
        assertTrue(host.describe(), host.current() instanceof PointCategory03Activity);
        openCategoryAndItsItems();
    }
}
