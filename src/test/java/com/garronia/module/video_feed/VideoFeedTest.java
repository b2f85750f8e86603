/*
 * Checks the playlist video feeds and what a tap on a video opens. feed starts the app, opens a
 * playlist screen for the seed channel, and taps the "Products" playlist. That lands on a
 * VideoFeed screen that reads YouTube playlistItems from the stub server 20 at a time.
 * listsVideosAndOpensPager runs the same checks for five pairs of playlist and feed screens. Other
 * tests switch detail paging off, or grow the playlist in the server's store so that the grid and
 * the pager each have to load a second page.
 */
package com.garronia.module.video_feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.StaggeredGridView;
import android.view.View;
import android.widget.TextView;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.module.video_feed.fragment.DetailPagingActivity;
import com.garronia.single_theme.YoutubePlayerActivity;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ReplacementServer;

/** A playlist's videos (opened from a playlist tab), the video detail, the detail pager and the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {
    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
    }

    /** Starts the app, opens the playlist screen as its tab does and taps the playlist "Products". */
    private Activity feed(String playlistScreen, String feedCode) {
        host.startApp();
        host.open("com.garronia.module.playlist." + playlistScreen + "Activity", feedCode, "Playlists",
                "{\"account\":\"UCseedshop0000000000000001\"}");
        host.tap("Products");
        return host.current();
    }

    /** Checks the feed's videos and that a tap opens the pager at that video. */
    private void listsVideosAndOpensPager(String playlistScreen, String feedCode, Class<?> feedClass) {
        Activity feed = feed(playlistScreen, feedCode);
        assertTrue(host.describe(), feedClass.isInstance(feed));
        assertTrue(host.describe(), host.texts().containsAll(List.of("Products", "How to lace a runner", "Packing a backpack", "Shop tour")));
        // The feed asks for playlist "PLseed0001" with at most 20 items per request.
        assertEquals("PLseed0001", server.lastParams("/youtube/v3/playlistItems").get("playlistId"));
        assertEquals("20", server.lastParams("/youtube/v3/playlistItems").get("maxResults"));
        host.tap("Packing a backpack");
        assertTrue(host.describe(), host.current() instanceof DetailPagingActivity);
        assertEquals(1, ((ViewPager) host.current().findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void videoFeed02() {
        listsVideosAndOpensPager("Playlist01", "VideoFeed02", VideoFeed02Activity.class);
    }

    @Test
    public void videoFeed03() {
        listsVideosAndOpensPager("Playlist02", "VideoFeed03", VideoFeed03Activity.class);
    }

    @Test
    public void videoFeed04() {
        listsVideosAndOpensPager("Playlist03", "VideoFeed04", VideoFeed04Activity.class);
    }

    @Test
    public void videoFeed05() {
        listsVideosAndOpensPager("Playlist04", "VideoFeed05", VideoFeed05Activity.class);
    }

    @Test
    public void videoFeed06() {
        listsVideosAndOpensPager("Playlist05", "VideoFeed06", VideoFeed06Activity.class);
    }

    @Test
    public void withoutDetailPagingATapOpensTheDetailWhosePlayButtonPlaysTheVideo() {
        // The shop setting is changed before feed, because feed is what starts the app.
        server.store().getAsJsonArray("shops").get(0).getAsJsonObject().addProperty("use_detail_paging", 0);
        feed("Playlist01", "VideoFeed02");
        host.tap("Shop tour");
        assertTrue(host.describe(), host.current() instanceof VideoFeedDetailActivity);
        assertTrue(host.describe(), host.texts().containsAll(List.of("Video Detail", "Shop tour", "Shop tour.")));

        host.tap("Play video");
        assertTrue(host.describe(), host.current() instanceof YoutubePlayerActivity);
        assertEquals("seedVid0003", ((YouTubePlayerView) host.current().findViewById(R.id.youtube_view)).getVideoId());
    }

    private void addVideos(int count) {
        // Works on the videos of the first playlist in the store's "youtube" section. Each clone
        // copies the first video and gets the videoId "moreN" and the title "More N".
        JsonArray videos = server.store().getAsJsonObject("youtube").getAsJsonArray("playlists").get(0).getAsJsonObject().getAsJsonArray("videos");
        for (int i = 1; i <= count; i++) {
            JsonObject v = videos.get(0).getAsJsonObject().deepCopy();
            v.addProperty("videoId", "more" + i);
            v.addProperty("title", "More " + i);
            videos.add(v);
        }
    }

    @Test
    public void scrollingTheFeedToItsEndLoadsTheNextPage() {
        // Adding 19 videos to the 3 seeded ones makes 22. The first request returns 20, and the
        // scroll brings the other 2.
        addVideos(19);
        VideoFeed02Activity feed = (VideoFeed02Activity) feed("Playlist01", "VideoFeed02");
        assertEquals(20, feed.videos.size());
        StaggeredGridView grid = (StaggeredGridView) feed.findViewById(R.id.grid);
        // The staggered grid has no selection, so a large scroll offset takes it to its end.
        grid.scrollTo(0, 100000);
        host.runUntilIdle();
        assertEquals(22, feed.videos.size());
        // The second request carries the page token "PT20".
        assertEquals("PT20", server.lastParams("/youtube/v3/playlistItems").get("pageToken"));
    }

    @Test
    public void thePagerLoadsTheNextPageNearItsEndAndAPageTapPlaysItsVideo() {
        addVideos(19);
        feed("Playlist01", "VideoFeed02");
        host.tap("Packing a backpack");
        DetailPagingActivity pager = (DetailPagingActivity) host.current();
        ViewPager viewPager = (ViewPager) pager.findViewById(R.id.pager);
        // Selecting item 18, one before the last loaded index 19, is near enough to the end for
        // the pager to load the next page, which brings its count to 22.
        viewPager.setCurrentItem(18, false);
        host.runUntilIdle();
        assertEquals(22, viewPager.getAdapter().getCount());
        assertEquals("PT20", server.lastParams("/youtube/v3/playlistItems").get("pageToken"));

        // Item 21 is the last of the 22, "More 19", the final clone added, so its click must play
        // "more19".
        viewPager.setCurrentItem(21, false);
        host.runUntilIdle();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.lblName)).getText().toString().equals("More 19")) {
                page.findViewById(R.id.viewContainer).performClick();
            }
        }
        host.runUntilIdle();
        assertEquals("more19", ((YouTubePlayerView) host.current().findViewById(R.id.youtube_view)).getVideoId());
    }
}
