/*
 * Checks product search from its tab. setUp starts the app and opens "Search products", so every
 * test begins on the search screen with a freshly restarted server. One test types a keyword,
 * checks the filtered results, and follows one result to its detail screen. The other test taps
 * Search with the field left empty and checks that a message appears and no search request reaches
 * the server.
 */
package com.garronia.module.product_feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** Product search from its tab: the results of a keyword, and an empty keyword refused. */
@RunWith(RobolectricTestRunner.class)
public class ProductSearchTest {

    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
        // startApp must run before openMoreTab, which finishes activities until the home menu is
        // current.
        host.startApp();
        ProductFeedTest.openMoreTab(host, "Search products");
    }

    @Test
    public void aKeywordListsTheMatchingProductsAndATapOpensOne() {
        ((EditText) host.current().findViewById(R.id.txtSearch)).setText("the boot");
        host.tap("Search");
        // The keyword reaches the server exactly as typed, space included, in the "search"
        // parameter.
        assertEquals("the boot", server.lastParams("/api/searchProduct").get("search"));
        // The absence of "Runner" shows that the results are filtered, not the whole catalogue.
        assertTrue(host.texts().toString(), host.texts().contains("Boot") && !host.texts().contains("Runner"));

        host.tap("Boot");
        assertTrue(host.describe(), host.current() instanceof Detail01Activity);
        assertTrue(host.texts().toString(), host.texts().contains("Price: $70.00"));
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        host.tap("Search");
        assertTrue(host.texts().toString(), host.texts().contains("Please type a word to search for."));
        // The request log holds entries of the form "METHOD path", so this check proves no search
        // POST went out.
        assertFalse(server.requests().contains("POST /api/searchProduct"));
    }
}
