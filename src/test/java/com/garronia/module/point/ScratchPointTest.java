package com.garronia.module.point;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import android.app.Activity;
import android.content.Intent;
import android.widget.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchPointTest {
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

    static void login(AppHost h) {
        type(h, R.id.txtEmail, "member@example.com"); type(h, R.id.txtPassword, "secret1");
        step(h, "Login", "OK");
    }
    @Test public void rewards() {
        AppHost h = new AppHost();
        installScanner(h);
        h.startApp();
        step(h, "Rewards", "Point rewards", "Tote bag", "Redeem");
        login(h);
        h.current().onBackPressed(); h.runUntilIdle();
        System.out.println("back: " + h.describe());
        step(h, "Redeem");
        step(h, "Yes");
        scanned(h, "REDEEM123");
        step(h, "OK");
        step(h, "Redeemed Free coffee");
        System.out.println(AppHost.server().requests().subList(AppHost.server().requests().size()-5, AppHost.server().requests().size()));
        h.launch(new Intent().setClassName(h.app, "com.garronia.single_theme.SplashActivity").putExtra("notification_type", 8).putExtra("notification_item_id", "ptitem-3"));
        h.runUntil(() -> h.current() instanceof Detail01Activity, 30000);
        System.out.println("notif: " + h.describe());
        step(h, "Redeem", "Yes");
        System.out.println(AppHost.server().requests().subList(AppHost.server().requests().size()-5, AppHost.server().requests().size()));
    }
    @Test public void getpoint() {
        AppHost h = new AppHost();
        installScanner(h);
        h.startApp();
        ListView menu = h.current().findViewById(R.id.listView); menu.setSelection(menu.getCount() - 1); h.runUntilIdle();
        step(h, "Member");
        login(h);
        menu = h.current().findViewById(R.id.listView); menu.setSelection(4); h.runUntilIdle();
        System.out.println(h.describe());
        step(h, "Get points", "Scan a point code");
        scanned(h, "EARN100");
        step(h, "OK");
        step(h, "Redeemed Free coffee");
    }
}
