/*
 * Runs Robolectric tests of WebsiteActivity against the local test server that AppHost restarts
 * before each test. open starts the app, opens the activity with a JSON argument carrying the url
 * and returns its WebView, whose shadow records what it loads. menu taps the action icon, picks a
 * row of the dialog, drains the main looper and reads the next intent the app started. The tests
 * call the WebViewClient's callbacks directly, standing in for the page's own loading and link
 * clicks.
 */
package com.garronia.module.website;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The in-app browser: the start page, its menu, and links that leave the app. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteTest {
    private AppHost host;

    @Before
    public void setUp() {
        AppHost.restartServer();
        host = new AppHost();
    }

    private WebView open(String url) {
        host.startApp();
        // The last argument is JSON built by concatenation, so a url containing a quote or
        // backslash would break it. outside is passed as 0.
        Activity activity = host.open(WebsiteActivity.class.getName(), "", "Website", "{\"url\":\"" + url + "\",\"outside\":0}");
        return activity.findViewById(R.id.webView);
    }

    /** Picks a row of the action menu; returns the intent it sends out of the app. */
    private Intent menu(int row) {
        host.current().findViewById(R.id.imgAction).performClick();
        ListView list = ((AlertDialog) host.dialog()).getListView();
        list.performItemClick(list.getChildAt(row), row, row);
        // Idling the main looper runs any work the item click posted, so the intent it starts is
        // recorded before getNextStartedActivity reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host.app).getNextStartedActivity();
    }

    @Test
    public void theBrowserLoadsThePageAndItsMenuOpensOrSharesIt() {
        String url = AppHost.server().baseUrl() + "/files/about.html";
        WebView web = open(url);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The page callbacks are invoked by hand, so the activity sees the page as started and
        // finished before its menu is used.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);

        // Row 0 must send an ACTION_VIEW intent for the page's url. Row 1 must send an intent
        // whose EXTRA_INTENT carries the url as EXTRA_TEXT.
        Intent browser = menu(0);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());
        Intent share = menu(1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aUrlWithoutSchemeGetsHttpAndDocumentsOpenOutside() {
        String address = AppHost.server().baseUrl().substring("http://".length()) + "/files/about.html";
        WebView web = open(address);
        assertEquals("http://" + address, shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A link to the .pdf must start an ACTION_VIEW intent, while a link to help.html must load
        // inside the WebView.
        client.shouldOverrideUrlLoading(web, "http://" + address.replace("about.html", "ebook_1.pdf"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(host.app).getNextStartedActivity().getAction());
        client.shouldOverrideUrlLoading(web, "http://" + address.replace("about", "help"));
        assertEquals("http://" + address.replace("about", "help"), shadowOf(web).getLastLoadedUrl());

        // A document opened outside leaves the page it was linked from on screen.
        shadowOf(web).pushEntryToHistory("http://" + address);
        // With help.html as the newest history entry, following the pdf link again must leave the
        // WebView's url at help.html.
        shadowOf(web).pushEntryToHistory("http://" + address.replace("about", "help"));
        client.shouldOverrideUrlLoading(web, "http://" + address.replace("about.html", "ebook_1.pdf"));
        assertEquals("http://" + address.replace("about", "help"), web.getUrl());
    }
}
