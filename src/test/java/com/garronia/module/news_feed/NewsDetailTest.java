/*
 * Reaches the news detail in two ways, from a type 2 notification through the splash screen and
 * from a feed tap that opens the detail pager. It checks the contact dialog's call and email
 * buttons and the audio link that hands off to the radio player. pressOutside reads the intent
 * that a dialog button starts, and pageWith searches the view tree for the web view that holds the
 * detail page.
 */
package com.garronia.module.news_feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garronia.AppHost;
import com.garronia.module.news_feed.fragment.DetailPagingActivity;
import com.garronia.module.radio.RadioPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** News detail, opened by a notification (type 2) and as a pager from a feed, with its contact dialog and audio link. */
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
        // The click handler may post work to the main looper, and idling the looper lets the
        // activity start before the shadow is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns and consumes the oldest start that has not been read yet,
        // so each call sees the next intent.
        return shadowOf(host.app).getNextStartedActivity();
    }

    @Test
    public void aNewsNotificationOpensTheDetailAndContactCallsTheShop() {
        // The notification extras name the type (2, news) and the news item, which the splash
        // screen follows to the detail.
        host.launch(new Intent(Intent.ACTION_MAIN).setClassName(host.app, "com.garronia.single_theme.SplashActivity")
                .putExtra("notification_type", 2).putExtra("notification_item_id", "news-2"));
        // The splash screen moves on to the detail by itself, and runUntil waits up to 30000 ms
        // for that.
        host.runUntil(() -> host.current() instanceof Detail01Activity, 30000);

        assertEquals("news-2", AppHost.server().lastParams("/api/newsByID").get("news"));
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("Summer sale") && texts.contains("Created: 2024-02-02 08:00:00"));
        host.tap("Contact us");
        // The positive button places a call to the shop's number as it stands, spaces included.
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
        // The neutral button starts a chooser that wraps the email in EXTRA_INTENT; for a mailto
        // URI the scheme-specific part is the address.
        Intent chooser = pressOutside(DialogInterface.BUTTON_NEUTRAL);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("shop@example.com", mail.getData().getSchemeSpecificPart());
        assertEquals("News & Promotion: Our suppliers", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void anAudioLinkInTheDetailOpensTheRadioPlayerWithTheNews() {
        host.startApp();
        host.tap("News");
        host.tap("Shop news");
        host.tap("Our suppliers");

        // The web view's part: the page's link answers audio/wav, which a WebView hands to its download listener.
        ShadowWebView page = shadowOf(pageWith(host.current().getWindow().getDecorView(), "radio.wav"));
        // The first href in the HTML loaded into the page is taken as the audio link.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page.getLastLoadDataWithBaseURL().data);
        assertTrue(link.find());
        // The user agent and content disposition are empty and the length is 0; only the URL and
        // the audio/wav type are given.
        page.getDownloadListener().onDownloadStart(link.group(1), "", "", "audio/wav", 0);
        host.runUntilIdle();

        assertTrue(host.describe(), host.current() instanceof RadioPlayerActivity);
        assertEquals("http://127.0.0.1:" + AppHost.PORT + "/files/radio.wav", host.current().getIntent().getStringExtra("url"));
        assertTrue(host.describe(), host.texts().contains("Our suppliers"));
    }

    /** The detail web view whose page holds the text. */
    private static WebView pageWith(View view, String text) {
        // A web view matches when the data of its last loadDataWithBaseURL contains the text; one
        // that never loaded data is skipped.
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null
                && shadowOf((WebView) view).getLastLoadDataWithBaseURL().data.contains(text)) {
            return (WebView) view;
        }
        // For a leaf view the instanceof test ends the loop at once. Otherwise the children are
        // searched depth first in order, the first match wins, and null means that no web view
        // holds the text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = pageWith(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
