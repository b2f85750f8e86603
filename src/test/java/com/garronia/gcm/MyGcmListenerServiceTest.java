/*
 * Delivers push messages straight to MyGcmListenerService and reads back the notification it
 * posts. The notification's content intent is then launched on the host, as tapping it would. Each
 * test waits until the splash hands over to another screen, then checks which screen opened and
 * with what ref_id. setUp starts the app and finishes the home screen, so each launch begins with
 * no screen on top. After each push the notifications are cleared, so the next push is again found
 * at index 0.
 */
package com.garronia.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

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
        // Finishing the home screen and running to idle leaves the host with no activity on top,
        // as when a notification is tapped from outside the app.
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
        // The service is created through Robolectric, and the message is passed straight to
        // onMessageReceived with a topic as the sender.
        Robolectric.buildService(MyGcmListenerService.class).create().get().onMessageReceived("/topics/global", data);
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 is the only notification, because each push ends with cancelAll.
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New item for you", shadowOf(posted).getContentText());
        manager.cancelAll();
        // The saved intent is the one the PendingIntent would start; the caller launches it
        // itself.
        return shadowOf(posted.contentIntent).getSavedIntent();
    }

    @Test
    public void tappingTheNotificationOpensTheNewsItem() {
        Intent tap = push("2", "news-1");
        assertEquals("com.garronia.single_theme.SplashActivity", tap.getComponent().getClassName());

        host.launch(tap);
        // The splash routes on its own schedule, so the host runs until something other than
        // SplashActivity is on top, with 30000 as AppHost.runUntil's limit.
        host.runUntil(() -> !host.current().getClass().getSimpleName().equals("SplashActivity"), 30000);
        assertEquals("com.garronia.module.news_feed.Detail01Activity", host.current().getClass().getName());
        assertEquals("news-1", host.current().getIntent().getStringExtra("ref_id"));
    }

    @Test
    public void anOrderNotificationOpensTheOrderOfTheLoggedInMember() {
        // Logs a member in through the UI before the push. Selecting the menu list's last row
        // makes the "Member" entry visible, so it can be tapped.
        host.startApp();
        ListView menu = host.current().findViewById(R.id.listView);
        menu.setSelection(menu.getCount() - 1);
        host.runUntilIdle();
        host.tap("Member");
        ((EditText) host.current().findViewById(R.id.txtEmail)).setText("member@example.com");
        ((EditText) host.current().findViewById(R.id.txtPassword)).setText("secret1");
        host.tap("Login");
        // Taps the OK shown after the login before the order notification arrives.
        host.tap("OK");

        host.launch(push("99", "order-1"));
        host.runUntil(() -> !host.current().getClass().getSimpleName().equals("SplashActivity"), 30000);
        assertEquals("com.garronia.module.order.OrderDetailActivity", host.current().getClass().getName());
        // "1001" must appear among the screen's texts. On failure, the host's description is the
        // message.
        assertTrue(host.describe(), host.texts().toString().contains("1001"));
    }

    /** Types 1-8 open their detail screens; an order (99) without a login opens the home menu. */
    @Test
    public void eachNotificationTypeOpensItsScreen() {
        // Each row holds the push type, the ref_id and the expected class name without its
        // "com.garronia." or "com.garronia.module." prefix. Type 99 without a login expects the
        // home menu.
        String[][] routes = {{"1", "prod-1", "product_feed.Detail01Activity"}, {"3", "coupon-1", "coupon.CouponDetailActivity"},
                {"4", "info-1", "information_feed.InformationDetail01Activity"}, {"5", "ebook-1", "ebook.Detail01Activity"},
                {"6", "event-1", "event.Detail01Activity"}, {"7", "gcat-1", "gallery.GalleryViewer01Activity"},
                {"8", "ptitem-1", "point.Detail01Activity"}, {"99", "order-1", "menulayout.LineMenuLayoutActivity"}};
        for (String[] route : routes) {
            host.launch(push(route[0], route[1]));
            host.runUntil(() -> !host.current().getClass().getSimpleName().equals("SplashActivity"), 30000);
            // The prefix is stripped, for example
            // "com.garronia.module.coupon.CouponDetailActivity" becomes
            // "coupon.CouponDetailActivity" and "com.garronia.menulayout.LineMenuLayoutActivity"
            // becomes "menulayout.LineMenuLayoutActivity". The push type is the failure message.
            assertEquals(route[0], route[2], host.current().getClass().getName().replaceFirst("com.garronia.(module.)?", ""));
            // Finishing each screen restores the empty state from setUp before the next type is
            // pushed.
            host.current().finish();
            host.runUntilIdle();
        }
    }
}
