package com.garronia.module.product_feed;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.paypal.android.sdk.payments.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchShopbTest {
    AppHost host;
    @Before public void setUp() { AppHost.restartServer(); host = new AppHost(); }
    void p(String s) { System.out.println("### " + s + ": " + host.describe()); }
    @Test public void walk() throws Exception {
        host.startApp(); p("start");
        ShopSteps.cartOnServer("user:1");
        ShopSteps.login(host);
        ShopSteps.placeOrder(host); p("placed");
        com.google.gson.JsonObject saved = AppHost.server().store();
        AppHost.stopServer();
        PaymentActivity.setNextConfirmation(new PaymentConfirmation(new org.json.JSONObject("{\"response\":{\"id\":\"PAY-1\",\"state\":\"approved\"}}")));
        host.tap("Pay with PayPal"); host.tap("OK"); p("paid");
        for (String k : saved.keySet()) AppHost.server().store().add(k, saved.get(k));
        host.tap("Cancel"); p("cancel");
        host.tap("Sync payment"); p("sync");
        System.out.println(AppHost.server().lastParams("/api/payWithPaypal"));
    }
}
