package com.garronia.module.playlist;

import com.garronia.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchMediaTest {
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
    @Test public void menu() { AppHost host = new AppHost(); host.startApp(); step(host, "More shop"); }
    @Test public void p1() { open("playlist.Playlist01", "VideoFeed02", "Playlists", "{\"account\":\"UCseedshop0000000000000001\"}", "Products", "How to lace a runner"); }
    @Test public void p2() { open("playlist.Playlist02", "VideoFeed03", "Playlists", "{\"account\":\"seedshop\"}", "Products", "How to lace a runner"); }
    @Test public void p3() { open("playlist.Playlist03", "VideoFeed04", "Playlists", "{\"account\":\"UCseedshop0000000000000001\"}", "Products", "How to lace a runner"); }
    @Test public void p4() { open("playlist.Playlist04", "VideoFeed05", "Playlists", "{\"account\":\"UCseedshop0000000000000001\"}", "Products", "How to lace a runner"); }
    @Test public void p5() { open("playlist.Playlist05", "VideoFeed06", "Playlists", "{\"account\":\"UCseedshop0000000000000001\"}", "Products", "How to lace a runner"); }
    @Test public void live() { open("livestream.LiveStream01", "", "Live", "{}"); }
    @Test public void r1() { open("radio_category.RadioCategory01", "RadioStation01,RadioStationDetail01", "Radio", C, "Music", "Seed FM"); }
    @Test public void r2() { open("radio_category.RadioCategory02", "RadioStation01,RadioStationDetail01", "Radio", C, "Music", "Seed FM"); }
    @Test public void r3() { open("radio_station.RadioStationDetail01", "", "Seed FM", "{\"item\":\"radio-1\"}"); }
    @Test public void v1() { open("video_category.VideoCategory01", "Video01", "Videos", C, "Product videos", "Shop tour"); }
    @Test public void v2() { open("video_category.VideoCategory02", "Video01", "Videos", C, "Product videos", "Shop tour"); }
    @Test public void l1() { open("location_category.LocationCategory01", "Location01", "Branches", C, "Branches"); }
    @Test public void l2() { open("location_category.LocationCategory02", "Location02", "Branches", C, "Branches"); }
}
