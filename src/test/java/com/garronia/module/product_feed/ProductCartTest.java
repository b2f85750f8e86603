/*
 * Exercises the cart through the app host. It covers adding a product, changing its quantity with
 * +, -, the quantity dialog and removal, and a promotion price carried into the order. It also
 * covers the cost summary with shipping and redeemed points, and switching the shipping country.
 * Every quantity change is checked both on screen and in the last /api/addToCart parameters, which
 * carry the new absolute quantity. The long cart list is scrolled with the private helper until a
 * text comes into view.
 */
package com.garronia.module.product_feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.AbsListView;
import android.widget.EditText;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ReplacementServer;

/** Add to cart, and the cart screen: quantities, removal, shipping country and method, point discount, totals. */
@RunWith(RobolectricTestRunner.class)
public class ProductCartTest {

    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
        host.startApp();
    }

    /**
     * Passes only if every given text is on screen, and reports the host's description otherwise.
     */
    private void assertShown(String... texts) {
        assertTrue(host.describe(), host.texts().containsAll(List.of(texts)));
    }

    @Test
    public void anAddedProductCanBeCountedUpAndDownAndRemovedInTheCart() {
        host.tap("Shop");
        host.tap("Shoes");
        host.tap("Loafer");
        host.tap("Add to cart");
        assertShown("Loafer was added to your cart.", "Cart (1)");
        assertEquals("prod-11", server.lastParams("/api/addToCart").get("product"));

        host.tap("Cart (1)");
        assertShown("Shopping cart", "Loafer", "1", "$75.00");
        host.tap("+");
        assertShown("2", "$150.00");
        // The quantity sent is the new total, not the step.
        assertEquals("2", server.lastParams("/api/addToCart").get("quantity"));

        // Tapping the shown quantity opens the dialog that holds txtQty.
        host.tap("2");
        ((EditText) host.dialog().findViewById(R.id.txtQty)).setText("4");
        host.tap("Cancel");
        assertShown("2", "$150.00");
        host.tap("2");
        ((EditText) host.dialog().findViewById(R.id.txtQty)).setText("");
        // An empty quantity is ignored and the count stays at 2.
        host.tap("Update");
        assertShown("2", "$150.00");
        host.tap("2");
        ((EditText) host.dialog().findViewById(R.id.txtQty)).setText("1");
        host.tap("Update");
        assertShown("1", "$75.00");
        assertEquals("1", server.lastParams("/api/addToCart").get("quantity"));

        // Minus at 1 sends quantity 0, which removes the line and empties the cart.
        host.tap("-");
        assertEquals("0", server.lastParams("/api/addToCart").get("quantity"));
        assertShown("Your shopping cart is empty.");
    }

    @Test
    public void aProductOnPromotionGoesIntoTheCartAndTheOrderAtItsPromotionPrice() {
        ShopSteps.login(host);
        host.tap("Shop");
        host.tap("Shoes");
        host.tap("Slipper");
        host.tap("Add to cart");
        host.tap("Cart (1)");
        // Slipper sells at $75.00 (list price $80.00).
        assertShown("Slipper", "$75.00");
        host.tap("Standard post");
        ShopSteps.orderFromCart(host);
        // Index 1 is the order just placed, after the one the store starts with.
        JsonObject order = server.store().getAsJsonArray("orders").get(1).getAsJsonObject();
        assertEquals(75.0, order.get("total_price").getAsDouble(), 0);
        assertEquals("75.00", order.getAsJsonArray("items").get(0).getAsJsonObject().get("price").getAsString());
    }

    @Test
    public void theCostSummaryAddsTheShippingAndSubtractsTheRedeemedPoints() {
        ShopSteps.cartOnServer("user:1");
        ShopSteps.login(host);
        host.tap("Cart");
        scroll(1, "Checkout");
        // 2 x $25 + Standard post $5; the member has 500 points, 10 points = $1; 1 point earned per $10.
        assertShown("Total", "$55.00", "Discount", "$0.00", "Net price", "Earned points", "5 points", "Checkout");

        scroll(-1, "Express");
        // Express costs $15: the total moves from $55 to $65 on the same $50 of goods.
        host.tap("Express");
        assertEquals("ship-2", server.lastParams("/api/selectShippingMethod").get("shipping_method"));
        scroll(1, "Checkout");
        assertShown("$65.00");

        // At most 20% of $65 off: 13 dollars for 130 points.
        host.tap("Discount");
        assertShown("Your current points: 500", "13");
        host.tap("OK");
        assertEquals("130", server.lastParams("/api/redeemPointForCart").get("point"));
        scroll(1, "Checkout");
        // 3 points fits $50 of goods less the $13 discount, which is $37, at 1 point per $10. In
        // the same way, 5 points fit $50 before the discount.
        assertShown("Total", "$65.00", "$13.00", "Net price", "$52.00", "3 points");
    }

    @Test
    public void anotherShippingCountryOffersItsOwnShippingMethods() {
        ShopSteps.cartOnServer("device:" + ((MyApplication) host.app).registrationId);
        host.tap("Cart");
        // Tapping the current country opens a picker with a search field.
        host.tap("Thailand");
        ((EditText) host.current().findViewById(R.id.txtSearch)).setText("ja");
        // Idling lets the filter run; "ja" keeps Japan and drops United States.
        host.runUntilIdle();
        assertTrue(host.describe(), host.texts().contains("Japan") && !host.texts().contains("United States"));

        host.tap("Japan");
        // The country is sent as its two-letter code.
        assertEquals("JP", server.lastParams("/api/changeShippingCountry").get("shipping_country"));
        // Standard post is not sent to Japan, so the cart has no shipping method until one is chosen.
        assertShown("Shipping country", "Japan", "Express");
        assertFalse(host.texts().contains("Standard post"));
        scroll(1, "Checkout");
        // $50.00 is the goods alone, because no shipping method is chosen yet.
        assertShown("Air mail", "Total", "$50.00");
    }

    /** Scrolls the list as a finger does, half a screen at a time (1 down, -1 up), until the text shows or the list ends. */
    private void scroll(int direction, String text) {
        AbsListView list = host.current().findViewById(R.id.listView);
        // Stops as soon as the text shows or the list cannot move further, so a missing text ends
        // the loop instead of hanging. With a 1000-pixel list, each step moves 500 pixels.
        while (!host.texts().contains(text) && list.canScrollList(direction)) {
            list.scrollListBy(direction * list.getHeight() / 2);
            host.runUntilIdle();
        }
    }
}
