package com.garronia.module.member;

import com.garronia.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchMemberTest {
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

    static AppHost path(String tab, String... taps) {
        AppHost host = new AppHost();
        host.startApp();
        System.out.println("=== " + host.describe());
        if (step(host, tab)) step(host, taps);
        return host;
    }

    @Test public void coupons() { path("Coupons", "10% off your order"); }
    @Test public void rewards() { path("Rewards", "Rewards", "Free coffee"); }
    @Test public void more01() { path("More shop", "Reward list"); }
    @Test public void more03() { path("More content", "Notifications", "A coupon for you"); }
    @Test public void media() { path("Media"); }
    @Test public void contact() { path("Contact", "Dial"); }
}
