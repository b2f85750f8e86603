package com.garronia.module.coupon;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import android.app.Activity;
import android.content.Intent;
import android.widget.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchCouponTest {
    static boolean step(AppHost host, String... taps) {
        for (String t : taps) {
            try {
                host.tap(t);
            } catch (Throwable e) {
                System.out.println("!!! tap " + t + ": " + e);
                Throwable c = e; while (c.getCause() != null) c = c.getCause();
                System.out.println("   cause " + c); for (StackTraceElement s : c.getStackTrace()) if (s.getClassName().startsWith("com.garronia")) System.out.println("     at " + s);
                return false;
            }
            System.out.println(">>> " + t + " -> " + host.describe());
        }
        return true;
    }
    static void type(AppHost h, int id, String s) { ((EditText) h.current().findViewById(id)).setText(s); }


    static void installScanner(AppHost h) {
        android.content.ComponentName c = new android.content.ComponentName("com.google.zxing.client.android", "com.google.zxing.client.android.CaptureActivity");
        org.robolectric.shadows.ShadowPackageManager pm = org.robolectric.Shadows.shadowOf(h.app.getPackageManager());
        pm.addActivityIfNotPresent(c);
        android.content.IntentFilter f = new android.content.IntentFilter("com.google.zxing.client.android.SCAN"); f.addCategory(Intent.CATEGORY_DEFAULT);
        try { pm.addIntentFilterForActivity(c, f); } catch (Exception e) { throw new RuntimeException(e); }
    }
    static void scanned(AppHost h, String contents) {
        Intent scan = org.robolectric.Shadows.shadowOf(h.app).getNextStartedActivity();
        System.out.println("scan intent " + scan);
        org.robolectric.Shadows.shadowOf(h.current()).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        h.runUntilIdle();
        System.out.println("scanned: " + h.describe());
    }
    @Test public void coupons() {
        AppHost h = new AppHost();
        installScanner(h);
        h.startApp();
        step(h, "Coupons", "Get a coupon");
        type(h, R.id.txtEmail, "member@example.com"); type(h, R.id.txtPassword, "secret1");
        step(h, "Login", "OK");
        h.current().onBackPressed(); h.runUntilIdle();
        System.out.println("back: " + h.describe());
        step(h, "Free shipping", "Scan to get this coupon");
        scanned(h, "SCANSHIP");
        System.out.println(AppHost.server().requests().subList(AppHost.server().requests().size()-5, AppHost.server().requests().size()));
        step(h, "Get a coupon");
        scanned(h, "ALWAYS5");
        step(h, "View my coupons");
        step(h, "5% off, every time", "Use this coupon");
        scanned(h, "http://127.0.0.1/redeem?redeem_code=REDEEM123");
        System.out.println(AppHost.server().requests().subList(AppHost.server().requests().size()-5, AppHost.server().requests().size()));
        h.current().onBackPressed(); h.runUntilIdle();
        System.out.println("back: " + h.describe());
    }
}
