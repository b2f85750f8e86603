package com.garronia.gcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garronia.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push message posts a notification whose tap opens the splash, which routes to the item's screen. */
@RunWith(RobolectricTestRunner.class)
public class MyGcmListenerServiceTest {

    private AppHost host;

    @Before
    public void setUp() {
        AppHost.restartServer();
        host = new AppHost();
        host.startApp();
        host.current().finish();
        host.runUntilIdle();
    }

    /** The message arrives; returns the notification's content intent. */
    private Intent push(String type, String refId) {
        Bundle data = new Bundle();
        data.putString("message", "New item for you");
        data.putString("type", type);
        data.putString("ref_id", refId);
        Robolectric.buildService(MyGcmListenerService.class).create().get().onMessageReceived("/topics/global", data);
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification last = shadowOf(manager).getAllNotifications().get(shadowOf(manager).size() - 1);
        return shadowOf(last.contentIntent).getSavedIntent();
    }

    @Test
    public void tappingTheNotificationOpensTheNewsItem() {
        Intent tap = push("2", "news-1");
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("New item for you", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText());
        assertEquals("com.garronia.single_theme.SplashActivity", tap.getComponent().getClassName());

        host.launch(tap);
        host.runUntil(() -> !host.current().getClass().getSimpleName().equals("SplashActivity"), 30000);
        assertEquals("com.garronia.module.news_feed.Detail01Activity", host.current().getClass().getName());
        assertEquals("news-1", host.current().getIntent().getStringExtra("ref_id"));
    }

    @Test
    public void eachNotificationTypeOpensItsScreen() {
        String[][] routes = {{"1", "prod-1", "product_feed.Detail01Activity"}, {"3", "coupon-1", "coupon.CouponDetailActivity"},
                {"4", "info-1", "information_feed.InformationDetail01Activity"}, {"5", "ebook-1", "ebook.Detail01Activity"},
                {"6", "event-1", "event.Detail01Activity"}, {"7", "gcat-1", "gallery.GalleryViewer01Activity"},
                {"8", "ptitem-1", "point.Detail01Activity"}, {"99", "order-1", "menulayout.LineMenuLayoutActivity"}};
        for (String[] route : routes) {
            host.launch(push(route[0], route[1]));
            host.runUntil(() -> !host.current().getClass().getSimpleName().equals("SplashActivity"), 30000);
            assertEquals(route[0], "com.garronia.module." + route[2], host.current().getClass().getName().replace("com.garronia.module.menulayout", "com.garronia.module.menulayout").replace("com.garronia.menulayout", "com.garronia.module.menulayout"));
            System.out.println("ROUTE " + route[0] + " " + host.describe() + " " + host.current());
            host.current().finish();
            host.runUntilIdle();
            System.out.println("AFTER " + host.describe() + " " + host.current());
        }
    }
}
