/*
 * Exercises order history, the order pager and the single order screen for a logged-in member.
 * setUp adds a second order to the server store, and each test sets its status on the server
 * before and sometimes during a flow. The tests then check the status text the app shows and the
 * status the server stores after cancelling an order or its payment. openByPush reaches the order
 * through a type 99 notification on the splash screen.
 */
package com.garronia.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garronia.AppHost;
import com.garronia.module.order.fragment.DetailPagingActivity;
import com.garronia.module.product_feed.ShopSteps;
import com.garronia.single_theme.SplashActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** Order history, the order pager and the single order (opened by push type 99): cancel, cancel payment, tracking. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {
    private AppHost host;
    private ReplacementServer server;
    private JsonObject order;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        // The second order is a deep copy of the first with its own id, UUID, number 1002, an
        // empty tracking code and a later date. The field keeps the very object that is added to
        // the store, so later assertions read the status the server writes into it.
        order = server.store().getAsJsonArray("orders").get(0).deepCopy().getAsJsonObject();
        order.addProperty("id", 2);
        order.addProperty("uuid", "order-2");
        order.addProperty("order_number", 1002);
        order.addProperty("tracking_code", "");
        order.addProperty("created", "2024-03-01 10:00:00");
        server.store().getAsJsonArray("orders").add(order);
        host = new AppHost();
        host.startApp();
        ShopSteps.login(host);
    }

    private void openByPush() {
        // Type 99 with the item order-2 makes the splash screen open that order, and runUntil
        // waits up to 30000 ms.
        host.launch(new Intent(host.app, SplashActivity.class).putExtra("notification_type", 99).putExtra("notification_item_id", "order-2"));
        host.runUntil(() -> host.current() instanceof OrderDetailActivity, 30000);
    }

    @Test
    public void historyListsTheOrdersAndThePagerCancelsAnUnpaidOne() {
        // Status 1 is shown as Unpaid, which is what makes Cancel order available in the pager.
        server.setOrderStatus("order-2", 1, null);
        host.tap("More shop");
        ShopSteps.tapRow(host, "My orders");
        assertTrue(host.describe(), host.texts().contains("Status: Unpaid"));
        assertTrue(host.describe(), host.texts().contains("Status: Shipped"));

        // The order number 1002 is shown zero-padded to six digits.
        host.tap("No: 001002");
        assertTrue(host.describe(), host.current() instanceof DetailPagingActivity);
        host.tap("Cancel order");
        host.tap("Yes");

        assertTrue(host.describe(), host.texts().contains("Status: Cancelled"));
        // After the cancel, the server stores status 6, which is shown as Cancelled.
        assertEquals(6, order.get("status").getAsInt());
    }

    @Test
    public void pushOpensTheOrderWhosePaymentReviewIsCancelledThenItShipsWithTrackingCodes() {
        server.setOrderStatus("order-2", 3, null);
        openByPush();
        // The pushed order is loaded through the endpoint that also checks the device token.
        assertTrue(server.requests().contains("POST /api/getOrderDetailAndCheckDeviceToken"));
        assertTrue(host.describe(), host.texts().contains("Status: Reviewing payment"));
        // In status 3, shown as Reviewing payment, Cancel payment returns the order to status 1,
        // Unpaid.
        host.tap("Cancel payment");
        host.tap("Yes");
        assertTrue(host.describe(), host.texts().contains("Status: Unpaid"));
        assertEquals(1, order.get("status").getAsInt());

        // A second push after the order has shipped (status 5) carries two comma-separated
        // tracking codes, which are shown one per line.
        server.setOrderStatus("order-2", 5, "TH123,TH456");
        openByPush();
        ShopSteps.scrollDown(host);
        assertTrue(host.describe(), host.texts().contains("TH123\nTH456"));
    }

    @Test
    public void anOrderTheShopHasShippedMeanwhileCannotBeCancelled() {
        server.setOrderStatus("order-2", 1, null);
        openByPush();
        // The status changes on the server after the screen has loaded, so the screen still offers
        // Cancel order; the server refuses the cancel, and the status stays 5.
        server.setOrderStatus("order-2", 5, null);
        host.tap("Cancel order");
        host.tap("Yes");

        assertTrue(host.describe(), host.texts().contains("This order can no longer be cancelled."));
        assertEquals(5, order.get("status").getAsInt());
    }
}
