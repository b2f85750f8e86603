/*
 * Tests the member area on the stub server. It covers login, the profile and member menu after
 * login, logout, forgot password, registration and profile editing with the shop's custom member
 * fields, password change and the profile picture upload. Every test enters through openMember,
 * fills EditTexts by id, taps buttons by their text, and reads what was sent from
 * ReplacementServer's last request parameters. openMember, type, login and customField are static
 * helpers that take the host as a parameter.
 */
package com.garronia.module.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.module.ModuleLocator;
import com.garronia.module.coupon.Coupon05Activity;
import com.garronia.util.RandomStringGenerator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import stubserver.ReplacementServer;

/** The member screen from the home menu's "Member" tab: login, profile, member menu, logout, register. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
    }

    /** Starts the app and taps the home menu's last tab, "Member" (the list is scrolled down to it). */
    static void openMember(AppHost host) {
        host.startApp();
        ListView menu = host.current().findViewById(R.id.listView);
        // A ListView lays out only the rows on screen, so the list is scrolled to its last item
        // before the "Member" row can be found by its text.
        menu.setSelection(menu.getCount() - 1);
        host.runUntilIdle();
        host.tap("Member");
    }

    static void type(AppHost host, int id, String text) {
        ((EditText) host.current().findViewById(id)).setText(text);
    }

    static void login(AppHost host, String email, String password) {
        type(host, R.id.txtEmail, email);
        type(host, R.id.txtPassword, password);
        host.tap("Login");
    }

    /**
     * Recomputes what the app must send for a password: the typed text plus the fixed salt, run
     * through RandomStringGenerator.hash. Comparing against it proves the password parameter
     * carries the hashed form, not the typed text.
     */
    private String hash(String password) {
        return RandomStringGenerator.hash(password + "seed-salt");
    }

    @Test
    public void loginShowsTheProfileAndTheMemberMenuAndLogoutShowsTheLoginFormAgain() {
        openMember(host);
        assertTrue(host.current() instanceof Member01Activity);
        login(host, "member@example.com", "secret1");
        assertEquals(hash("secret1"), server.lastParams("/api/login").get("password"));
        assertTrue(host.describe(), host.texts().contains("Login success!"));
        host.tap("OK");

        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("Mary Member") && texts.contains("Points: 500"));
        assertTrue(texts.toString(), texts.contains("Register") && texts.contains("Edit profile"));
        ListView menu = host.current().findViewById(R.id.listView);
        // Scrolls the member menu to Member01Activity.registerIndex so the "My coupons" row is
        // laid out and can be tapped.
        menu.setSelection(Member01Activity.registerIndex);
        host.runUntilIdle();
        host.tap("My coupons");
        assertTrue(host.describe(), host.current() instanceof Coupon05Activity);
        // The coupon list shows "10% off your order" but not "Free shipping", so it is filtered
        // rather than listing every coupon.
        assertTrue(host.describe(), host.texts().contains("10% off your order") && !host.texts().contains("Free shipping"));
        host.current().onBackPressed();
        menu.setSelection(menu.getCount() - 1);
        host.runUntilIdle();
        host.tap("Log out");
        // Logout asks for confirmation. Only after Yes is the logout request sent and the login
        // form, with its forgot-password link, shown again.
        host.tap("Yes");

        assertTrue(server.requests().contains("POST /api/logout"));
        assertTrue(host.describe(), host.texts().contains("Forgot password?"));
        assertFalse(host.texts().contains("Mary Member"));
    }

    @Test
    public void loginAndForgotPasswordRefuseAnInvalidEmailAndShowTheServersMessage() {
        openMember(host);
        // An email without a domain suffix is refused with a local validation message.
        login(host, "member@example", "secret1");
        assertTrue(host.describe(), host.texts().contains("Please enter a valid email address."));
        host.tap("OK");
        login(host, "member@example.com", "wrong");
        assertTrue(host.describe(), host.texts().contains("Wrong email or password."));
        host.tap("OK");

        host.tap("Forgot password?");
        // The forgot-password dialog takes the email still in the login form, so OK alone sends
        // it.
        host.tap("OK");
        assertEquals("member@example.com", server.lastParams("/api/forgotPassword").get("email"));
        assertTrue(host.describe(), host.texts().contains("Please check your email to reset your password."));
        host.tap("OK");
        // The dialog is reopened and its custom view, an EditText, gets text that is not an email.
        // This must stop the request, so the count of forgot-password calls stays at 1.
        host.tap("Forgot password?");
        ((EditText) shadowOf((AlertDialog) host.dialog()).getView()).setText("nobody");
        host.tap("OK");
        assertTrue(host.describe(), host.texts().contains("Please enter a valid email address."));
        assertEquals(1, server.requests().stream().filter(r -> r.equals("POST /api/forgotPassword")).count());
        // None of the failed logins fetched the user info.
        assertFalse(server.requests().toString(), server.requests().contains("POST /api/getUserInfo"));
    }

    /** The text box of the i-th custom field (shop member_fields) on the register or edit form. */
    static EditText customField(AppHost host, int i) {
        // Each custom field row wraps its input in contentView, whose first child is taken as the
        // EditText. Index i therefore follows the order of the shop's member_fields.
        ViewGroup field = (ViewGroup) ((ViewGroup) host.current().findViewById(R.id.viewCustomField)).getChildAt(i);
        return (EditText) ((ViewGroup) field.findViewById(R.id.contentView)).getChildAt(0);
    }

    @Test
    public void registerSendsTheFormWithItsCustomFieldsAndLogsTheNewMemberIn() {
        openMember(host);
        host.tap("Register");
        assertTrue(host.describe(), host.current() instanceof RegisterCustomFieldActivity);
        type(host, R.id.txtCode, "CARD-77");
        // The name is typed with surrounding spaces and must arrive trimmed as "Nina".
        type(host, R.id.txtName, " Nina ");
        type(host, R.id.txtLastname, "New");
        type(host, R.id.txtEmail, "nina@example.com");
        type(host, R.id.txtPassword, "pass99");
        type(host, R.id.txtConfPassword, "pass99");
        customField(host, 0).setText("Nin");
        customField(host, 1).setText("nina@work.example.com");
        customField(host, 2).setText("I like shoes.");
        host.current().findViewById(R.id.btnRegister).performClick();
        host.runUntilIdle();

        Map<String, String> sent = server.lastParams("/api/registerCustomField");
        assertEquals("Nina", sent.get("name"));
        assertEquals(hash("pass99"), sent.get("password"));
        assertEquals("CARD-77", sent.get("code"));
        assertEquals("Nin", sent.get("nickname"));
        assertEquals("I like shoes.", sent.get("about"));
        // Fields left untouched are still sent: the choice field with its default value Red, the
        // multi-choice field as an empty JSON array and the date field as an empty string.
        assertEquals("Red", sent.get("favorite_color"));
        assertEquals("[]", sent.get("interests"));
        assertEquals("", sent.get("anniversary"));
        assertTrue(host.describe(), host.texts().contains("Registration complete. Welcome!"));
        host.tap("OK");
        assertTrue(host.describe(), host.current() instanceof Member01Activity);
        assertTrue(host.describe(), host.texts().contains("Nina New"));
    }

    @Test
    public void registerListsEveryMissingOrInvalidFieldAndSendsNothing() {
        // Marking the first member field required adds "Nickname" to the missing list below, next
        // to the empty first and last names.
        server.store().getAsJsonArray("shops").get(0).getAsJsonObject().getAsJsonArray("member_fields")
                .get(0).getAsJsonObject().addProperty("is_required", 1);
        openMember(host);
        host.tap("Register");
        type(host, R.id.txtEmail, "nina@example");
        type(host, R.id.txtPassword, "pass99");
        type(host, R.id.txtConfPassword, "pass98");
        customField(host, 1).setText("work");
        host.current().findViewById(R.id.btnRegister).performClick();
        host.runUntilIdle();

        // The dialog's title and message are the first two texts. A single message lists every
        // missing field, then every invalid one, in form order, so all problems are reported at
        // once.
        assertEquals("Cannot register", host.texts().get(0));
        assertEquals("Please fill in every field.\n- First name\n- Last name\n- Nickname\n\n"
                + "And please review the information below:\n- Invalid email address\n"
                + "- The password and its confirmation do not match.\n- Work email is not a valid email address.",
                host.texts().get(1));
        assertFalse(server.requests().contains("POST /api/registerCustomField"));
    }

    @Test
    public void editProfileSendsTheChangedProfileAndTheScreenShowsIt() {
        openMember(host);
        login(host, "member@example.com", "secret1");
        host.tap("OK");
        host.tap("Edit profile");
        assertTrue(host.describe(), host.current() instanceof EditProfileCustomFieldActivity);
        // Stored dates are shown in a month-name form and sent back in year-month-day form, even
        // though they were not edited.
        assertTrue(host.describe(), host.texts().contains("May 01, 1990") && host.texts().contains("Jun 20, 2015"));
        type(host, R.id.txtName, "Maria");
        customField(host, 0).setText("Mia");
        host.tap("Submit");

        Map<String, String> sent = server.lastParams("/api/editProfileCustomField");
        assertEquals("Maria", sent.get("name"));
        assertEquals("1990-05-01", sent.get("dob"));
        assertEquals("Mia", sent.get("nickname"));
        assertEquals("Blue", sent.get("favorite_color"));
        assertEquals("[\"Shoes\",\"Books\"]", sent.get("interests"));
        assertEquals("2015-06-20", sent.get("anniversary"));
        assertTrue(host.describe(), host.texts().contains("Profile updated"));
        host.tap("OK");
        assertTrue(host.describe(), host.current() instanceof Member01Activity);
        // The profile screen shows the new first name with the unchanged last name, so it was
        // refreshed from the edit.
        assertTrue(host.describe(), host.texts().contains("Maria Member"));
    }

    @Test
    public void changePasswordChecksTheFieldsThenSendsTheHashes() {
        openMember(host);
        login(host, "member@example.com", "secret1");
        host.tap("OK");
        host.tap("Change password");
        type(host, R.id.txtOldPassword, "secret1");
        // With only the old password typed the form reports empty fields, and a mismatched
        // confirmation is refused too; neither sends a request.
        host.tap("Submit");
        assertTrue(host.describe(), host.texts().contains("Please fill in every field."));
        host.tap("OK");
        type(host, R.id.txtNewPassword, "secret2");
        type(host, R.id.txtConfPassword, "secret3");
        host.tap("Submit");
        assertTrue(host.describe(), host.texts().contains("The password and its confirmation do not match."));
        host.tap("OK");
        assertFalse(server.requests().contains("POST /api/changePassword"));

        type(host, R.id.txtConfPassword, "secret2");
        host.tap("Submit");
        // The new password is sent hashed with the same salt as at login.
        assertEquals(hash("secret2"), server.lastParams("/api/changePassword").get("new_password"));
        assertTrue(host.describe(), host.texts().contains("Your password was changed."));
        host.tap("OK");
        assertTrue(host.describe(), host.current() instanceof Member01Activity);
    }

    @Test
    public void aPickedPictureIsUploadedAsTheProfileImage() throws Exception {
        openMember(host);
        login(host, "member@example.com", "secret1");
        host.tap("OK");
        Member01Activity member = (Member01Activity) host.current();
        member.findViewById(R.id.imgProfile).performClick();
        host.runUntilIdle();
        // host.outside holds intents meant for other apps. The first one wraps, under
        // EXTRA_INTENT, the GET_CONTENT picker request.
        Intent picker = host.outside.get(0);
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // A 40 by 30 PNG is written to the cache dir, so the upload path has a decodable image
        // behind the returned file URI.
        File picture = new File(member.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's reply is delivered by calling onActivityResult directly with the screen's
        // REQUEST_PICK_PHOTO code.
        member.onActivityResult(Member01Activity.REQUEST_PICK_PHOTO, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        host.runUntilIdle();

        assertTrue(server.requests().contains("POST /api/changeUserProfile"));
        String image = server.store().getAsJsonArray("members").get(0).getAsJsonObject().get("image").getAsString();
        // The stub server stores the upload under a name starting with profile_1_.
        // ModuleLocator.currentShop's image URL ends with that name, so the app took the new name
        // from the reply.
        assertTrue(image, image.startsWith("profile_1_"));
        assertTrue(ModuleLocator.currentShop.image.url, ModuleLocator.currentShop.image.url.endsWith(image));
        // No dialog is left open after the upload.
        assertEquals(null, host.dialog());
    }
}
