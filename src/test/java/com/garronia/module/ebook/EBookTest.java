/*
 * Checks the e-book feed, detail screen and detail pager against the stub server. pressDownload
 * clicks every download button that is visible on screen, so in the pager only the current page's
 * button fires. outside() then polls the main looper and the started-activity queue until the PDF
 * viewer is started. The notification test also compares the downloaded bytes with the server's
 * file, checks that a second press opens the same file without a new request, and saves the cover.
 */
package com.garronia.module.ebook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.module.ebook.fragment.DetailPagingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.ReplacementServer;

/** E-book feed, detail (PDF download and open, cover save) and detail pager. */
@RunWith(RobolectricTestRunner.class)
public class EBookTest {
    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
    }

    /** Presses the download button of the page on screen. */
    private void pressDownload(Activity activity) {
        for (View button : activity.getWindow().getDecorView().getTouchables()) {
            // getGlobalVisibleRect returns false for a button that is off screen, so the pages
            // beside the current one are skipped.
            if (button.getId() == R.id.btnDownload && button.getGlobalVisibleRect(new Rect())) {
                button.performClick();
            }
        }
    }

    /** Waits for the intent that leaves the app (the PDF viewer). */
    private Intent outside() throws InterruptedException {
        // 500 rounds of 20 ms give the download about ten seconds; the sleep leaves room for
        // background work between looper idles.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(host.app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing started: " + host.describe());
    }

    @Test
    public void theFeedListsTheBooksAndATapOpensThePager() {
        host.startApp();
        host.open(EBookFeed01Activity.class.getName(), "Detail01", "Catalogues", "{\"category\":\"bcat-1\"}");
        assertTrue(host.texts().toString(), host.texts().contains("Spring catalogue as a PDF."));
        host.tap("Price list");
        assertTrue(host.describe(), host.current() instanceof DetailPagingActivity);
        assertTrue(server.requests().contains("POST /api/ebookByID"));
    }

    @Test
    public void aNotificationOpensTheBookWhosePdfIsDownloadedOnceAndOpened() throws Exception {
        host.launch(new Intent(Intent.ACTION_MAIN).setClassName(host.app, "com.garronia.single_theme.SplashActivity")
                .putExtra("notification_type", 5).putExtra("notification_item_id", "ebook-1"));
        host.runUntil(() -> host.current() instanceof Detail01Activity, 30000);
        assertTrue(host.texts().toString(), host.texts().contains("Spring catalogue"));

        pressDownload(host.current());
        Intent viewer = outside();
        assertEquals("application/pdf", viewer.getType());
        // The file handed to the viewer must equal the stub server's ebook_1.pdf byte for byte;
        // the relative path resolves from the test run's working directory.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/ebook_1.pdf")),
                Files.readAllBytes(new File(viewer.getData().getPath()).toPath()));
        host.runUntilIdle();
        assertTrue(host.texts().toString(), host.texts().contains("Open"));

        // The request count is taken before the second press; an unchanged count afterwards shows
        // that the saved file was opened again.
        int downloads = server.requests().size();
        pressDownload(host.current());
        assertEquals(viewer.getData(), outside().getData());
        assertEquals(downloads, server.requests().size());

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        host.current().findViewById(R.id.imgView).performLongClick();
        // Yes confirms the save, and runUntil waits up to 5000 ms for the saved message.
        host.tap("Yes");
        host.runUntil(() -> host.texts().contains("The photo was saved."), 5000);
    }

    @Test
    public void inThePagerTheDownloadWaitsForTheStoragePermission() throws Exception {
        host.startApp();
        host.open(EBookFeed01Activity.class.getName(), "Detail01", "Catalogues", "{\"category\":\"bcat-1\"}");
        host.tap("Spring catalogue");
        // With storage permission denied, the press must ask for permission, and no request ending
        // in .pdf may reach the server.
        shadowOf(host.app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity pager = host.current();
        pressDownload(pager);
        // The request code is kept so that the granted result can be replayed on the same pager,
        // which must then start the download and the viewer.
        int request = shadowOf(pager).getLastRequestedPermission().requestCode;
        assertTrue(server.requests().stream().noneMatch(r -> r.endsWith(".pdf")));

        shadowOf(host.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pager.onRequestPermissionsResult(request, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("application/pdf", outside().getType());
    }
}
