/*
 * Covers the coupons tab, coupon detail, detail pager and coupon notification, with a barcode
 * scanner app registered in setUp. scanned() reads the last outgoing intent, checks that it is a
 * scan request and delivers a scan result to the current activity. Most tests first call
 * openCouponsAndLogIn, which ends with a logged-in member on the coupons tab. The notification
 * test stays logged out and expects a session message instead of a receive request.
 */
package com.garronia.module.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.ListView;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.module.coupon.fragment.DetailPagingActivity;
import com.garronia.module.member.Member01Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.ReplacementServer;

/** The "Coupons" tab (Coupon05), the coupon detail, its pager and the coupon notification. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.restartServer();
        host = new AppHost();
        // The barcode scanner app is installed; its answer is delivered in scanned().
        ComponentName scanner = new ComponentName("com.google.zxing.client.android", "com.google.zxing.client.android.CaptureActivity");
        // The filter carries the scan action plus the default category, so an implicit SCAN intent
        // resolves to the registered scanner activity.
        IntentFilter filter = new IntentFilter("com.google.zxing.client.android.SCAN");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The activity is registered first, and the filter is then attached to that same
        // component.
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(scanner);
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(scanner, filter);
    }

    /** The scanner app was started and answers with the scanned text, as zxing's IntentResult reads it. */
    private void scanned(String contents) {
        // The scan must be the most recent outgoing intent; with an empty host.outside, size() - 1
        // is -1 and the lookup fails.
        Intent scan = host.outside.get(host.outside.size() - 1);
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        // receiveResult delivers the result to the activity that started this exact intent, so the
        // intent read above is passed back as the request.
        shadowOf(host.current()).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        // Draining the looper lets the requests and dialogs set off by the result finish before
        // the caller asserts.
        host.runUntilIdle();
    }

    /** Home → "Coupons": a guest's "Get a coupon" opens the member screen; log in from the "Member" tab, then "Coupons". */
    private void openCouponsAndLogIn() {
        host.startApp();
        host.tap("Coupons");
        // As a guest, Get a coupon leads to the member screen; two back presses return to the home
        // list.
        host.tap("Get a coupon");
        assertTrue(host.describe(), host.current() instanceof Member01Activity);
        host.current().onBackPressed();
        host.current().onBackPressed();
        host.runUntilIdle();
        ListView home = host.current().findViewById(R.id.listView);
        // The home list is scrolled to its last row before Member is tapped, and back to its first
        // row before Coupons is tapped again.
        home.setSelection(home.getCount() - 1);
        host.runUntilIdle();
        host.tap("Member");
        ((EditText) host.current().findViewById(R.id.txtEmail)).setText("member@example.com");
        ((EditText) host.current().findViewById(R.id.txtPassword)).setText("secret1");
        host.tap("Login");
        // OK dismisses the dialog shown after Login, and the back press leaves the member screen
        // for home.
        host.tap("OK");
        host.current().onBackPressed();
        home.setSelection(0);
        host.runUntilIdle();
        host.tap("Coupons");
    }

    @Test
    public void theCouponsTabListsCouponsAndAfterLoginMyCouponsHistoryAndAScannedCoupon() {
        host.startApp();
        host.tap("Coupons");
        assertTrue(host.describe(), host.texts().contains("Free shipping") && host.texts().contains("10% off your order"));
        // A guest sees the public coupons but no My coupons tab.
        assertFalse(host.texts().contains("My coupons"));

        openCouponsAndLogIn();
        host.tap("Get a coupon");
        // ALWAYS5 is sent to /api/receiveCoupon and its title shows at once. My coupons then also
        // holds 10% off but not Free shipping, and History holds only New year 2021.
        scanned("ALWAYS5");
        assertEquals("ALWAYS5", server.lastParams("/api/receiveCoupon").get("code"));
        assertTrue(host.describe(), host.texts().contains("5% off, every time"));
        host.tap("View my coupons");
        assertTrue(host.describe(), host.texts().contains("5% off, every time") && host.texts().contains("10% off your order"));
        assertFalse(host.texts().contains("Free shipping"));
        host.tap("History");
        assertTrue(host.describe(), host.texts().contains("New year 2021"));
        assertFalse(host.texts().contains("10% off your order"));
    }

    @Test
    public void aMyCouponIsUsedWithTheScannedRedeemCodeAndMovesToHistory() {
        openCouponsAndLogIn();
        host.tap("My coupons");
        host.tap("10% off your order");
        assertTrue(host.describe(), host.current() instanceof CouponDetailActivity);
        host.tap("Use this coupon");
        // WRONG1 is refused with a message; after OK the same button is pressed again.
        scanned("WRONG1");
        assertTrue(host.describe(), host.texts().contains("This redeem code is not valid."));
        host.tap("OK");

        host.tap("Use this coupon");
        // This scan is a URL, and only its redeem_code value, REDEEM123, is sent as code, together
        // with the coupon id coupon-1.
        scanned("http://127.0.0.1/redeem?redeem_code=REDEEM123");
        Map<String, String> sent = server.lastParams("/api/useCoupon");
        assertEquals("REDEEM123", sent.get("code"));
        assertEquals("coupon-1", sent.get("coupon"));
        // Once used, the detail no longer offers the button, and back on the tab the coupon shows
        // beside the history entry.
        assertFalse(host.describe(), host.texts().contains("Use this coupon"));
        host.current().onBackPressed();
        host.runUntilIdle();
        assertTrue(host.describe(), host.current() instanceof Coupon05Activity);
        assertTrue(host.describe(), host.texts().contains("10% off your order") && host.texts().contains("New year 2021"));
    }

    @Test
    public void aCouponNotificationOpensItsDetailAndChecksTheScannedCode() {
        // notification_type 3 with an item id makes the splash screen open that coupon's detail,
        // fetched by id; runUntil waits up to 30000 ms.
        host.launch(new Intent().setClassName(host.app, "com.garronia.single_theme.SplashActivity")
                .putExtra("notification_type", 3).putExtra("notification_item_id", "coupon-2"));
        host.runUntil(() -> host.current() instanceof CouponDetailActivity, 30000);
        assertEquals("coupon-2", server.lastParams("/api/couponByID").get("coupon"));
        assertTrue(host.describe(), host.texts().contains("Free shipping") && host.texts().contains("31 Dec 2099"));

        host.tap("Scan to get this coupon");
        scanned("WELCOME10");
        // WELCOME10 is not this coupon's code; SCANSHIP is, but without a logged-in member the app
        // reports a session timeout and posts nothing to receiveCoupon.
        assertTrue(host.describe(), host.texts().contains("Wrong coupon code"));
        host.tap("OK");
        host.tap("Scan to get this coupon");
        scanned("SCANSHIP");
        assertTrue(host.describe(), host.texts().contains("Session timeout! Please re-login again"));
        assertFalse(server.requests().contains("POST /api/receiveCoupon"));
        host.tap("OK");
        // OK on the session message leads to the member screen.
        assertTrue(host.describe(), host.current() instanceof Member01Activity);
    }

    @Test
    public void theDetailPagerReceivesTheScannedCouponAndTheListShowsIt() {
        openCouponsAndLogIn();
        host.tap("Free shipping");
        assertTrue(host.describe(), host.current() instanceof DetailPagingActivity);
        // From the pager, a successful scan returns to the coupons tab, and View my coupons then
        // lists the scanned coupon.
        host.tap("Scan to get this coupon");
        scanned("SCANSHIP");
        assertEquals("SCANSHIP", server.lastParams("/api/receiveCoupon").get("code"));
        assertTrue(host.describe(), host.current() instanceof Coupon05Activity);
        assertTrue(host.describe(), host.texts().contains("View my coupons"));
        host.tap("View my coupons");
        assertTrue(host.describe(), host.texts().contains("Free shipping"));
    }
}
