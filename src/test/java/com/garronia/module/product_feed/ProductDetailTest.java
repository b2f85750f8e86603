/*
 * Covers the product detail screens through the app host and the stub server. Most tests enter
 * through SplashActivity with a product notification extra and wait for Detail01Activity. Others
 * go through the shop tab, where a tap opens DetailPagingActivity unless the shop's
 * use_detail_paging is 0. Intents that leave the app are read from host.outside. Stock limits are
 * checked against the count of /api/addToCart requests in the server log.
 */
package com.garronia.module.product_feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.module.product_feed.fragment.DetailPagingActivity;
import com.garronia.single_theme.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** Product detail: the single screen (opened by a product notification) and the pager opened from a list. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
    }

    /** The app started from a product notification (type 1) of the product with that uuid. */
    private void openFromNotification(String product) {
        host.launch(new Intent(host.app, SplashActivity.class).putExtra("notification_type", 1)
                .putExtra("notification_item_id", product));
        // Waits, up to a limit of 30000, for the splash to hand over to the detail screen.
        host.runUntil(() -> host.current() instanceof Detail01Activity, 30000);
    }

    @Test
    public void aProductNotificationOpensItsDetailWithGalleryPriceAndContact() {
        openFromNotification("prod-4");

        // The notification's item id is the product requested by id.
        assertEquals("prod-4", server.lastParams("/api/productByID").get("product"));
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.List.of("Walker", "Product code: SKU-1004",
                "Price: $35.00", "($40.00)", "Add to cart")));
        // The main image, then the product's two gallery photos.
        assertEquals(3, ((ViewPager) host.current().findViewById(R.id.pager)).getAdapter().getCount());

        host.tap("Contact us");
        assertTrue(host.texts().toString(), host.texts().contains("Send email"));
        host.tap("Phone call");
        // The first intent sent out of the app is the call request.
        Intent call = host.outside.get(0);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+66 2 000 0000", call.getDataString());

        // Opened alone by the notification, Back starts the app from its splash screen.
        host.current().onBackPressed();
        // Waits for a menu layout activity to come up after the splash.
        host.runUntil(() -> host.current().getClass().getName().startsWith("com.garronia.menulayout."), 30000);
    }

    @Test
    public void outOfStockProductsCannotBeAdded() {
        openFromNotification("prod-5");
        assertTrue(host.texts().toString(), host.texts().contains("Out of stock"));
        // Tapping the out-of-stock button must not add anything; only the two adds below reach the
        // server.
        host.tap("Out of stock");
        host.current().finish();
        host.runUntilIdle();

        // Racer: 2 in stock.
        openFromNotification("prod-7");
        host.tap("Add to cart");
        host.tap("Add to cart");
        // The second add uses up the stock of 2, so the button turns to "Out of stock" while the
        // cart shows 2.
        assertTrue(host.texts().toString(), host.texts().contains("Out of stock") && host.texts().contains("Cart (2)"));
        host.tap("Out of stock");
        // Exactly two adds means the later tap on "Out of stock" sent nothing.
        assertEquals(2, server.requests().stream().filter("POST /api/addToCart"::equals).count());
    }

    @Test
    public void contactSalesOffersOnlyTheWaysTheShopHas() {
        // A blank telephone must remove the "Phone call" option.
        server.store().getAsJsonArray("shops").get(0).getAsJsonObject().addProperty("telephone", "");
        host.startApp();
        host.tap("Shop");
        host.tap("Shoes");
        host.tap("Loafer");
        host.tap("Contact us");
        assertTrue(host.texts().toString(), !host.texts().contains("Phone call"));
        host.tap("Send email");
        // The outgoing intent wraps the mail intent as EXTRA_INTENT, and the mail intent's mailto
        // data holds the shop address.
        Intent mail = host.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("shop@example.com", mail.getData().getSchemeSpecificPart());
        assertEquals("Item Name: Loafer", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // With the email blank too, the shop has no contact method left; startApp runs again to
        // pick up the edit.
        server.store().getAsJsonArray("shops").get(0).getAsJsonObject().addProperty("email", "");
        host.current().finish();
        host.startApp();
        host.tap("Shop");
        host.tap("Shoes");
        host.tap("Loafer");
        host.tap("Contact us");
        assertTrue(host.texts().toString(), host.texts().contains("Contact details are not available"));
    }

    @Test
    public void withoutDetailPagingATapInTheShopTabOpensTheProductDetail() {
        server.store().getAsJsonArray("shops").get(0).getAsJsonObject().addProperty("use_detail_paging", 0);
        host.startApp();
        host.tap("Shop");
        host.tap("Shoes");
        host.tap("Loafer");
        assertTrue(host.describe(), host.current() instanceof Detail01Activity);
        assertTrue(host.texts().toString(), host.texts().contains("Loafer"));
    }

    @Test
    public void aTapInAListOpensThePagerWhichLoadsTheNextPageNearItsEnd() {
        host.startApp();
        host.tap("Shop");
        host.tap("Shoes");
        host.tap("Loafer");

        DetailPagingActivity pager = (DetailPagingActivity) host.current();
        ViewPager pages = pager.findViewById(R.id.pager);
        // Item 1 is Loafer's place in the list, so the pager opens on the tapped product.
        assertEquals(1, pages.getCurrentItem());
        assertTrue(host.texts().toString(), host.texts().contains("Loafer"));

        // Jumping near the end of the loaded pages requests the next page, 1, and the adapter
        // grows to 12.
        pages.setCurrentItem(8, false);
        host.runUntilIdle();
        assertEquals("1", server.lastParams("/api/product").get("page"));
        assertEquals(12, pages.getAdapter().getCount());
    }
}
