/*
 * Opens each playlist screen the way its tab does, with an account parameter, and checks the
 * YouTube Data API requests sent to the test server and the video feed that a playlist tap opens.
 * opensFeed holds the steps that all five screens share. Playlist02 is given a user name, which it
 * must first resolve to a channel. The last two tests cover paging by page token and the retry
 * offered after an authentication error.
 */
package com.garronia.module.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AbsListView;

import com.garronia.AppHost;
import com.garronia.application.MyApplication;
import com.garronia.module.video_feed.VideoFeed02Activity;
import com.garronia.module.video_feed.VideoFeed03Activity;
import com.garronia.module.video_feed.VideoFeed04Activity;
import com.garronia.module.video_feed.VideoFeed05Activity;
import com.garronia.module.video_feed.VideoFeed06Activity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** The Media tabs "Playlists" 1-5: a YouTube channel's playlists; a tap opens the playlist's videos. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    /**
     * The channel ID given to the screens, which every playlists request must carry.
     */
    private static final String CHANNEL = "UCseedshop0000000000000001";
    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
        host.startApp();
    }

    /** Opens the playlist screen as its tab does, checks the playlists, taps one and checks the feed that opens. */
    private void opensFeed(String screen, String feed, String account, Class<?> feedClass) {
        // The next module passed here decides which video feed a playlist tap opens.
        host.open("com.garronia.module.playlist." + screen + "Activity", feed, "Playlists", "{\"account\":\"" + account + "\"}");
        assertTrue(host.describe(), host.texts().containsAll(java.util.List.of("Products", "Shop life", "Sales")));
        // The playlists request carries the channel and the developer key that the app holds.
        assertEquals(CHANNEL, server.lastParams("/youtube/v3/playlists").get("channelId"));
        assertEquals("youtube-developer-key", server.lastParams("/youtube/v3/playlists").get("key"));
        host.tap("Shop life");
        assertTrue(host.describe(), feedClass.isInstance(host.current()));
        assertTrue(host.describe(), host.texts().contains("Cook book recipes"));
    }

    @Test
    public void playlist01ListsPlaylistsAndOpensVideoFeed02() {
        opensFeed("Playlist01", "VideoFeed02", CHANNEL, VideoFeed02Activity.class);
    }

    @Test
    public void playlist02LooksUpTheUserNameFirstAndOpensVideoFeed03() {
        opensFeed("Playlist02", "VideoFeed03", "seedshop", VideoFeed03Activity.class);
        assertEquals("seedshop", server.lastParams("/youtube/v3/channels").get("forUsername"));
        // The channel lookup comes before the playlists request, because that request uses the
        // channel the lookup resolved from the user name.
        assertTrue(server.requests().indexOf("GET /youtube/v3/channels") < server.requests().indexOf("GET /youtube/v3/playlists"));
    }

    @Test
    public void playlist03OpensVideoFeed04() {
        opensFeed("Playlist03", "VideoFeed04", CHANNEL, VideoFeed04Activity.class);
    }

    @Test
    public void playlist04OpensVideoFeed05() {
        opensFeed("Playlist04", "VideoFeed05", CHANNEL, VideoFeed05Activity.class);
    }

    @Test
    public void playlist05OpensVideoFeed06() {
        opensFeed("Playlist05", "VideoFeed06", CHANNEL, VideoFeed06Activity.class);
    }

    @Test
    public void scrollingToTheLastRowLoadsTheNextPageUntilNoTokenIsLeft() {
        JsonArray lists = server.store().getAsJsonObject("youtube").getAsJsonArray("playlists");
        // Twenty copies with new ids and titles are added to the store's playlists, which makes
        // more than one page.
        for (int i = 1; i <= 20; i++) {
            JsonObject p = lists.get(0).getAsJsonObject().deepCopy();
            p.addProperty("id", "PLmore" + i);
            p.addProperty("title", "More " + i);
            lists.add(p);
        }
        Playlist01Activity screen = (Playlist01Activity) host.open("com.garronia.module.playlist.Playlist01Activity",
                "VideoFeed02", "Playlists", "{\"account\":\"" + CHANNEL + "\"}");
        // The first response fills 20 rows.
        assertEquals(20, screen.playlists.size());
        // The first pass reaches the end and loads the next page. The second pass reaches the new
        // end with no page token left, so no third request is made.
        for (int i = 0; i < 2; i++) {
            AbsListView list = (AbsListView) screen.findViewById(com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R.id.listView);
            list.setSelection(list.getCount() - 1);
            host.runUntilIdle();
        }
        // 20 rows plus the 3 from the second page give 23, and the second request carried the page
        // token PT20.
        assertEquals(23, screen.playlists.size());
        assertEquals("PT20", server.lastParams("/youtube/v3/playlists").get("pageToken"));
        assertEquals(2, server.requests().stream().filter(r -> r.equals("GET /youtube/v3/playlists")).count());
    }

    @Test
    public void aRefusedKeyOffersRetry() {
        // With a key the server refuses, the screen shows the authentication error with Retry.
        MyApplication.getInstance().youtubeDeveloperKey = "";
        host.open("com.garronia.module.playlist.Playlist01Activity", "VideoFeed02", "Playlists", "{\"account\":\"" + CHANNEL + "\"}");
        assertTrue(host.describe(), host.texts().contains("Authentication failed. Please log in again."));

        MyApplication.getInstance().youtubeDeveloperKey = "youtube-developer-key";
        // The key is restored before Retry, and the retried request succeeds.
        host.tap("Retry");
        assertTrue(host.describe(), host.texts().contains("Products"));
    }
}
