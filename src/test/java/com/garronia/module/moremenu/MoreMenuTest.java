/*
 * Drives the more menu screens through the app host against a test server and checks what each
 * menu lists and what its tabs start. openTab reaches a home tab by scrolling the home list to its
 * end, and tapTab does the same inside the menu. tabsIn reads the expected row counts from the
 * server's theme data. Before version 14 one menu lists all four groups together; from version 14
 * each home tab opens a menu for its own group only, laid out as either a grid or a list.
 */
package com.garronia.module.moremenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ThemeSpecTab;
import com.garronia.module.member.Member01Activity;
import com.garronia.module.notification.Notification01Activity;
import com.garronia.module.point.Point01Activity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** The four more menus, opened by the home menu tabs "More shop", "More content", "Media" and "Contact". */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {

    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        // Each test starts with a newly restarted server and creates the host afterwards, so that
        // edits to the store happen before startApp loads it.
        server = AppHost.restartServer();
        host = new AppHost();
    }

    /** Home → the tab with this name (the home list scrolled to its end). */
    private void openTab(String name) {
        ListView home = host.current().findViewById(R.id.listView);
        // Scrolling to the last row gets the tabs near the end of the home list laid out, so that
        // tap can find them by their text.
        home.setSelection(home.getCount() - 1);
        host.runUntilIdle();
        host.tap(name);
    }

    private AbsListView menu() {
        AbsListView grid = host.current().findViewById(R.id.gridView);
        // A more menu lays out either a grid or a list, so the grid is tried first and the list is
        // the fallback; a screen with neither yields null.
        return grid != null ? grid : (AbsListView) host.current().findViewById(R.id.listView);
    }

    /** Scrolls the more menu to the tab with this name and taps it. */
    private void tapTab(String name) {
        AbsListView menu = menu();
        // Every item is cast to ThemeSpecTab, and the loop does not stop at a match, so when two
        // tabs share a name the last one decides the selection.
        for (int i = 0; i < menu.getCount(); i++) {
            if (((ThemeSpecTab) menu.getItemAtPosition(i)).tabName.equals(name)) {
                menu.setSelection(i);
            }
        }
        host.runUntilIdle();
        host.tap(name);
    }

    private int tabsIn(String group) {
        // Counts one group's tabs under theme.spec_more in the server store, which is the same
        // data the app loads.
        return server.store().getAsJsonObject("theme").getAsJsonObject("spec_more").getAsJsonArray(group).size();
    }

    @Test
    public void moreShopListsEveryMoreTabAndOpensAPinnedCategoryAtItsItemsAndAGuestsGetPointsAtLogin() {
        host.startApp();
        openTab("More shop");
        assertTrue(host.describe(), host.current() instanceof MoreMenu01Activity);
        // Without a version set, the first more menu lists the Shop, Content, Media and Contact
        // groups together, so its row count is the sum of the four groups.
        assertEquals(tabsIn("Shop") + tabsIn("Content") + tabsIn("Media") + tabsIn("Contact"), menu().getCount());
        tapTab("Reward list");
        assertTrue(host.describe(), host.current() instanceof Point01Activity);
        // A pinned category is fetched by its UUID, here ptcat-1, before its items show.
        assertEquals("ptcat-1", server.lastParams("/api/pointItemCategoryByUUID").get("category"));
        assertTrue(host.describe(), host.texts().contains("Tote bag"));

        // Back returns to the more menu; since nobody is logged in, Get points leads to Member01.
        host.current().onBackPressed();
        host.runUntilIdle();
        tapTab("Get points");
        assertTrue(host.describe(), host.current() instanceof Member01Activity);
    }

    @Test
    public void fromApiVersion14EachMoreMenuListsOnlyItsGroupAndRunsItsTabs() {
        JsonObject shop = server.store().getAsJsonArray("shops").get(0).getAsJsonObject();
        // Raising the shop's version to 14 before startApp makes each home tab open a menu that is
        // limited to its own group.
        shop.addProperty("version", 14);
        host.startApp();
        openTab("More content");
        assertTrue(host.describe(), host.current() instanceof MoreMenu03Activity);
        assertEquals(tabsIn("Content"), menu().getCount());
        tapTab("Notifications");
        assertTrue(host.describe(), host.current() instanceof Notification01Activity);
        // The two back presses close the notifications screen and then the menu, which leaves home
        // showing for the next openTab.
        host.current().onBackPressed();
        host.current().onBackPressed();
        host.runUntilIdle();

        openTab("Media");
        assertTrue(host.describe(), host.current() instanceof MoreMenu01WhiteLabelActivity);
        assertEquals(tabsIn("Media"), menu().getCount());
        host.current().onBackPressed();
        host.runUntilIdle();

        openTab("Contact");
        assertTrue(host.describe(), host.current() instanceof MoreMenu03WhiteLabelActivity);
        assertEquals(tabsIn("Contact"), menu().getCount());
        tapTab("Dial");
        // host.outside records the intents that leave the app in the order they were sent, so Dial
        // is at index 0 and Browser is at index 1.
        Intent dial = host.outside.get(0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+6620000001", dial.getDataString());
        tapTab("Browser");
        Intent browser = host.outside.get(1);
        assertEquals("http://127.0.0.1:18080/files/about.html", browser.getDataString());
    }
}
