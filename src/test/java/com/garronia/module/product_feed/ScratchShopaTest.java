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
        host.current().finish();
        host.launch(new android.content.Intent().setClassName(host.app, "com.garronia.single_theme.SplashActivity").putExtra("notification_type", 1).putExtra("notification_item_id", "prod-4"));
        host.runUntil(() -> host.current() instanceof Detail01Activity, 20000);
        System.out.println("DETAIL " + host.describe());
        host.tap("Contact us");
        System.out.println("CONTACT " + host.describe());
        host.dialog().dismiss();
        host.tap("Add to cart");
        System.out.println("ADDED " + host.describe());
        System.out.println(AppHost.server().requests().subList(100, AppHost.server().requests().size()));
    }
}
