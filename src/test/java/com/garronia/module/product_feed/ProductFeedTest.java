/*
 * Drives the app's product list screens under Robolectric against the stub server, checking what
 * each screen shows and which page the server is asked for. Every test begins with a restarted
 * server and a new AppHost. openMoreTab returns to the home menu and reaches a tab of the "More
 * shop" grid. The tests then count the product requests in the server's log before and after
 * scrolling. scrollToEnd searches the window's view tree for the first list or staggered grid and
 * scrolls it to its last item, which is what makes a screen ask for its next page.
 */
package com.garronia.module.product_feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.StaggeredGridView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.garronia.AppHost;
import com.garronia.application.MyApplication;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.IntStream;

import stubserver.ReplacementServer;

/** Product lists: the category feeds (one code each), their paging and cart badge, and the special lists. */
@RunWith(RobolectricTestRunner.class)
public class ProductFeedTest {

    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        // The server is restarted before the host is built, and its handle is kept so tests can
        // read its request log and the parameters it received.
        server = AppHost.restartServer();
        host = new AppHost();
    }

    /** Opens a tab of the "More shop" menu from the home menu, scrolling its grid to the tab as the user does. */
    static void openMoreTab(AppHost host, String tab) {
        // Finishes activities from the top down until the current one belongs to the
        // com.garronia.menulayout package, the home menu. The idle after each finish lets the next
        // activity underneath become current before the check runs again.
        while (!host.current().getClass().getName().startsWith("com.garronia.menulayout.")) {
            host.current().finish();
            host.runUntilIdle();
        }
        host.tap("More shop");
        AbsListView grid = host.current().findViewById(R.id.gridView);
        // Selects grid positions 0, 1, 2 and so on, idling the main looper after each one so the
        // grid lays out new cells, until the tab's label is among the visible texts. A tap only
        // finds labels that are laid out.
        for (int i = 0; !host.texts().contains(tab); i++) {
            grid.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        host.tap(tab);
    }

    @Test
    public void eachFeedTabListsTheCategoryWithTheCartBadge() {
        host.startApp();
        // The cart key is "device:" plus the app's registration id, so the badge counts the
        // device's cart with no login. The seeded cart holds quantity 2 of product 1, which gives
        // "Cart (2)".
        ShopSteps.cartOnServer("device:" + ((MyApplication) host.app).registrationId);
        // Each code turns into a tab label and a screen name. For example, "02" becomes "Shoes 2"
        // through parseInt, and the screen opened must be ProductFeed02Activity.
        for (String code : new String[]{"02", "04", "05", "06", "07", "08", "09", "10", "11"}) {
            String tab = "Shoes " + Integer.parseInt(code);
            openMoreTab(host, tab);
            assertEquals("ProductFeed" + code + "Activity", host.current().getClass().getSimpleName());
            List<String> texts = host.texts();
            assertTrue(tab + texts, texts.contains(tab) && texts.contains("Slipper") && texts.contains("Cart (2)"));

            // Scrolled to its end, the list asks for the second page, which is short: the last page.
            long before = server.requests().stream().filter("POST /api/product"::equals).count();
            // The screen is scrolled to its end twice, with an idle after each scroll. The
            // assertions below expect exactly one new product request, so the second scroll must
            // not trigger a request once the short page has arrived.
            for (int i = 0; i < 2; i++) {
                scrollToEnd(host.current().getWindow().getDecorView());
                host.runUntilIdle();
            }
            // Page numbers start at 0, so "1" is the second page.
            assertEquals(tab, "1", server.lastParams("/api/product").get("page"));
            assertEquals(tab, before + 1, server.requests().stream().filter("POST /api/product"::equals).count());
        }
    }

    /** Scrolls the first list or grid in the view to its end, as the user does. */
    private static boolean scrollToEnd(View view) {
        // Depth-first search that returns true as soon as a list or grid has been scrolled.
        // Because anyMatch stops at the first true, only one view in the tree is ever scrolled.
        if (view instanceof AbsListView) {
            ((AbsListView) view).setSelection(((AbsListView) view).getCount() - 1);
        } else if (view instanceof StaggeredGridView) {
            // StaggeredGridView is not an AbsListView and has no selection, so it is scrolled by
            // the largest possible offset instead.
            view.scrollTo(0, Integer.MAX_VALUE);
        } else {
            // A view that is neither a list, a grid nor a group ends its branch with false.
            return view instanceof ViewGroup && IntStream.range(0, ((ViewGroup) view).getChildCount())
                    .anyMatch(i -> scrollToEnd(((ViewGroup) view).getChildAt(i)));
        }
        return true;
    }

    @Test
    public void theListLoadsTenProductsAPageAndStopsAfterAShortPage() {
        host.startApp();
        host.tap("Shop");
        host.tap("Shoes");
        // Opening the list asks for page 0.
        assertEquals("0", server.lastParams("/api/product").get("page"));

        // The first scroll to the end asks for page 1. The second scroll shows the last row,
        // "Runner". There are 12 rows in all: 10 from page 0 and 2 from the short page 1. Only 2
        // requests are made, because a page shorter than 10 ends the paging.
        ShopSteps.scrollDown(host);
        assertEquals("1", server.lastParams("/api/product").get("page"));
        ShopSteps.scrollDown(host);
        assertTrue(host.texts().toString(), host.texts().contains("Runner"));
        assertEquals(12, ((AbsListView) host.current().findViewById(R.id.listView)).getCount());
        assertEquals(2, server.requests().stream().filter("POST /api/product"::equals).count());
    }

    @Test
    public void bestSellersNewArrivalsAndRecommendedListTheirProducts() {
        host.startApp();
        // Name, endpoint, first product, last page asked for at the end of the list (18 products, or 6 recommended).
        String[][] lists = {{"Best sellers", "bestSellerProduct", "Tote bag", "1"}, {"New arrivals", "newArrivalProduct", "Atlas", "1"},
                {"Recommended", "recommendProduct", "Atlas", "0"}};
        // openMoreTab finishes back to the home menu first, so each list starts from the same
        // screen.
        for (String[] list : lists) {
            openMoreTab(host, list[0]);
            assertEquals("0", server.lastParams("/api/" + list[1]).get("page"));
            assertTrue(list[0] + host.texts(), host.texts().contains(list[0]) && host.texts().contains(list[2]));
            scrollToEnd(host.current().getWindow().getDecorView());
            host.runUntilIdle();
            // With 10 products a page, 18 best sellers or new arrivals fill page 0 and part of
            // page 1, so scrolling asks for page 1. The 6 recommended products do not fill page 0,
            // so the last page asked for stays "0".
            assertEquals(list[0], list[3], server.lastParams("/api/" + list[1]).get("page"));
        }
    }
}
