/*
 * Checks the behaviour every module screen takes from its base activities by starting the app
 * through AppHost against a freshly restarted replacement server and tapping on-screen texts. The
 * cases are the theme title and analytics screen names, the loading dialog, a refused API key, a
 * network error with retry, an expired session and the first-run language choice. setUp keeps the
 * first shop of the server's store in a field so tests can change shop settings. Edits made before
 * startApp are read at start; one made after it, such as the withdrawn api_key, shows on the next
 * screen opened.
 */
package com.garronia.single_theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.menulayout.DashboardMenuLayoutActivity;
import com.garronia.menulayout.LineMenuLayoutActivity;
import com.garronia.module.coupon.Coupon05Activity;
import com.garronia.module.member.Member01Activity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.ReplacementServer;

/** The services every module screen takes from its base (AbstractActivity, AbstractFragmentActivity). */
@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {

    private ReplacementServer server;
    private AppHost host;
    private JsonObject shop;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        shop = server.store().getAsJsonArray("shops").get(0).getAsJsonObject();
        host = new AppHost();
    }

    @Test
    public void aModuleScreenHasTheThemesTitleAndIsTracked() {
        // &cd is the screen name parameter of an Analytics hit, so the list below is the order of
        // screens tracked: home, then the Coupons menu screen.
        shop.addProperty("analytic_configuration_file_android", "global_tracker.xml");
        host.startApp();
        host.tap("Coupons");

        TextView title = host.current().findViewById(R.id.lblTitleApp);
        assertEquals("Coupons", title.getText().toString());
        // 0xFFFFFFFF is opaque white.
        assertEquals(0xFFFFFFFF, title.getCurrentTextColor());
        assertEquals("[Seed Shop - Homepage, Seed Shop - Menu - Coupons]", Arrays.toString(
                MyApplication.getInstance().getTracker().getSentHits().stream().map(hit -> hit.get("&cd")).toArray()));
    }

    @Test
    public void theLoadingDialogClosesTheScreenWhenCancelled() {
        host.startApp();
        host.tap("Coupons");
        ((Coupon05Activity) host.current()).showProgress(true);
        assertTrue(host.describe(), host.texts().containsAll(Arrays.asList("Loading", "Please wait…")));

        // Cancelling the dialog finishes the Coupons screen and leaves the line menu home on top.
        host.dialog().cancel();
        host.runUntilIdle();
        assertTrue(host.describe(), host.current() instanceof LineMenuLayoutActivity);
    }

    @Test
    public void aRefusedAppGetsAWarningWhoseOkClosesTheScreen() {
        host.startApp();
        // Set after startApp so the home loads normally and only the Coupons screen meets the
        // withdrawn key.
        shop.addProperty("api_key", "withdrawn");
        host.tap("Coupons");
        assertTrue(host.describe(), host.texts().containsAll(Arrays.asList("Warning", "This app is not available (unknown API key).")));

        // OK on the warning finishes the screen, so the home menu is current again.
        host.tap("OK");
        assertTrue(host.describe(), host.current() instanceof LineMenuLayoutActivity);
    }

    @Test
    public void aNetworkErrorOffersRetryWhichLoadsAgain() {
        host.startApp();
        // The stopped server makes the Rewards load fail; AppHost.server() brings one up again,
        // and the field is reassigned so the last assertion reads that server's requests.
        AppHost.stopServer();
        host.tap("Rewards");
        assertTrue(host.describe(), host.texts().contains("Retry"));

        server = AppHost.server();
        host.tap("Retry");
        // After Retry no dialog is left and the server has seen at least one request, which shows
        // the load ran again.
        assertNull(host.dialog());
        assertTrue(server.requests().toString(), server.requests().size() > 0);
    }

    @Test
    public void anExpiredSessionLogsOutAndOpensTheLoginForm() {
        host.startApp();
        ListView menu = host.current().findViewById(R.id.listView);
        // Member is the last menu entry, so the list is scrolled to its end first, which lets its
        // row be laid out for tap to find.
        menu.setSelection(menu.getCount() - 1);
        host.runUntilIdle();
        host.tap("Member");
        ((EditText) host.current().findViewById(R.id.txtEmail)).setText("member@example.com");
        ((EditText) host.current().findViewById(R.id.txtPassword)).setText("secret1");
        host.tap("Login");
        // OK closes the login result; finishing Member and scrolling back to the top brings the
        // Shop row into view.
        host.tap("OK");
        host.current().finish();
        menu.setSelection(0);
        host.runUntilIdle();

        // Replacing sessions with an empty object drops the logged-in session on the server, so
        // the request that Shop makes meets an expired session.
        server.store().add("sessions", new JsonObject());
        host.tap("Shop");
        assertTrue(host.describe(), host.texts().contains("Your session has expired. Please log in again."));
        host.tap("OK");
        // After OK the login form of Member01Activity is on top, recognised by its Forgot
        // password? text, with no dialog left over.
        assertTrue(host.describe(), host.current() instanceof Member01Activity);
        assertNull(host.describe(), host.dialog());
        assertTrue(host.describe(), host.texts().contains("Forgot password?"));
    }

    @Test
    public void aShopWithTwoLanguagesAsksOnceAndShowsTheFlag() {
        // Two codes in app_lang make the first start ask for a language; the DASHBOARD layout
        // gives a home that has the viewFlag view checked below.
        shop.addProperty("app_lang", "th,en");
        server.setMenuLayout("DASHBOARD");
        Activity home = host.startApp();
        assertTrue(host.describe(), host.texts().containsAll(Arrays.asList("Choose language", "Thailand", "English (US)")));

        host.tap("English (US)");
        // The choice is stored under initial_language_1 in the language_garronia preferences, and
        // opening Coupons afterwards does not ask again.
        assertTrue(host.app.getSharedPreferences("language_garronia", Context.MODE_PRIVATE).getBoolean("initial_language_1", false));
        assertTrue(home instanceof DashboardMenuLayoutActivity && home.findViewById(R.id.viewFlag).isShown());
        host.tap("Coupons");
        assertFalse(host.describe(), host.texts().contains("Choose language"));
    }
}
