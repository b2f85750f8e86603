/*
 * Opens the e-book shelves screen for category 1 and checks that the id is sent as the first entry
 * of the ids array. Tapping a shelf must then open its feed with the seeded book shown.
 */
package com.garronia.module.ebook_category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garronia.AppHost;
import com.garronia.module.ebook.EBookFeed01Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The e-book shelves list; a tap opens the feed of the shelf. */
@RunWith(RobolectricTestRunner.class)
public class EBookCategoryTest {
    private AppHost host;

    @Before
    public void setUp() {
        AppHost.restartServer();
        host = new AppHost();
    }

    @Test
    public void theShelvesOpenTheirFeed() {
        host.startApp();
        host.open(EBookCategory01Activity.class.getName(), "EBookFeed01,Detail01", "E-book shelves", "{\"category\":\"1\"}");
        // The id is read under ids[0], the first element of the ids array in the request
        // parameters.
        assertEquals("1", AppHost.server().lastParams("/api/ebookCategoryByIDs").get("ids[0]"));
        host.tap("Catalogues");
        assertTrue(host.describe(), host.current() instanceof EBookFeed01Activity);
        assertTrue(host.texts().toString(), host.texts().contains("Spring catalogue"));
    }
}
