/*
 * Covers the gallery list and the gallery viewer. images() reaches into the ScrollGalleryView for
 * its ViewPager so that pages can be counted. The counts follow the stub store: 2 images for
 * Product photos and 3 for gcat-1. The version 8 test edits the store and checks the lookup by
 * gallery id. It also checks that a gallery left with no photos closes the viewer and shows an
 * alert.
 */
package com.garronia.module.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import stubserver.ReplacementServer;

/** The gallery list and the gallery viewer with its images. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private AppHost host;
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = AppHost.restartServer();
        host = new AppHost();
    }

    private ViewPager images(Activity viewer) {
        return ((ScrollGalleryView) viewer.findViewById(R.id.scroll_gallery_view)).getViewPager();
    }

    @Test
    public void theGalleryListOpensTheViewerOfTheTappedGallery() {
        host.startApp();
        host.open(Gallery01Activity.class.getName(), "GalleryViewer01", "Galleries", "{\"category\":\"0\"}");
        assertTrue(host.texts().toString(), host.texts().contains("Inside our store."));
        host.tap("Product photos");
        assertTrue(host.describe(), host.current() instanceof GalleryViewer01Activity);
        // Product photos has two images in the stub data, one page each.
        assertEquals(2, images(host.current()).getAdapter().getCount());
    }

    @Test
    public void aNotificationOpensTheViewerWithTheImagesOfTheGallery() {
        host.launch(new Intent(Intent.ACTION_MAIN).setClassName(host.app, "com.garronia.single_theme.SplashActivity")
                .putExtra("notification_type", 7).putExtra("notification_item_id", "gcat-1"));
        host.runUntil(() -> host.current() instanceof GalleryViewer01Activity, 30000);
        // The looper is advanced 200 ms before the first page's image is checked for a drawable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ViewPager pager = images(host.current());
        assertEquals(3, pager.getAdapter().getCount());
        // Each pager child is a layout whose first child is the ImageView.
        ImageView first = (ImageView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
        assertNotNull(first.getDrawable());
    }

    @Test
    public void fromVersion8ANamelessGalleryIsFetchedFirstAndAnEmptyOneClosesTheViewer() {
        // Version 8 is set before startApp, and the viewer then fetches the gallery by its id
        // before its photos.
        server.store().getAsJsonArray("shops").get(0).getAsJsonObject().addProperty("version", 8);
        host.startApp();
        host.open(GalleryViewer01Activity.class.getName(), "", "Store photos", "{\"item\":\"gcat-1\"}");
        assertEquals("gcat-1", server.lastParams("/api/galleryCategoryByUUID").get("category"));
        assertEquals(3, images(host.current()).getAdapter().getCount());

        host.current().finish();
        host.runUntilIdle();
        // Index 4 is removed before index 3; removing 3 first would shift the old element 4 down
        // to 3, and the second removal would then take the wrong element.
        server.store().getAsJsonArray("gallery_photos").remove(4);
        server.store().getAsJsonArray("gallery_photos").remove(3);
        host.open(GalleryViewer01Activity.class.getName(), "", "Product photos", "{\"item\":\"gcat-2\"}");
        // With no photos left for gcat-2, the viewer is not the current activity, and the latest
        // alert is titled Image not found.
        assertFalse(host.describe(), host.current() instanceof GalleryViewer01Activity);
        assertEquals("Image not found", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
