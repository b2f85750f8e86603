/*
 * Robolectric tests that launch SplashActivity against a stub server and follow it to
 * LineMenuLayoutActivity. Each test works on the server returned by a restart in setUp, and some
 * edit its JSON store before launching so the splash reads the changed data. The tests cover a
 * first start that downloads the theme, a cached second start, update prompts for newer version
 * names, and retrying after a network failure.
 */
package com.garronia.single_theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garronia.AppHost;
import com.garronia.application.MyApplication;
import com.garronia.menulayout.LineMenuLayoutActivity;
import com.garronia.model.data.ShopDao;
import com.garronia.model.data.ThemeSpecTabDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import stubserver.ReplacementServer;

/** The program's start: splash → /shop → /getTheme → theme images → SQLite → the home menu. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        // The tests read this instance's request log and store, so a later handle has to be
        // fetched again, as the retry test does.
        server = AppHost.restartServer();
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // Restarts once more after every test, including the one that stopped the server, so the
        // next test does not start from a stopped server.
        AppHost.restartServer();
    }

    private void startApp() {
        host.launch(new Intent(Intent.ACTION_MAIN).setClassName(host.app, SplashActivity.class.getName()));
    }

    private void runUntilMenu() {
        // Steps the host until the home menu is in front, with a limit of 30000.
        host.runUntil(() -> host.current() instanceof LineMenuLayoutActivity, 30000);
    }

    @Test
    public void firstStartDownloadsTheThemeAndOpensTheHomeMenuWithItsTabs() {
        startApp();
        runUntilMenu();

        List<String> requests = server.requests();
        assertTrue(requests.toString(), requests.contains("GET /api/shop"));
        assertTrue(requests.toString(), requests.contains("POST /api/getTheme"));
        MyApplication app = MyApplication.getInstance();
        // The theme's top background image must now exist as a file under the app data directory.
        assertTrue(new File(app.appDataDir, app.shopSettings.mainTheme.topBg).exists());
        assertNotNull(ShopDao.loadShop(app, 1));
        // One stored tab is expected for each spec_tab entry in the server's theme.
        assertEquals(server.store().getAsJsonObject("theme").getAsJsonArray("spec_tab").size(),
                ThemeSpecTabDao.loadTabs(app, 1).size());
        assertTrue(host.texts().toString(), host.texts().contains("Shop"));
        assertTrue(host.texts().toString(), host.texts().contains("News"));
    }

    @Test
    public void secondStartWithTheCachedThemeDownloadsNothing() {
        startApp();
        runUntilMenu();
        // Requests up to here belong to the first launch, so the second launch is checked against
        // only the slice after this count.
        int before = server.requests().size();

        host.current().finish();
        startApp();
        runUntilMenu();

        List<String> again = server.requests().subList(before, server.requests().size());
        assertTrue(again.toString(), again.contains("GET /api/shop"));
        assertFalse(again.toString(), again.contains("POST /api/getTheme"));
        // No request under /files/ means the theme images were read from the first launch's cache.
        assertFalse(again.toString(), again.stream().anyMatch(r -> r.startsWith("GET /files/")));
        assertTrue(host.texts().contains("Shop"));
    }

    @Test
    public void aNewerAppVersionOnTheServerShowsTheUpdatePrompt() {
        server.store().getAsJsonArray("shops").get(0).getAsJsonObject().addProperty("version_name", "1.1.0");
        startApp();

        // The splash stays in front, showing the prompt instead of moving on to the menu.
        assertTrue(host.describe(), host.current() instanceof SplashActivity);
        assertTrue(host.describe(), host.texts().contains("Version 1.1.0 available to updated!"));
    }

    @Test
    public void aTwoDigitMinorVersionIsNewerThanASingleDigitOne() {
        // As text, "1.10" sorts before "1.9", so the prompt appears only if the parts are compared
        // as numbers: 10 > 9.
        MyApplication.getInstance().appVersion = "1.9";
        server.store().getAsJsonArray("shops").get(0).getAsJsonObject().addProperty("version_name", "1.10");
        startApp();

        assertTrue(host.describe(), host.texts().contains("Version 1.10 available to updated!"));
    }

    @Test
    public void anUnreachableServerOffersRetryAndRetryTriesAgain() {
        // With the server down, the first launch fails and shows the retry dialog.
        AppHost.stopServer();
        startApp();
        assertTrue(host.describe(), host.texts().contains("Network unavailable"));

        // The restarted server's handle is fetched again, so the check below reads the log of the
        // server that the retry actually reaches.
        server = AppHost.server();
        host.tap("Yes");
        runUntilMenu();
        assertTrue(server.requests().contains("GET /api/shop"));
    }
}
