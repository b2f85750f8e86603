package com.garronia.module.product_feed;

import com.garronia.AppHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchShopaTest {
    private AppHost host;

    @Before
    public void setUp() {
        AppHost.restartServer();
        host = new AppHost();
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
    }

    private void tapMore(String name) {
        host.tap("More shop");
        android.widget.AbsListView list = host.current().findViewById(com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R.id.gridView);
        for (int i = 0; !host.texts().contains(name); i++) {
            list.setSelection(i);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        host.tap(name);
    }

    @Test
    public void scratch() {
        host.startApp();
        ShopSteps.cartOnServer("user:1");
        ShopSteps.login(host);
        System.out.println("LOGGED " + host.describe());
        host.tap("Cart");
        System.out.println("CART " + host.describe());
        ShopSteps.scrollDown(host);
        System.out.println("CART DOWN " + host.describe());
        host.tap("Express");
        System.out.println("EXPRESS " + host.describe());
        System.out.println(AppHost.server().lastParams("/api/selectShippingMethod"));
        host.tap("Discount");
        System.out.println("DISC " + host.describe());
        host.tap("OK");
        System.out.println("REDEEMED " + host.describe());
        System.out.println(AppHost.server().lastParams("/api/redeemPointForCart"));
        System.out.println(AppHost.server().requests().subList(100, AppHost.server().requests().size()));
    }
}
