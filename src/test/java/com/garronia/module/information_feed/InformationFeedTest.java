/*
 * Tests the information feed screens, the information detail and the search against the stub
 * server. Each test starts the app, opens a screen with host.open, and checks the visible texts,
 * the current activity and the last request parameters recorded by ReplacementServer. One test
 * edits the server store to turn detail paging off and starts the app again, which changes what a
 * feed tap opens.
 */
package com.garronia.module.information_feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.module.information_feed.fragment.DetailPagingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** Information feeds, the detail in its three entry modes, the detail pager and the search. */
@RunWith(RobolectricTestRunner.class)
public class InformationFeedTest {
    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
    }

    /**
     * Opens the given feed class for category icat-1, with InformationDetail01 as the screen that
     * follows a tap.
     */
    private void feed(Class<?> screen) {
        host.open(screen.getName(), "InformationDetail01", "Information", "{\"category\":\"icat-1\"}");
    }

    @Test
    public void bothFeedsListTheInformation() {
        host.startApp();
        feed(InformationFeed01Activity.class);
        assertTrue(host.texts().toString(), host.texts().contains("We started selling shoes in 2010."));
        feed(InformationFeed02Activity.class);
        assertTrue(host.texts().toString(), host.texts().contains("Our story"));
        // The feed asks for page "0", so its paging starts at zero.
        assertEquals("0", server.lastParams("/api/information").get("page"));
    }

    @Test
    public void theDetailOpensFromATabANotificationAndAFeed() {
        host.startApp();
        // The item parameter carries an "information::" prefix, yet the request sends only
        // "info-1", so the screen strips the prefix before the lookup.
        host.open(InformationDetail01Activity.class.getName(), "", "Our story", "{\"item\":\"information::info-1\"}");
        assertEquals("info-1", server.lastParams("/api/informationByID").get("information"));
        assertTrue(host.texts().toString(), host.texts().contains("Our story"));

        // Starts from the splash with notification extras, as a tapped notification would.
        // runUntil then waits, with a long limit, until the splash has forwarded to the detail of
        // info-2.
        host.launch(new Intent(Intent.ACTION_MAIN).setClassName(host.app, "com.garronia.single_theme.SplashActivity")
                .putExtra("notification_type", 4).putExtra("notification_item_id", "info-2"));
        host.runUntil(() -> host.current() instanceof InformationDetail01Activity, 30000);
        assertTrue(host.texts().toString(), host.texts().contains("Opening hours"));

        // With use_detail_paging set to 0 in the store's first shop, the same feed tap opens
        // InformationDetail01Activity instead of the pager seen in the next test. startApp runs
        // after the change.
        server.store().getAsJsonArray("shops").get(0).getAsJsonObject().addProperty("use_detail_paging", 0);
        host.startApp();
        feed(InformationFeed02Activity.class);
        host.tap("Our story");
        assertTrue(host.describe(), host.current() instanceof InformationDetail01Activity);
        assertTrue(host.texts().toString(), host.texts().contains("Our story"));
    }

    @Test
    public void thePagerFetchesEachPageItSwipesTo() {
        host.startApp();
        feed(InformationFeed01Activity.class);
        host.tap("Our story");
        assertTrue(host.describe(), host.current() instanceof DetailPagingActivity);
        ((ViewPager) host.current().findViewById(R.id.pager)).setCurrentItem(0);
        host.runUntilIdle();
        // Moving the pager to page 0 must fetch that page's item, info-2. This shows the pager did
        // not open at page 0 and that each page loads its own information.
        assertEquals("info-2", server.lastParams("/api/informationByID").get("information"));
        assertTrue(host.texts().toString(), host.texts().contains("Opening hours"));
    }

    @Test
    public void theSearchRefusesAnEmptyKeywordAndOpensTheResultsInThePager() {
        host.startApp();
        host.open(InformationSearchActivity.class.getName(), "", "Search information", "{}");
        // With the search box still empty, the Search tap must raise the "No search text" dialog,
        // and OK closes it before a keyword is typed.
        host.tap("Search");
        assertTrue(host.describe(), host.texts().contains("No search text"));
        host.tap("OK");

        ((EditText) host.current().findViewById(R.id.txtSearch)).setText("days");
        host.tap("Search");
        assertEquals("days", server.lastParams("/api/searchInfo").get("search"));
        // Results are filtered by the keyword: "Delivery" matches "days" while "Our story" does
        // not.
        assertTrue(host.texts().toString(), host.texts().contains("Delivery") && !host.texts().contains("Our story"));
        host.tap("Returns");
        assertTrue(host.describe(), host.current() instanceof DetailPagingActivity);
        assertTrue(host.texts().toString(), host.texts().contains("Returns"));
    }
}
