/*
 * Opens both information category screens directly through host.open with category 0. It checks
 * that the grid screen leads into its feed when a category is tapped, and that the list screen's
 * last header button leads to the information search.
 */
package com.garronia.module.information_category;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.module.information_feed.InformationFeed01Activity;
import com.garronia.module.information_feed.InformationSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Information categories as a grid and as a list; a tap opens the feed, the header button the search. */
@RunWith(RobolectricTestRunner.class)
public class InformationCategoryTest {
    private AppHost host;

    @Before
    public void setUp() {
        AppHost.restartServer();
        host = new AppHost();
    }

    @Test
    public void theCategoriesOpenTheirFeedAndTheHeaderButtonOpensTheSearch() {
        host.startApp();
        // The second argument names the screens that follow, which is why tapping a category here
        // lands on InformationFeed01Activity.
        host.open(InformationCategory01Activity.class.getName(), "InformationFeed01,InformationDetail01", "About us", "{\"category\":\"0\"}");
        assertTrue(host.texts().toString(), host.texts().contains("About"));
        host.tap("Help");
        assertTrue(host.describe(), host.current() instanceof InformationFeed01Activity);
        assertTrue(host.texts().toString(), host.texts().contains("Returns"));

        host.open(InformationCategory02Activity.class.getName(), "InformationFeed02", "About us 2", "{\"category\":\"0\"}");
        assertTrue(host.texts().toString(), host.texts().contains("Help and answers."));
        // The search button has no text to tap by, so the test takes the last child of the header
        // layout and clicks it. Reordering the header breaks this step.
        ViewGroup header = host.current().findViewById(R.id.headerLayout);
        header.getChildAt(header.getChildCount() - 1).performClick();
        host.runUntilIdle();
        assertTrue(host.describe(), host.current() instanceof InformationSearchActivity);
    }
}
