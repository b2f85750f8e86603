package com.garronia.module.news_feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.garronia.AppHost;
import com.garronia.module.news_feed.fragment.DetailPagingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** News detail, opened by a notification (type 2) and as a pager from a feed, with its contact dialog. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {
    private AppHost host;

    @Before
    public void setUp() {
        AppHost.restartServer();
        host = new AppHost();
    }

    /** Taps a dialog button whose action leaves the app, and returns the intent it sent. */
    private Intent pressOutside(int button) {
        ((AlertDialog) host.dialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host.app).getNextStartedActivity();
    }

    @Test
    public void aNewsNotificationOpensTheDetailAndContactCallsTheShop() {
        host.launch(new Intent(Intent.ACTION_MAIN).setClassName(host.app, "com.garronia.single_theme.SplashActivity")
                .putExtra("notification_type", 2).putExtra("notification_item_id", "news-2"));
        host.runUntil(() -> host.current() instanceof Detail01Activity, 30000);

        assertEquals("news-2", AppHost.server().lastParams("/api/newsByID").get("news"));
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("Summer sale") && texts.contains("Created: 2024-02-02 08:00:00"));
        host.tap("Contact us");
        Intent call = pressOutside(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+66 2 000 0000", call.getDataString());
    }

    @Test
    public void aFeedTapPagesThroughTheNewsAndContactSendsAnEmail() {
        host.startApp();
        host.tap("News");
        host.tap("Shop news");
        host.tap("Our suppliers");

        assertTrue(host.describe(), host.current() instanceof DetailPagingActivity);
        assertTrue(host.texts().toString(), host.texts().contains("Created: 2024-02-05 08:00:00"));
        host.tap("Contact us");
        Intent chooser = pressOutside(DialogInterface.BUTTON_NEUTRAL);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("shop@example.com", mail.getData().getSchemeSpecificPart());
        assertEquals("News & Promotion: Our suppliers", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
