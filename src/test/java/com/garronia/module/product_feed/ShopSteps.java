/*
 * Static helpers that the shop tests run on an AppHost. They seed a cart straight into the stub
 * server's store, log the seed member in, scroll and tap list rows, and walk through checkout. The
 * list helpers act on the first AbsListView found by a depth-first search of the current window,
 * so on a screen with several lists they use the first one in view order. placeOrder and
 * orderFromCart tap the prompts and the seed address by their texts and end on the order success
 * screen.
 */
package com.garronia.module.product_feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.google.gson.JsonParser;

/** Steps the shop tests share: a cart on the server, the member's login, scrolling, placing an order. */
public final class ShopSteps {
    private ShopSteps() {
    }

    /** Two "Runner" shoes (2 x $25) with Standard post ($5) in the cart of the member or of the device. */
    public static void cartOnServer(String key) {
        // Appends directly to the "carts" array of the current server's store, so it has to run
        // after that server has been started. The "_key" value ties the cart to its owner, for
        // example "device:" plus a registration id, while "user" stays 0.
        AppHost.server().store().getAsJsonArray("carts").add(JsonParser.parseString("{\"id\":1,\"uuid\":\"cart-1\",\"_key\":\""
                + key + "\",\"user\":0,\"shipping_method\":1,\"shipping_country\":\"TH\",\"user_address\":0,\"point_redeem\":0,"
                + "\"items\":[{\"product\":1,\"quantity\":2}]}"));
    }

    /** Logs the seed member in on the member screen that the member menu's "Log in" opens, and goes back. */
    public static void login(AppHost host) {
        Activity member = host.open("com.garronia.module.member.Member01Activity", "Member01", "Log in", "{}");
        ((EditText) member.findViewById(R.id.txtEmail)).setText("member@example.com");
        ((EditText) member.findViewById(R.id.txtPassword)).setText("secret1");
        host.tap("Login");
        // "OK" closes the prompt that follows a login. Pressing back and then idling makes the
        // previous screen current again for the caller's next step.
        host.tap("OK");
        member.onBackPressed();
        host.runUntilIdle();
    }

    /** Scrolls the screen's list to its end, as the user does to reach the rows below. */
    public static void scrollDown(AppHost host) {
        AbsListView list = list(host.current().getWindow().getDecorView());
        // Selecting the last row, at index getCount() - 1, brings the end of the list into view.
        list.setSelection(list.getCount() - 1);
        host.runUntilIdle();
    }

    /** Scrolls the screen's list down until a row with that text shows, and taps it. */
    public static void tapRow(AppHost host, String text) {
        AbsListView list = list(host.current().getWindow().getDecorView());
        // Moves the selection one row at a time, idling after each move, and stops when the text
        // shows or every row has been tried. The tap is made either way.
        for (int i = 0; !host.texts().contains(text) && i < list.getCount(); i++) {
            list.setSelection(i);
            host.runUntilIdle();
        }
        host.tap(text);
    }

    /**
     * Returns the view itself if it is a list. Otherwise it returns the first list found among its
     * descendants, or null when the subtree has none. Views that are not groups skip the loop.
     */
    private static AbsListView list(View view) {
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AbsListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** From the home menu: the cart tab, checkout, the seed address, send order; ends on the order success screen. */
    public static void placeOrder(AppHost host) {
        host.tap("Cart");
        orderFromCart(host);
    }

    /** From the cart screen: checkout, the seed address, send order; ends on the order success screen. */
    public static void orderFromCart(AppHost host) {
        // The cart is scrolled to its end first, so the Checkout button is laid out and can be
        // tapped.
        scrollDown(host);
        host.tap("Checkout");
        // Each "Yes" confirms a prompt. The seed address is picked by the text its row shows.
        host.tap("Yes");
        host.tap("0812345678");
        host.tap("Yes");
        host.tap("Send order");
        host.tap("Yes");
    }
}
