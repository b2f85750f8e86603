/*
 * Each test opens the barcode scanner module with a JSON tab parameter, as the menu would. It then
 * answers the scan with a zxing-style activity result and follows the scan to WebsiteActivity.
 * When is_website_scan is 1, the scanned text itself becomes the address, fetched with GET. When
 * it is 0, the tab's URL is kept and the scan is posted as field_name=value.
 */
package com.garronia.module.barcode_scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garronia.AppHost;
import com.garronia.module.website.WebsiteActivity;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The barcode scanner tab: the scanned text is the web address to open, or a field sent to the tab's page. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeScanner01Test {
    private AppHost host;

    @Before
    public void setUp() {
        AppHost.restartServer();
        host = new AppHost();
        host.startApp();
    }

    /** Opens the tab as the menu does, and the host's Barcode Scanner app answers the scan with this text. */
    private Intent scan(String layoutParam, String contents) {
        // The arguments are the module's class name, layout code, layout name and layout
        // parameter, matching the extras a menu tab sends.
        Activity scanner = host.open(BarcodeScanner01Activity.class.getName(), "BarcodeScanner01", "Barcode scanner", layoutParam);
        assertTrue(host.describe(), host.texts().contains("Scan a barcode or QR code"));
        // IntentIntegrator.REQUEST_CODE and the SCAN_RESULT extras are what the zxing integration
        // reads. The result is delivered directly because no scanner app runs.
        shadowOf(scanner).callOnActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "EAN_13"));
        host.runUntilIdle();
        // Every scan must end on WebsiteActivity; its intent is returned for the extras to be
        // checked.
        assertTrue(host.describe(), host.current() instanceof WebsiteActivity);
        return host.current().getIntent();
    }

    @Test
    public void aScannedAddressOpensThatWebsite() {
        Intent web = scan("{\"url\":\"http://127.0.0.1/files/scan.html\",\"method\":\"GET\",\"field_name\":\"code\",\"is_website_scan\":1}",
                "127.0.0.1:" + AppHost.PORT + "/files/scan.html?code=42");

        assertEquals("http://127.0.0.1:" + AppHost.PORT + "/files/scan.html?code=42", web.getStringExtra("website_url"));
        // The default of true makes this pass only if the extra is present and false.
        assertFalse(web.getBooleanExtra("is_post", true));
    }

    @Test
    public void inFormModeTheScanIsPostedToTheTabsPage() {
        Intent web = scan("{\"url\":\"http://127.0.0.1/files/scan.html\",\"method\":\"POST\",\"field_name\":\"code\",\"is_website_scan\":0}",
                "8850000000017");

        // The tab's URL is kept unchanged. The scan becomes "code=8850000000017", built from
        // field_name and the scanned text.
        assertEquals("http://127.0.0.1/files/scan.html", web.getStringExtra("website_url"));
        assertEquals("code=8850000000017", web.getStringExtra("param"));
        // The default of false means the extra must be present and true, following the tab's POST
        // method.
        assertTrue(web.getBooleanExtra("is_post", false));
    }
}
