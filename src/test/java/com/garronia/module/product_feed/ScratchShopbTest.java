package com.garronia.module.product_feed;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import com.garronia.AppHost;
import com.google.zxing.integration.android.IntentIntegrator;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchShopbTest {
    AppHost host;
    @Before public void setUp() { AppHost.restartServer(); host = new AppHost(); }
    void p(String s) { System.out.println("### " + s + ": " + host.describe()); }
    static android.webkit.WebView find(android.view.View v) { if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v; if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) { android.webkit.WebView f = find(((android.view.ViewGroup) v).getChildAt(i)); if (f != null) return f; } return null; }
    @Test public void walk() throws Exception {
        host.startApp(); p("start");
        host.tap("More shop"); ShopSteps.tapRow(host, "Scan a product"); p("scanner");
        Activity s = host.current();
        host.tap("Scan"); p("scan tapped");
        shadowOf(s).callOnActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "SKU-1003").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        host.runUntilIdle(); p("scanned");
        System.out.println(AppHost.server().lastParams("/api/scanToGetInformation"));
        host.current().finish(); host.runUntilIdle();
        shadowOf(s).callOnActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        host.runUntilIdle(); p("empty");
        host.tap("OK");
        shadowOf(s).callOnActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "XYZ").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        host.runUntilIdle(); p("unknown");
        host.tap("OK");
        s.finish(); host.runUntilIdle(); host.current().finish(); host.runUntilIdle(); p("home");
        host.open("com.garronia.module.barcode_scanner.BarcodeScanner01Activity", "BarcodeScanner01", "Barcode scanner", "{\"url\":\"http://127.0.0.1:18095/files/scan.html\",\"method\":\"GET\",\"field_name\":\"code\",\"is_website_scan\":1}"); p("barcode");
        Activity b = host.current();
        shadowOf(b).callOnActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "127.0.0.1:18095/files/scan.html?code=42").putExtra("SCAN_RESULT_FORMAT", "EAN_13"));
        host.runUntilIdle(); p("web");
        System.out.println(host.current().getIntent().getExtras());
        android.webkit.WebView w = find(host.current().getWindow().getDecorView()); System.out.println("URL " + shadowOf(w).getLastLoadedUrl() + " " + shadowOf(w).getLastLoadDataWithBaseURL());
    }
}
