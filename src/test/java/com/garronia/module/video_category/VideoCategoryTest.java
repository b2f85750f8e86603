/*
 * Checks the two video category screens, a grid and a list, both opened with the tab data category
 * "0". opensVideos runs the shared steps for either screen, which differ only in the texts they
 * expect. Each screen asks the server for categories by id, and the list version also shows each
 * category's description. Tapping "Product videos" must open Video01Activity showing that
 * category's videos.
 */
package com.garronia.module.video_category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garronia.AppHost;
import com.garronia.module.video.Video01Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ReplacementServer;

/** The Media tabs "Videos" and "Videos 2": the shop's video categories; a tap opens the category's videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoCategoryTest {
    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
        host.startApp();
    }

    private void opensVideos(String screen, List<String> shown) {
        host.open("com.garronia.module.video_category." + screen + "Activity", "Video01", "Videos", "{\"category\":\"0\"}");
        assertTrue(host.describe(), host.texts().containsAll(shown));
        // The tab's category "0" reaches the server as the first entry of the ids array.
        assertEquals("0", server.lastParams("/api/videoCategoryByIDs").get("ids[0]"));
        host.tap("Product videos");
        assertTrue(host.describe(), host.current() instanceof Video01Activity);
        assertTrue(host.describe(), host.texts().containsAll(List.of("How to lace a runner", "Shop tour")));
    }

    @Test
    public void videoCategory01GridOpensVideo01() {
        opensVideos("VideoCategory01", List.of("Videos", "Product videos"));
    }

    @Test
    public void videoCategory02ListShowsTheDetailAndOpensVideo01() {
        opensVideos("VideoCategory02", List.of("Videos", "Product videos", "See our products."));
    }
}
