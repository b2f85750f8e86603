package com.garronia.module.news_feed;

import com.garronia.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ScratchContentTest {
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

    static void path(String tab, String... taps) {
        AppHost host = new AppHost();
        host.startApp();
        System.out.println("=== " + tab + " " + String.join(",", taps));
        if (step(host, tab)) step(host, taps);
    }

    static void open(String cls, String code, String name, String param, String... taps) {
        AppHost host = new AppHost();
        host.startApp();
        System.out.println("=== " + cls + " " + code + " " + String.join(",", taps));
        try { host.open("com.garronia.module." + cls + "Activity", code, name, param); } catch (Throwable e) { System.out.println("!!! open " + e); Throwable c = e; while (c.getCause() != null) c = c.getCause();
                System.out.println("   cause " + c); for (StackTraceElement s : c.getStackTrace()) if (s.getClassName().startsWith("com.garronia")) System.out.println("     at " + s); return; }
        System.out.println(">>> open -> " + host.describe());
        step(host, taps);
    }
    static AppHost last;
    static void shot(String name) { try { last.screenshot(new java.io.File("/tmp/cshots/" + name + ".png")); } catch (Exception e) { System.out.println("shot " + e); } System.out.println("REQ " + AppHost.server().requests()); }
    static void open2(String cls, String code, String name, String param) {
        AppHost host = new AppHost(); last = host;
        host.startApp();
        host.open("com.garronia.module." + cls + "Activity", code, name, param);
        System.out.println(">>> open " + cls + " -> " + host.describe());
    }
    @Test public void i4() { open2("information_feed.InformationDetail01", "", "Our story", "{\"item\":\"x::info-1\"}"); shot("info"); }
    @Test public void g2() { open2("gallery.GalleryViewer01", "", "Store photos", "{\"item\":\"gcat-1\"}"); shot("gal"); }
    @Test public void p1() { open2("poster.Poster01", "", "Poster", "{\"item\":\"poster-1\"}"); shot("poster"); }
    @Test public void n8() { open2("news_feed.NewsFeed08", "Detail01", "Shop news 8", "{\"category\":\"ncat-1\"}"); step(last, "Our suppliers"); shot("newsd"); }
    @Test public void ev() { open2("event.EventFeed01", "Detail01", "Events", "{\"category\":\"ecat-1\"}"); step(last, "Shoe fair"); shot("event"); }
}
