/*
 * Opens each news feed layout directly with a category parameter and checks its rows, its paging
 * and what a tap opens. The shop record in the server store is edited before startApp to switch
 * behaviour: version 10 scopes the feed to a category fetched by UUID, and use_detail_paging 0
 * sends taps to the single detail. feed builds the open call that a tab would make.
 */
package com.garronia.module.news_feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.module.news_feed.fragment.DetailPagingActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** The seven news feed layouts, their paging, category scoping and the single-detail tap. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {
    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
    }

    private JsonObject shop() {
        return server.store().getAsJsonArray("shops").get(0).getAsJsonObject();
    }

    private Activity feed(String code, String next, String category) {
        // The category goes into the tab's JSON parameters, and the title is always "Shop news".
        return host.open("com.garronia.module.news_feed." + code + "Activity", next, "Shop news", "{\"category\":\"" + category + "\"}");
    }

    @Test
    public void everyFeedLayoutListsTheNewsAndATapOpensThePager() {
        host.startApp();
        for (String code : new String[]{"NewsFeed02", "NewsFeed03", "NewsFeed04", "NewsFeed05", "NewsFeed06", "NewsFeed07", "NewsFeed08"}) {
            feed(code, "Detail01", "ncat-1");
            assertTrue(code + " " + host.describe(), host.texts().contains("Meet the team"));
            host.tap("Our suppliers");
            assertTrue(code + " " + host.describe(), host.current() instanceof DetailPagingActivity);
            assertTrue(code + " " + host.describe(), host.texts().contains("Created: 2024-02-05 08:00:00"));
            // The two finishes close the pager and then the feed, so each layout opens from the
            // same starting screen.
            host.current().finish();
            host.current().finish();
            host.runUntilIdle();
        }
    }

    @Test
    public void theEndOfTheListLoadsTheNextPage() {
        JsonArray news = server.store().getAsJsonArray("news");
        // Eight copies of the first news item are added, each with its own id, UUID, name and an
        // earlier date, which gives the feed more than one page.
        for (int i = 0; i < 8; i++) {
            JsonObject copy = news.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", 100 + i);
            copy.addProperty("uuid", "more-" + i);
            copy.addProperty("name", "More news " + i);
            copy.addProperty("create", "2023-01-0" + (i + 1) + " 08:00:00");
            news.add(copy);
        }
        host.startApp();
        Activity activity = feed("NewsFeed08", "Detail01", "0");
        assertEquals("0", server.lastParams("/api/news").get("page"));
        ListView list = activity.findViewById(R.id.listView);
        // Selecting the last row reaches the end of the list, which makes the feed request page 1
        // and append it; after that the list holds 13 rows.
        list.setSelection(list.getCount() - 1);
        host.runUntilIdle();
        assertEquals("1", server.lastParams("/api/news").get("page"));
        assertEquals(13, list.getCount());
    }

    @Test
    public void fromVersion10TheFeedIsScopedToItsCategoryFetchedByUuid() {
        // At version 10 the category parameter is read as a UUID. The category is fetched by it
        // and the news request is filtered to it, so ncat-2's "Meet the team" shows and "Summer
        // sale" does not.
        shop().addProperty("version", 10);
        host.startApp();
        feed("NewsFeed08", "Detail01", "ncat-2");
        assertEquals("ncat-2", server.lastParams("/api/newsCategoryByUUID").get("category"));
        assertEquals("ncat-2", server.lastParams("/api/news").get("category"));
        assertTrue(host.texts().toString(), host.texts().contains("Meet the team") && !host.texts().contains("Summer sale"));

        // An unknown UUID leaves the feed with its not-found message instead of rows.
        feed("NewsFeed02", "Detail01", "no-such-category");
        assertTrue(host.describe(), host.texts().contains("Not found a news category!"));
    }

    @Test
    public void withoutDetailPagingATapOpensTheSingleDetail() {
        // With detail paging off, a feed tap opens Detail01 for one item instead of the pager.
        shop().addProperty("use_detail_paging", 0);
        host.startApp();
        feed("NewsFeed02", "Detail01", "0");
        host.tap("Meet the team");
        assertTrue(host.describe(), host.current() instanceof Detail01Activity);
        assertTrue(host.texts().toString(), host.texts().contains("Created: 2024-02-04 08:00:00"));
    }
}
