/*
 * Drives the product scanner screen end to end. setUp starts the app with a fresh stub server and
 * walks from the shop tab to the scanner. Each test then injects a scan result through scanned and
 * reads back the screen texts, the current activity and the parameters the stub server recorded.
 * One test covers a known code, which reaches the product detail. The other covers an empty or
 * unknown code, which leaves the user on the scanner.
 */
package com.garronia.module.info_scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garronia.AppHost;
import com.garronia.module.product_feed.Detail01Activity;
import com.garronia.module.product_feed.ShopSteps;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** The QR info scanner tab: a scanned code is looked up on the server and its product shown. */
@RunWith(RobolectricTestRunner.class)
public class InfoScanner01Test {
    private AppHost host;
    private ReplacementServer server;
    private Activity scanner;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
        host.startApp();
        host.tap("More shop");
        ShopSteps.tapRow(host, "Scan a product");
        // The scanner activity is kept here because a successful scan moves host.current() to the
        // detail screen, while scan results must still be delivered to this activity.
        scanner = host.current();
    }

    /** The host's part: the Barcode Scanner app answers the scan with this text. */
    private void scanned(String contents) {
        // Delivers the result under IntentIntegrator.REQUEST_CODE with SCAN_RESULT and
        // SCAN_RESULT_FORMAT extras, the shape the ZXing integrator parses, so the screen sees an
        // ordinary scanner reply. runUntilIdle then lets the lookup request and any navigation
        // finish before the assertions run.
        shadowOf(scanner).callOnActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        host.runUntilIdle();
    }

    @Test
    public void aScannedProductCodeOpensTheProduct() {
        assertTrue(host.describe(), scanner instanceof InfoScanner01Activity);
        scanned("SKU-1003");

        assertTrue(host.describe(), host.current() instanceof Detail01Activity);
        assertTrue(host.describe(), host.texts().contains("Sprint"));
        assertEquals("SKU-1003", server.lastParams("/api/scanToGetInformation").get("qrcode_content"));
    }

    @Test
    public void anEmptyOrUnknownCodeShowsNotFound() {
        scanned("");
        assertTrue(host.describe(), host.texts().contains("Not found"));
        // An empty scan is turned away on the device: no lookup request is recorded at all.
        assertNull(server.lastParams("/api/scanToGetInformation"));
        host.tap("OK");

        // A non-empty code does reach the server, whose not-found message is shown while the
        // scanner stays current.
        scanned("XYZ-0");
        assertTrue(host.describe(), host.texts().contains("No product matches this code."));
        assertTrue(host.describe(), host.current() instanceof InfoScanner01Activity);
    }
}
