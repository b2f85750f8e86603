/*
 * Walks every product category screen variant from the menu. Each must list the store's categories
 * and hand the tapped one to the next feed module, with "pcat-2" expected as the category sent to
 * /api/product. A second test breaks the catalogue host to reach the error state. It then restores
 * the host and checks that Retry fills the grid with three categories.
 */
package com.garronia.module.product_category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AbsListView;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** Category screens: each lists the tab's categories, and a tap opens the next module of the chain on that category. */
@RunWith(RobolectricTestRunner.class)
public class ProductCategoryTest {

    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
    }

    @Test
    public void eachCategoryScreenOpensTheNextModuleOnTheTappedCategory() {
        host.startApp();
        // Each row holds the menu label to tap, the number in the expected
        // ProductCategoryNNActivity name, and the name prefix of the activity a category tap must
        // open. For example, "Categories 4" must open ProductCategory04Activity and then
        // ProductFeed05Activity.
        String[][] screens = {{"Shop", "01", "ProductFeed01"}, {"Categories grid", "03", "ProductFeed04"},
                {"Categories 4", "04", "ProductFeed05"}, {"Categories 5", "05", "ProductFeed06"},
                {"Categories 6", "06", "ProductFeed07"}, {"Categories 7", "07", "ProductFeed09"}};
        for (String[] screen : screens) {
            // Finishes screens until a menu layout activity is on top, so every row starts from
            // the menu whatever the previous row left open.
            while (!host.current().getClass().getName().startsWith("com.garronia.menulayout.")) {
                host.current().finish();
                host.runUntilIdle();
            }
            // Only "Shop" is tapped straight from the menu; the other labels are reached through
            // "More shop".
            if (!screen[0].equals("Shop")) {
                host.tap("More shop");
            }
            host.tap(screen[0]);
            assertEquals("ProductCategory" + screen[1] + "Activity", host.current().getClass().getSimpleName());
            assertTrue(host.texts().toString(), host.texts().contains("Shoes") && host.texts().contains("Books"));

            host.tap("Bags");
            assertEquals(screen[2] + "Activity", host.current().getClass().getSimpleName());
            assertEquals("pcat-2", server.lastParams("/api/product").get("category"));
            assertTrue(host.texts().toString(), host.texts().contains("Bags") && host.texts().contains("Duffel"));
        }
    }

    @Test
    public void aFailedLoadOffersRetryAndTheRetryListsEachCategoryOnce() {
        host.startApp();
        // The catalogue host (api_hostname) unreachable; the cart's host (api_hostname_shopping) answers.
        MyApplication app = (MyApplication) host.app;
        // Kept so the working host can be put back before Retry.
        String catalogue = app.apiHostname;
        app.apiHostname = "http://127.0.0.1:9/api";
        host.tap("Shop");
        assertTrue(host.describe(), host.texts().contains("Retry"));

        app.apiHostname = catalogue;
        host.tap("Retry");
        // A count of exactly 3 is the check that each category appears once after the retry.
        assertEquals(3, ((AbsListView) host.current().findViewById(R.id.gridView)).getCount());
        assertTrue(host.texts().toString(), host.texts().contains("Books"));
    }
}
