package com.garronia.module.product_feed;

import com.garronia.AppHost;
import com.garronia.application.MyApplication;
import com.google.gson.JsonParser;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchShopbTest {
    AppHost host;
    @Before public void setUp() { AppHost.restartServer(); host = new AppHost(); }
    void p(String s) { System.out.println("### " + s + ": " + host.describe()); }
    void scroll() { android.widget.AbsListView l = find(host.current().getWindow().getDecorView()); l.setSelection(l.getCount() - 1); host.runUntilIdle(); }
    static android.widget.AbsListView find(android.view.View v) { if (v instanceof android.widget.AbsListView) return (android.widget.AbsListView) v; if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) { android.widget.AbsListView f = find(((android.view.ViewGroup) v).getChildAt(i)); if (f != null) return f; } return null; }
    @Test public void walk() {
        host.startApp(); p("start");
        String dev = ((MyApplication) host.app).registrationId;
        System.out.println("DEV " + dev);
        AppHost.server().store().getAsJsonArray("carts").add(JsonParser.parseString("{\"id\":1,\"uuid\":\"cart-1\",\"_key\":\"device:" + dev + "\",\"user\":0,\"shipping_method\":1,\"shipping_country\":\"TH\",\"user_address\":0,\"point_redeem\":0,\"items\":[{\"product\":1,\"quantity\":2}]}"));
        host.tap("Cart"); p("cart"); android.app.Activity cartA = host.current();
        scroll(); p("scrolled"); host.tap("Checkout"); p("checkout");
        android.app.Activity cart = host.texts().contains("Checkout") ? null : null;
        android.app.Activity member = host.current();
        ((android.widget.EditText) member.findViewById(com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R.id.txtEmail)).setText("member@example.com");
        ((android.widget.EditText) member.findViewById(com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R.id.txtPassword)).setText("secret1");
        host.tap("Login"); p("login");
        host.tap("OK"); p("ok");
        member.finish();
        org.robolectric.Shadows.shadowOf(cartA).receiveResult(member.getIntent(), org.robolectric.Shadows.shadowOf(member).getResultCode(), org.robolectric.Shadows.shadowOf(member).getResultIntent());
        host.runUntilIdle(); p("back in cart");
        scroll(); host.tap("Checkout"); p("checkout2");
        host.tap("Yes"); p("yes");
        System.out.println(AppHost.server().requests());
    }
}
