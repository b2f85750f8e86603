/*
 * Checks the "Product videos" screen, Video01Activity, and where a tap on a video leads. openTab
 * starts the app and opens the screen with category "vcat-1". Some tests first edit the first shop
 * record in the server's store, setting "version" or "use_detail_paging", to steer the app down
 * another path. Those edits must happen before openTab, which is what starts the app. By default a
 * tap opens the detail pager, and a click on a pager page plays its video.
 */
package com.garronia.module.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.module.video.fragment.DetailPagingActivity;
import com.garronia.single_theme.YoutubePlayerActivity;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ReplacementServer;

/** The Media tab "Product videos" (Video01): the shop's YouTube videos, their detail, pager and player. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private AppHost host;
    private ReplacementServer server;
    private JsonObject shop;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
        // The first shop record, kept so tests can change the shop's settings before the app
        // starts.
        shop = server.store().getAsJsonArray("shops").get(0).getAsJsonObject();
    }

    private void openTab() {
        host.startApp();
        host.open("com.garronia.module.video.Video01Activity", "", "Product videos", "{\"category\":\"vcat-1\"}");
    }

    @Test
    public void video01ListsTheVideosAndOpensThePagerAtTheTappedOne() {
        openTab();
        assertTrue(host.describe(), host.texts().containsAll(List.of("Product videos", "Shop tour", "Shop tour.", "How to lace a runner")));
        // Before API version 10 the list asks for every category.
        assertEquals("0", server.lastParams("/api/video").get("category"));

        // "Packing a backpack" is the second of three videos, so the pager opens at item 1.
        host.tap("Packing a backpack");
        assertTrue(host.describe(), host.current() instanceof DetailPagingActivity);
        assertEquals(1, ((ViewPager) host.current().findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void fromVersion10AnUnnamedCategoryIsLookedUpAndItsVideosAsked() {
        // From version 10 on, the category is first looked up by its UUID, and the videos are then
        // requested with "vcat-1" instead of "0".
        shop.addProperty("version", 10);
        openTab();
        assertEquals("vcat-1", server.lastParams("/api/videoCategoryByUUID").get("category"));
        assertEquals("vcat-1", server.lastParams("/api/video").get("category"));
        assertTrue(host.describe(), host.texts().contains("Shop tour"));
    }

    @Test
    public void withoutDetailPagingTheDetailShowsTheVideoAndPlaysIt() {
        // Turning detail paging off sends a tap to VideoDetailActivity instead of the pager.
        shop.addProperty("use_detail_paging", 0);
        openTab();
        host.tap("Shop tour");
        assertTrue(host.describe(), host.current() instanceof VideoDetailActivity);
        assertTrue(host.describe(), host.texts().containsAll(List.of("Video Detail", "Shop tour")));
        WebView web = (WebView) host.current().findViewById(R.id.webViewDetail);
        // The video's description goes into the WebView through loadDataWithBaseURL, read back
        // here through its Robolectric shadow.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Shop tour."));

        host.tap("Play video");
        assertTrue(host.describe(), host.current() instanceof YoutubePlayerActivity);
        // "Shop tour" plays the video id "seedVid0003".
        assertEquals("seedVid0003", ((YouTubePlayerView) host.current().findViewById(R.id.youtube_view)).getVideoId());
    }

    @Test
    public void aPagerPageTapPlaysItsVideo() {
        openTab();
        host.tap("Shop tour");
        ViewPager pager = (ViewPager) host.current().findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // A ViewPager keeps only the pages near the current item as children. The loop therefore
        // finds the page by its name label rather than by child index, and clicks that page's
        // container.
        pager.setCurrentItem(2, false);
        host.runUntilIdle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((android.widget.TextView) pager.getChildAt(i).findViewById(R.id.lblName)).getText().toString().equals("How to lace a runner")) {
                pager.getChildAt(i).findViewById(R.id.viewContainer).performClick();
            }
        }
        host.runUntilIdle();
        // "How to lace a runner" plays the video id "seedVid0001".
        assertEquals("seedVid0001", ((YouTubePlayerView) host.current().findViewById(R.id.youtube_view)).getVideoId());
    }
}
