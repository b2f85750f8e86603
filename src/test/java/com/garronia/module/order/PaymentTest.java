/*
 * Pays the order that setUp places, by PayPal and by bank transfer, and checks what the server
 * receives and the order status that results. PaymentActivity.setNextConfirmation decides what the
 * next PayPal screen answers, and newOrder reads the placed order's status as the server stores
 * it. One test stops the server mid-payment and moves the store to a new server, so that the
 * payment which PayPal approved but the server never received is resent from the order.
 */
package com.garronia.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.module.product_feed.OrderSuccessActivity;
import com.garronia.module.product_feed.ShopSteps;
import com.google.gson.JsonObject;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** Paying a new order: PayPal (with its fee, and resent later), bank transfer confirmation, how to pay. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.restartServer();
        host = new AppHost();
        host.startApp();
        // setUp leaves the app on the screen that follows placing an order from a cart held on the
        // server for a logged-in member.
        ShopSteps.cartOnServer("user:1");
        ShopSteps.login(host);
        ShopSteps.placeOrder(host);
    }

    private JsonObject newOrder() {
        // Index 1 is the order that placeOrder added after the one the store already holds.
        return server.store().getAsJsonArray("orders").get(1).getAsJsonObject();
    }

    private static PaymentConfirmation approved() throws Exception {
        // A confirmation whose response has the id PAY-1 and the state approved.
        return new PaymentConfirmation(new JSONObject("{\"response\":{\"id\":\"PAY-1\",\"state\":\"approved\"}}"));
    }

    @Test
    public void paypalUnpaidStaysThenPaidWithTheFeeOpensThePaidOrder() throws Exception {
        host.tap("Pay with PayPal");
        assertTrue(host.describe(), host.texts().contains("Additional fee 3.90% + 0.30 $"));
        host.tap("OK");
        assertTrue(host.describe(), host.current() instanceof OrderSuccessActivity);
        // With no confirmation set, the PayPal screen returns none, so the order stays unpaid on
        // OrderSuccessActivity and nothing is sent to payWithPaypal.
        assertFalse(server.requests().contains("POST /api/payWithPaypal"));

        // The next PaymentActivity answers with this approved payment.
        PaymentActivity.setNextConfirmation(approved());
        host.tap("Pay with PayPal");
        host.tap("OK");

        assertTrue(host.describe(), host.current() instanceof OrderDetailActivity);
        assertTrue(host.describe(), host.texts().contains("Status: Preparing shipment"));
        // The order total of 55.00 plus 3.90% (2.145) plus 0.30 gives 57.445, the amount sent with
        // the payment.
        assertEquals("57.445", server.lastParams("/api/payWithPaypal").get("amount"));
        // Status 4, shown as Preparing shipment, follows a verified payment.
        assertEquals(4, newOrder().get("status").getAsInt());
    }

    @Test
    public void aPaypalPaymentTheServerMissedIsResentFromTheOrder() throws Exception {
        JsonObject store = server.store();
        // The old store is kept before the server stops, and the verification request that follows
        // PayPal's approval fails.
        AppHost.stopServer();
        PaymentActivity.setNextConfirmation(approved());
        host.tap("Pay with PayPal");
        host.tap("OK");
        assertTrue(host.describe(), host.texts().contains("Error while verifying the payment"));

        server = AppHost.server();
        // AppHost.server() returns a running server, and copying every key of the old store into
        // it restores the orders and members.
        store.keySet().forEach(key -> server.store().add(key, store.get(key)));
        host.tap("Cancel");
        assertTrue(host.describe(), host.texts().contains("Waiting to sync the payment information"));
        // Sync payment resends the approved payment, whose token contains PAY-1.
        host.tap("Sync payment");

        assertTrue(host.describe(), host.texts().contains("Status: Preparing shipment"));
        assertTrue(server.lastParams("/api/payWithPaypal").get("paypal_token").contains("PAY-1"));
        assertEquals(4, newOrder().get("status").getAsInt());
    }

    @Test
    public void bankTransferIsConfirmedAfterReadingHowToPay() {
        host.tap("How to Payment");
        HowToPaymentActivity howTo = (HowToPaymentActivity) host.current();
        // The how-to screen's web view is checked through the last data loaded into it.
        assertTrue(shadowOf(howTo.webView).getLastLoadDataWithBaseURL().data.contains("Transfer the order total"));
        host.tap("Bank accounts");
        assertTrue(host.describe(), host.texts().contains("Acc no: 987-6-54321-0"));
        host.current().onBackPressed();
        host.runUntilIdle();
        howTo.onBackPressed();
        host.runUntilIdle();

        host.tap("Confirm payment");
        host.tap("Send");
        // Sending without a bank account shows the bank error; after OK and choosing Garden Bank,
        // sending without a date shows the date error.
        assertTrue(host.describe(), host.texts().contains(howTo.getString(R.string.error_bank_required)));
        host.tap("OK");
        host.tap("Choose the bank account you paid into");
        host.tap("Garden Bank");
        host.tap("Send");
        assertTrue(host.describe(), host.texts().contains(howTo.getString(R.string.error_payment_date_required)));
        host.tap("OK");
        host.tap("Please choose a date");
        // OK on the date picker accepts the date it shows, which satisfies the date check.
        host.tap("OK");
        host.tap("Send");
        host.tap("OK");

        assertTrue(host.describe(), host.current() instanceof OrderHistoryActivity);
        assertEquals("bank-2", server.lastParams("/api/confirmPayment").get("shopping_bank_id"));
        // The amount sent is the order total of 55.00, and the bank chosen as Garden Bank is sent
        // as bank-2.
        assertEquals("55.00", server.lastParams("/api/confirmPayment").get("transferring_money"));
        // A confirmed transfer leaves the order in status 3, Reviewing payment.
        assertEquals(3, newOrder().get("status").getAsInt());
    }
}
