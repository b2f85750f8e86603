/*
 * Checks both news category layouts: the News tab opens NewsCategory01, whose category tap opens a
 * feed, and NewsCategory02 is opened directly with a category parameter. The test then checks that
 * its categories are fetched by ID and that its tap opens the module passed as next.
 */
package com.garronia.module.news_category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garronia.AppHost;
import com.garronia.module.news_feed.NewsFeed02Activity;
import com.garronia.module.news_feed.NewsFeed08Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** News categories as a grid (the "News" tab) and as a list; a tap opens the next module of the tab. */
@RunWith(RobolectricTestRunner.class)
public class NewsCategoryTest {
    private AppHost host;

    @Before
    public void setUp() {
        AppHost.restartServer();
        host = new AppHost();
    }

    @Test
    public void theNewsTabShowsTheCategoriesAndATapOpensTheFeed() {
        host.startApp();
        host.tap("News");
        assertTrue(host.describe(), host.current() instanceof NewsCategory01Activity);
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.List.of("Shop news", "Stories")));
        host.tap("Stories");
        assertTrue(host.describe(), host.current() instanceof NewsFeed02Activity);

        // host.open takes the screen class, the next module, the title and the tab's JSON
        // parameters; category "2" is sent to the server as the first entry of ids.
        host.open(NewsCategory02Activity.class.getName(), "NewsFeed08", "News categories", "{\"category\":\"2\"}");
        assertEquals("2", AppHost.server().lastParams("/api/newsCategoryByIDs").get("ids[0]"));
        assertTrue(host.texts().toString(), host.texts().contains("Stories from our team."));
        host.tap("Stories");
        // The feed that opens is NewsFeed08, the next module that was given to open.
        assertTrue(host.describe(), host.current() instanceof NewsFeed08Activity);
    }
}
