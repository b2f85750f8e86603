/*
 * Runs checkout end to end through the app host and the stub server. A guest is sent to
 * Member01Activity, comes back logged in with the cart reloaded, picks a saved address and sends
 * the order. Later tests cover a stock shortfall at send time, deleting an address, adding one
 * from the map or by typing, and form validation. ShopSteps seeds a server cart for a given owner,
 * logs in and scrolls, and the Geocoder shadow makes the map step give the same result every time.
 * Results are read from the server's store and its last request parameters.
 */
package com.garronia.module.product_feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.module.member.Member01Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stubserver.ReplacementServer;

/** Checkout: the login gate, the address list (pick, delete, add on the map) and the order confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CheckoutTest.GeocoderBackend.class)
public class CheckoutTest {
    private AppHost host;
    private ReplacementServer server;

    /** The platform geocoder's backend (the host's part): one address for any point. */
    @Implements(Geocoder.class)
    public static class GeocoderBackend {
        /**
         * Replaces the platform lookup for every call: the coordinates and maxResults are ignored
         * and the same two-line address comes back. The map screen is expected to show these lines
         * joined by a space.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "2 Sathorn Rd, Bangkok");
            address.setAddressLine(1, "Thailand");
            return Collections.singletonList(address);
        }
    }

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
        // Every test starts with the app running; a test that changes shop settings in the store
        // calls startApp again afterwards.
        host.startApp();
    }

    @Test
    public void checkoutAsksForLoginThenOrdersToTheChosenAddress() {
        // The cart is stored under this device's registration id, the owner a guest has before
        // logging in.
        ShopSteps.cartOnServer("device:" + ((MyApplication) host.app).registrationId);
        host.tap("Cart");
        ShopSteps.scrollDown(host);
        host.tap("Checkout");
        // Kept so Back can be pressed on this screen after the login dialogs.
        Activity member = host.current();
        assertTrue(host.describe(), member instanceof Member01Activity);
        ((EditText) member.findViewById(R.id.txtEmail)).setText("member@example.com");
        ((EditText) member.findViewById(R.id.txtPassword)).setText("secret1");
        host.tap("Login");
        host.tap("OK");
        // Only requests made after this count are searched, so an earlier cart load cannot satisfy
        // the check.
        int before = server.requests().size();
        member.onBackPressed();
        host.runUntilIdle();
        // Leaving the member screen must load the cart from the server again.
        assertTrue(server.requests().subList(before, server.requests().size()).contains("POST /api/getCart"));

        ShopSteps.scrollDown(host);
        host.tap("Checkout");
        host.tap("Yes");
        assertTrue(host.describe(), host.current() instanceof ShippingAddressListActivity);
        // The saved address is picked by its telephone number.
        host.tap("0812345678");
        host.tap("Yes");
        assertTrue(host.describe(), host.current() instanceof ConfirmOrderActivity);
        // 2 x $25 plus $5 standard post.
        assertTrue(host.describe(), host.texts().contains("$55.00"));
        host.tap("Send order");
        host.tap("Yes");

        assertTrue(host.describe(), host.current() instanceof OrderSuccessActivity);
        // address-1 is the server's id for the saved address.
        assertEquals("address-1", server.lastParams("/api/confirmOrder").get("shipping_address"));
        // The store holds one order beforehand, so two means exactly one new order; the stock test
        // below expects the count to stay at one.
        assertEquals(2, server.store().getAsJsonArray("orders").size());
    }

    @Test
    public void anOrderTheStockCanNoLongerFillGoesBackToTheCart() {
        ShopSteps.cartOnServer("user:1");
        ShopSteps.login(host);
        host.tap("Cart");
        ShopSteps.scrollDown(host);
        host.tap("Checkout");
        host.tap("Yes");
        host.tap("0812345678");
        host.tap("Yes");
        // The first product's stock is dropped to 1 only after the confirmation screen is reached,
        // below the two in the cart, so the shortfall appears when the order is sent.
        server.store().getAsJsonArray("products").get(0).getAsJsonObject().addProperty("quantity", 1);
        host.tap("Send order");
        host.tap("Yes");

        assertTrue(host.describe(), host.texts().contains("Not enough stock of Runner."));
        host.tap("OK");
        assertTrue(host.describe(), host.current() instanceof ProductCartActivity);
        // No order is added when the stock check fails.
        assertEquals(1, server.store().getAsJsonArray("orders").size());
    }

    @Test
    public void anAddressIsDeletedAndANewOnePickedOnTheMap() {
        ShopSteps.cartOnServer("user:1");
        ShopSteps.login(host);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(13.72);
        here.setLongitude(100.53);
        // The map screen starts from this last known GPS fix, and its coordinates are what
        // /api/addUserAddress must receive.
        shadowOf((LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        host.tap("Cart");
        ShopSteps.scrollDown(host);
        host.tap("Checkout");
        host.tap("Yes");

        // The list holds one saved address, so the first delete icon belongs to it.
        host.current().findViewById(R.id.imgDelete).performClick();
        host.tap("Yes");
        assertTrue(host.describe(), !host.texts().contains("0812345678"));
        assertEquals(0, server.store().getAsJsonArray("user_addresses").size());

        host.tap("New address");
        assertTrue(host.describe(), host.current() instanceof AddressGPSLocationActivity);
        // The geocoder shadow's two address lines, joined by a space.
        assertTrue(host.describe(), host.texts().contains("2 Sathorn Rd, Bangkok Thailand"));
        host.tap("Next");
        Activity form = host.current();
        // Next carries the address chosen on the map into the form's address field.
        assertEquals("2 Sathorn Rd, Bangkok Thailand", ((EditText) form.findViewById(R.id.txtShippingAddress)).getText().toString());
        ((EditText) form.findViewById(R.id.txtName)).setText("Mary Member");
        ((EditText) form.findViewById(R.id.txtEmail)).setText("member@example.com");
        ((EditText) form.findViewById(R.id.txtTelephone)).setText("0811111111");
        host.tap("Save");
        host.tap("Yes");

        assertTrue(host.describe(), host.current() instanceof ShippingAddressListActivity);
        assertEquals("0811111111", server.store().getAsJsonArray("user_addresses").get(0).getAsJsonObject().get("telephone").getAsString());
        assertEquals("13.72", server.lastParams("/api/addUserAddress").get("latitude"));
        assertEquals("100.53", server.lastParams("/api/addUserAddress").get("longitude"));
    }

    @Test
    public void withoutTheMapOptionANewAddressIsTypedInAndSaved() {
        // Turns the map step off; startApp is called again so the running app picks up the change.
        server.store().getAsJsonArray("shops").get(0).getAsJsonObject().addProperty("enable_gps_location", 0);
        host.startApp();
        ShopSteps.cartOnServer("user:1");
        ShopSteps.login(host);
        host.tap("Cart");
        ShopSteps.scrollDown(host);
        host.tap("Checkout");
        host.tap("Yes");
        host.tap("New address");
        Activity form = host.current();
        // With the map off, "New address" opens the form directly, and no "Back" text shows.
        assertTrue(host.describe(), form instanceof AddNewAddressActivity && !host.texts().contains("Back"));
        ((EditText) form.findViewById(R.id.txtName)).setText("Mary Member");
        ((EditText) form.findViewById(R.id.txtEmail)).setText("member@example.com");
        ((EditText) form.findViewById(R.id.txtTelephone)).setText("0811111111");
        ((EditText) form.findViewById(R.id.txtShippingAddress)).setText("2 Sathorn Rd");
        host.tap("Save");
        host.tap("Yes");

        assertTrue(host.describe(), host.current() instanceof ShippingAddressListActivity);
        // The typed address goes to the server unchanged.
        assertEquals("2 Sathorn Rd", server.lastParams("/api/addUserAddress").get("address"));
    }

    @Test
    public void theAddressFormRefusesAnEmptyFieldAndABadEmail() {
        ShopSteps.login(host);
        // Launched directly after login, with no cart or address list behind it.
        Activity form = host.launch(new android.content.Intent(host.app, AddNewAddressActivity.class));
        ((EditText) form.findViewById(R.id.txtName)).setText("Mary Member");
        ((EditText) form.findViewById(R.id.txtEmail)).setText("member@example");
        ((EditText) form.findViewById(R.id.txtShippingAddress)).setText("2 Sathorn Rd");
        // Telephone is still empty, so the required-field message shows.
        host.tap("Save");
        assertTrue(host.describe(), host.texts().contains(form.getString(R.string.error_enter_all_required_field)));
        host.tap("OK");

        ((EditText) form.findViewById(R.id.txtTelephone)).setText("0811111111");
        // Every field is now filled, so the email without a domain suffix is the only error left.
        host.tap("Save");
        assertTrue(host.describe(), host.texts().contains(form.getString(R.string.error_invalid_email_address_desc)));
        // Neither failed save reached the server.
        assertNull(server.lastParams("/api/addUserAddress"));
    }
}
