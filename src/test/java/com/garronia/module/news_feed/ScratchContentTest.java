package com.garronia.module.news_feed;

import com.garronia.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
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
    static final String C = "{\"category\":\"0\"}";
    @Test public void n1() { open("news_category.NewsCategory02", "NewsFeed08", "News categories", C, "Stories", "Meet the team"); }
    @Test public void n3() { open("news_feed.NewsFeed03", "", "Shop news 3", "{\"category\":\"ncat-1\"}", "Our suppliers"); }
    @Test public void n4() { open("news_feed.NewsFeed04", "", "Shop news 4", "{\"category\":\"ncat-1\"}", "Our suppliers"); }
    @Test public void n5() { open("news_feed.NewsFeed05", "", "Shop news 5", "{\"category\":\"ncat-1\"}", "Our suppliers"); }
    @Test public void n6() { open("news_feed.NewsFeed06", "", "Shop news 6", "{\"category\":\"ncat-1\"}", "Our suppliers"); }
    @Test public void n7() { open("news_feed.NewsFeed07", "", "Shop news 7", "{\"category\":\"ncat-1\"}", "Our suppliers"); }
    @Test public void n8() { open("news_feed.NewsFeed08", "Detail01", "Shop news 8", "{\"category\":\"ncat-1\"}", "Our suppliers", "Contact us"); }
    @Test public void i1() { open("information_category.InformationCategory01", "InformationFeed01,InformationDetail01", "About us", C, "About", "Our story"); }
    @Test public void i2() { open("information_category.InformationCategory02", "InformationFeed02", "About us 2", C, "Help", "Returns"); }
    @Test public void i3() { open("information_feed.InformationSearch", "", "Search", "{}"); }
    @Test public void i4() { open("information_feed.InformationDetail01", "", "Our story", "{\"item\":\"x::info-1\"}"); }
    @Test public void e1() { open("ebook_category.EBookCategory01", "EBookFeed01,Detail01", "E-book shelves", C, "Catalogues", "Spring catalogue"); }
    @Test public void ev1() { open("event_category.EventCategory01", "EventFeed01,Detail01", "Event calendars", C, "This year", "Shoe fair"); }
    @Test public void g1() { open("gallery.Gallery01", "GalleryViewer01", "Galleries", C, "Store photos"); }
    @Test public void g2() { open("gallery.GalleryViewer01", "", "Store photos", "{\"item\":\"gcat-1\"}"); }
    @Test public void p1() { open("poster.Poster01", "", "Poster", "{\"item\":\"poster-1\"}"); }
    @Test public void f1() { open("form.Form01", "", "Feedback form", "{\"form\":\"1\"}"); }
    @Test public void w1() { open("website.Website", "", "Website", "{\"url\":\"/files/about.html\",\"outside\":0}"); }
    @Test public void c1() { open("contactus_category.ContactUsCategory01", "ContactUs01", "Contact groups", C, "Customer service", "Call the shop"); }
    @Test public void c2() { open("contactus_category.ContactUsCategory02", "Calling02", "Contact groups 2", C, "Social", "LINE"); }
    @Test public void c3() { open("calling.Calling03", "", "Call us 3", "{\"category\":\"ccat-1\"}", "Hotline"); }
    @Test public void c4() { open("calling.Calling04", "", "Call us 4", "{\"category\":\"ccat-1\"}", "Email"); }
    @Test public void c5() { open("calling.Calling05", "", "Call us 5", "{\"category\":\"ccat-1\"}", "Call the shop"); }
}
