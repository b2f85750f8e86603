/*
 * Opens the contact group screen in its grid and list layouts and taps a group in each. The first
 * layout, given ContactUs01, must open the contact options with the seeded LINE id. The second,
 * given Calling02, must show the group description and open the calling list.
 */
package com.garronia.module.contactus_category;

import static org.junit.Assert.assertTrue;

import com.garronia.AppHost;
import com.garronia.module.calling.Calling02Activity;
import com.garronia.module.contactus.ContactUs01Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Contact groups as a grid and as a list; a tap opens the contact options or calling list. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsCategoryTest {
    private AppHost host;

    @Before
    public void setUp() {
        AppHost.restartServer();
        host = new AppHost();
    }

    @Test
    public void theGroupsOpenTheirContactScreen() {
        host.startApp();
        host.open(ContactUsCategory01Activity.class.getName(), "ContactUs01", "Contact groups", "{\"category\":\"0\"}");
        host.tap("Customer service");
        assertTrue(host.describe(), host.current() instanceof ContactUs01Activity);
        assertTrue(host.texts().toString(), host.texts().contains("seedshop"));

        // Only the layout code changes between the two opens, and the instanceof check after the
        // tap depends on it being Calling02.
        host.open(ContactUsCategory02Activity.class.getName(), "Calling02", "Contact groups 2", "{\"category\":\"0\"}");
        assertTrue(host.texts().toString(), host.texts().contains("Follow us."));
        host.tap("Social");
        assertTrue(host.describe(), host.current() instanceof Calling02Activity);
    }
}
