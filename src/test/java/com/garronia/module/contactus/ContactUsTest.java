/*
 * Opens the contact options screen against the stub server and checks the request it makes and the
 * hours it shows. It then taps each option type by name and checks the intent that leaves the app:
 * a direct call, a dialer, a wrapped mail intent, plain links, and the in-app website screen. A
 * second test raises the shop's version to 10. At that version the options must be fetched and
 * filtered by the tab's category, and an unknown category must show an error.
 */
package com.garronia.module.contactus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.CustomOption;
import com.garronia.module.website.WebsiteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** The contact options and the action of each option type. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {
    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
    }

    /** Taps the row of the named option; returns the intent it sends out of the app, if any. */
    private Intent tap(String name) {
        // The loop does not stop at a match, so every row with that name is clicked;
        // getNextStartedActivity then returns the next queued intent, or null when the tap started
        // nothing.
        ListView list = host.current().findViewById(R.id.listView);
        for (int i = 0; i < list.getCount(); i++) {
            if (((CustomOption) list.getItemAtPosition(i)).name.equals(name)) {
                list.performItemClick(list, i, i);
            }
        }
        return shadowOf(host.app).getNextStartedActivity();
    }

    @Test
    public void eachOptionTypeOpensItsAction() {
        host.startApp();
        host.open(ContactUs01Activity.class.getName(), "", "Customer service", "{\"category\":\"ccat-1\"}");
        // At the default version the request carries category "0" even though the tab JSON names
        // ccat-1.
        assertEquals("0", server.lastParams("/api/getContactUs").get("category"));
        assertTrue(host.texts().toString(), host.texts().contains("10:00-20:00"));

        Intent call = tap("Call the shop");
        assertEquals(Intent.ACTION_CALL + " tel:+6620000000", call.getAction() + " " + call.getDataString());
        assertEquals(Intent.ACTION_DIAL, tap("Hotline").getAction());
        // The email option sends an intent that wraps the mail intent under EXTRA_INTENT; its
        // address is read as the scheme-specific part of that inner data uri.
        Intent mail = tap("Email").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("shop@example.com", mail.getData().getSchemeSpecificPart());
        // Blog leaves the app with a fixed loopback link, while Website stays in the app and
        // receives a url built from server.baseUrl().
        assertEquals("http://127.0.0.1:18080/files/about.html", tap("Blog").getDataString());
        assertEquals("http://line.me/ti/p/seedshop", tap("LINE").getDataString());
        Intent website = tap("Website");
        assertEquals(WebsiteActivity.class.getName(), website.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/files/about.html", website.getStringExtra("website_url"));
    }

    @Test
    public void fromVersion10TheOptionsAreScopedToTheirCategory() {
        // The shop record is edited before startApp so the app reads version 10 when it loads the
        // shop.
        server.store().getAsJsonArray("shops").get(0).getAsJsonObject().addProperty("version", 10);
        host.startApp();
        host.open(ContactUs01Activity.class.getName(), "", "Social", "{\"category\":\"ccat-2\"}");
        // From version 10 the category is first looked up by its id, and the same id is then sent
        // when the options are fetched.
        assertEquals("ccat-2", server.lastParams("/api/contactUsCategoryByUUID").get("category"));
        assertEquals("ccat-2", server.lastParams("/api/getContactUs").get("category"));
        assertTrue(host.texts().toString(), host.texts().contains("seedshop") && !host.texts().contains("10:00-20:00"));

        // ccat-9 matches no category, so the screen must show the not-found message instead of
        // options.
        host.open(ContactUs01Activity.class.getName(), "", "Social", "{\"category\":\"ccat-9\"}");
        assertTrue(host.describe(), host.texts().contains("Not found a contact us category!"));
    }
}
