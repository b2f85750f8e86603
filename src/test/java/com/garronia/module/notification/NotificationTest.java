/*
 * Opens the notification history directly and walks its eight rows, one row per notification type.
 * Each row's tap must start that type's screen, with the notification's item UUID passed as
 * ref_id. The expected screen and message come from the same store entry, and the list shows the
 * entries in reverse store order.
 */
package com.garronia.module.notification;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubserver.ReplacementServer;

/** The notification history (Notification01, the "Notifications" tab of the more menu). */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
    }

    @Test
    public void theHistoryListsNewestFirstAndEachRowOpensTheScreenOfItsType() {
        host.startApp();
        host.open(Notification01Activity.class.getName(), "", "Notifications", "{}");
        assertEquals("0", server.lastParams("/api/getNotificationHistory").get("page"));
        // Screen names indexed by store position, so store entry 0 maps to product_feed and entry
        // 7 maps to point.
        List<String> screens = Arrays.asList("product_feed.Detail01Activity", "news_feed.Detail01Activity",
                "coupon.CouponDetailActivity", "information_feed.InformationDetail01Activity", "ebook.Detail01Activity",
                "event.Detail01Activity", "gallery.GalleryViewer01Activity", "point.Detail01Activity");
        ListView list = host.current().findViewById(R.id.listView);
        assertEquals(8, list.getCount());
        for (int i = 0; i < 8; i++) {
            // The list shows the newest first, so row i is store entry 7 - i; for i = 0 that is
            // the last entry, whose screen is point.Detail01Activity.
            JsonObject notification = server.store().getAsJsonArray("notifications").get(7 - i).getAsJsonObject();
            // Selecting the row brings it into view so that tap can find its message.
            list.setSelection(i);
            host.runUntilIdle();
            host.tap(notification.get("message").getAsString());
            Activity screen = host.current();
            assertEquals("com.garronia.module." + screens.get(7 - i), screen.getClass().getName());
            assertEquals(notification.get("item_uuid").getAsString(), screen.getIntent().getStringExtra("ref_id"));
            // Finishing the screen returns to the history for the next row.
            screen.finish();
            host.runUntilIdle();
        }
    }
}
