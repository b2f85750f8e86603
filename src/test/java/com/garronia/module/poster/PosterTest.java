/*
 * Checks that Poster01Activity loads a poster by id from the stub server, shows its image and
 * keeps a copy through ImageCacheDao. The download counter reads the server's request log, so a
 * second opening that adds no GET shows the cached copy was used. A second test points the poster
 * at a file the server does not have. It expects the screen to close with the cannot-load-image
 * toast.
 */
package com.garronia.module.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.data.ImageCacheDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

/** The poster: fetched by id, its image downloaded once into the image cache, then shown from there. */
@RunWith(RobolectricTestRunner.class)
public class PosterTest {
    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        // The restarted server is kept so tests can read its request log and edit its store before
        // the app starts.
        server = AppHost.restartServer();
        host = new AppHost();
    }

    private long imageDownloads() {
        // Counts only log entries exactly equal to the image's GET line; any other request is
        // ignored.
        return server.requests().stream().filter(r -> r.equals("GET /files/poster.png")).count();
    }

    @Test
    public void thePosterImageIsDownloadedOnceAndThenShownFromTheCache() {
        host.startApp();
        host.open(Poster01Activity.class.getName(), "", "Poster", "{\"item\":\"poster-1\"}");
        assertEquals("poster-1", server.lastParams("/api/posterByID").get("poster"));
        assertNotNull(((ImageView) host.current().findViewById(R.id.img)).getDrawable());
        assertEquals(1, imageDownloads());
        // The cache key is the full image URL, built from the server's base URL.
        assertTrue(ImageCacheDao.isImageCached(host.app, server.baseUrl() + "/files/poster.png"));

        // Finishing and idling removes the first poster screen before the same poster is opened
        // again.
        host.current().finish();
        host.runUntilIdle();
        host.open(Poster01Activity.class.getName(), "", "Poster", "{\"item\":\"poster-1\"}");
        assertNotNull(((ImageView) host.current().findViewById(R.id.img)).getDrawable());
        assertEquals(1, imageDownloads());
    }

    @Test
    public void anImageThatCannotBeLoadedClosesThePoster() {
        // Edited before startApp, so the first poster's record already names a file the server
        // does not serve.
        server.store().getAsJsonArray("posters").get(0).getAsJsonObject().addProperty("image", "missing.png");
        host.startApp();
        host.open(Poster01Activity.class.getName(), "", "Poster", "{\"item\":\"poster-1\"}");
        assertFalse(host.describe(), host.current() instanceof Poster01Activity);
        assertEquals(host.app.getString(R.string.error_cannot_load_image), ShadowToast.getTextOfLatestToast());
    }
}
