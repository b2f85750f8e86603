/*
 * Each test starts the app as a preview build on a fresh replacement server and first checks that
 * it lands on LoginManagerUserPasswordActivity. The tests then sign in by preview code, by e-mail
 * and password, or by Facebook profile. Successful paths wait for the LINE home menu and check the
 * parameters the server last received. Failing paths check the message shown, whether a request
 * was sent at all, and that the login screen stays on top. tearDown clears the static Facebook
 * profile so no test starts signed in.
 */
package com.garronia.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.facebook.Profile;
import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.menulayout.LineMenuLayoutActivity;
import com.garronia.single_theme.SplashActivity;
import com.garronia.util.RandomStringGenerator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;

import stubserver.ReplacementServer;

/** Preview ("app maker") builds: the login screen opens a shop by preview code, e-mail + password or Facebook. */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerUserPasswordActivityTest {

    private AppHost host;
    private ReplacementServer server;

    /**
     * Runs the app as a preview build from its launcher, without changing the shipped R.bool.is_app_preview
     * (false): what MyApplication.onCreate's preview branch sets is set on the application instance, then
     * SplashActivity starts like the launcher does; it goes to the login screen.
     */
    public static void startPreview(AppHost host) {
        // These fields are set on the running application singleton. storageFolder must be set
        // before appDataDir is built from it. With a rootDir of "/data/x", appDataDir becomes
        // "/data/x/storefront".
        MyApplication app = MyApplication.getInstance();
        app.isAppPreview = true;
        app.shopId = 0;
        app.apiKey = "apikey";
        app.storageFolder = "storefront";
        app.appDataDir = app.rootDir + File.separator + app.storageFolder;
        host.launch(new Intent(Intent.ACTION_MAIN).setClassName(host.app, SplashActivity.class.getName()));
    }

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
        startPreview(host);
        assertTrue(host.describe(), host.current() instanceof LoginManagerUserPasswordActivity);
    }

    @After
    public void tearDown() {
        // Profile.setCurrentProfile keeps static state across tests in the same JVM, so it is
        // reset after each one.
        Profile.setCurrentProfile(null);
    }

    private void runUntilMenu() {
        // Waits until the home menu is on top; the shop that is opened uses the LINE layout.
        host.runUntil(() -> host.current() instanceof LineMenuLayoutActivity, 30000);
    }

    private void signIn(String email, String password) {
        ((EditText) host.current().findViewById(R.id.txtEmail)).setText(email);
        ((EditText) host.current().findViewById(R.id.txtPassword)).setText(password);
        host.tap("Sign in");
    }

    @Test
    public void previewCodeOpensThatShopsApp() {
        // Taps the keypad digits one at a time, so they must arrive in this order to form
        // "654321".
        for (String digit : new String[]{"6", "5", "4", "3", "2", "1"}) {
            host.tap(digit);
        }
        host.tap("Submit");
        runUntilMenu();

        assertEquals("654321", server.lastParams("/api/searchByPreviewCode/token").get("preview_code"));
        // /shop answers only with the shop's own api key, which the login set.
        assertTrue(server.requests().contains("GET /api/shop"));
        // startPreview set shopId to 0, so a value of 1 shows the login stored the found shop.
        assertEquals(1, MyApplication.getInstance().shopId);
        assertTrue(host.texts().toString(), host.texts().contains("News"));
    }

    @Test
    public void anEmptyCodeIsRefusedAndAnUnknownCodeIsNotFound() {
        // An empty code is refused on the device, and the second assertion shows no lookup request
        // was made.
        host.tap("Submit");
        assertTrue(host.describe(), host.texts().contains("Invalid preview code"));
        assertFalse(server.requests().toString(), server.requests().contains("POST /api/searchByPreviewCode/token"));
        // Dismisses the error dialog so the keypad can be tapped again.
        host.tap("OK");

        // "12" is sent to the server, which has no app for it, and the login screen stays.
        host.tap("1");
        host.tap("2");
        host.tap("Submit");
        assertTrue(host.describe(), host.texts().contains("No app was found."));
        assertTrue(host.current() instanceof LoginManagerUserPasswordActivity);
    }

    @Test
    public void ownerEmailAndPasswordOpenHisShop() {
        signIn("owner@example.com", "owner1");
        runUntilMenu();

        Map<String, String> sent = server.lastParams("/api/loginToShop/token");
        assertEquals("owner@example.com", sent.get("email"));
        // The password is sent in two forms: its MD5, and the hash of the password followed by
        // "seed-salt". Both must match what RandomStringGenerator computes here.
        assertEquals(RandomStringGenerator.md5("owner1"), sent.get("password_md5"));
        assertEquals(RandomStringGenerator.hash("owner1seed-salt"), sent.get("password_sha1"));
        assertTrue(host.texts().toString(), host.texts().contains("News"));
    }

    @Test
    public void signInRefusesBlankFieldsAnInvalidEmailAndAWrongPassword() {
        // Blank fields and an address without a domain are both refused before any loginToShop
        // request, which the assertion after the second case confirms.
        signIn("", "");
        assertTrue(host.describe(), host.texts().contains("Email and password required"));
        host.tap("OK");

        signIn("owner", "owner1");
        assertTrue(host.describe(), host.texts().contains("Invalid email address"));
        host.tap("OK");
        assertFalse(server.requests().toString(), server.requests().contains("POST /api/loginToShop/token"));

        // A well-formed address with a wrong password does reach the server, and the failure keeps
        // the login screen on top.
        signIn("owner@example.com", "wrong");
        assertTrue(host.describe(), host.texts().contains("Login failed: wrong email or password."));
        assertTrue(host.current() instanceof LoginManagerUserPasswordActivity);
    }

    @Test
    public void facebookLoginIsCancelledUntilSignedInThenOpensTheLinkedShop() {
        // With no Facebook profile, the login is cancelled: no request is sent and the screen
        // stays.
        host.tap("Log in with Facebook");
        assertTrue(host.describe(), host.current() instanceof LoginManagerUserPasswordActivity);
        assertFalse(server.requests().toString(), server.requests().contains("POST /api/loginWithFacebook/token"));

        // This profile id is not linked to a shop, so the server refuses it; "No" answers the
        // failure dialog.
        Profile.setCurrentProfile(new Profile("10000000002"));
        host.tap("Log in with Facebook");
        assertTrue(host.describe(), host.texts().contains("Login failed"));
        host.tap("No");

        // A linked profile id is sent as fb_id and opens that shop's menu.
        Profile.setCurrentProfile(new Profile("10000000001"));
        host.tap("Log in with Facebook");
        runUntilMenu();
        assertEquals("10000000001", server.lastParams("/api/loginWithFacebook/token").get("fb_id"));
        assertTrue(host.texts().toString(), host.texts().contains("News"));
    }
}
