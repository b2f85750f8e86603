/*
 * Checks that tapping a photo in a news detail screen's pager opens ItemGalleryActivity at that
 * photo, with the same pages and a page indicator. It also checks that a long press there saves
 * the photo to the gallery, and that FullScreenImageActivity shows its image_url. Screens are
 * launched straight from intents over the started app, and the replacement server serves the
 * images.
 */
package com.garronia.single_theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The photo pages of a detail screen, the full-screen gallery they open, and the full-screen image. */
@RunWith(RobolectricTestRunner.class)
public class ItemGalleryActivityTest {

    private AppHost host;

    @Before
    public void setUp() {
        AppHost.restartServer();
        host = new AppHost();
        host.startApp();
    }

    private static boolean showsImage(View page, int id) {
        // A view with no drawable or a non-bitmap drawable throws here instead of returning false,
        // which fails the test just the same.
        return ((BitmapDrawable) ((ImageView) page.findViewById(id)).getDrawable()).getBitmap() != null;
    }

    @Test
    public void aDetailPhotoOpensTheGalleryAtThatPhotoWhichCanBeSaved() {
        host.launch(new Intent().setClassName(host.app, "com.garronia.module.news_feed.Detail01Activity").putExtra("ref_id", "news-1"));
        ViewPager photos = host.current().findViewById(R.id.pager);
        // Page 1, the second photo, is chosen so the gallery has to open at a non-zero index;
        // runUntilIdle lets the pager build that page and load its image.
        photos.setCurrentItem(1);
        host.runUntilIdle();
        View photo = photos.getChildAt(1);
        assertTrue(showsImage(photo, R.id.imgGallery));
        photo.findViewById(R.id.layoutGallery).performClick();
        host.runUntilIdle();

        assertTrue(host.describe(), host.current() instanceof ItemGalleryActivity);
        ViewPager gallery = host.current().findViewById(R.id.pager);
        assertEquals(1, gallery.getCurrentItem());
        // Equal page counts show that the gallery received the detail's whole photo list, not only
        // the tapped photo.
        assertEquals(photos.getAdapter().getCount(), gallery.getAdapter().getCount());
        assertNotNull((CirclePageIndicator) host.current().findViewById(R.id.indicator));
        View shown = gallery.getChildAt(1);
        assertTrue(showsImage(shown, R.id.imgGallery));
        // In the gallery a long press, not a click, brings up the save prompt.
        shown.findViewById(R.id.layoutGallery).performLongClick();
        host.tap("Yes");
        host.runUntil(() -> host.texts().contains("The photo was saved."), 10000);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(host.app.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void theFullScreenImageShowsTheImageOfItsIntent() {
        host.launch(new Intent().setClassName(host.app, FullScreenImageActivity.class.getName())
                .putExtra("image_url", "http://127.0.0.1:" + AppHost.PORT + "/files/news.png"));
        // The image is looked up from the decor view because showsImage accepts any view that
        // contains the id.
        assertTrue(showsImage(host.current().getWindow().getDecorView(), R.id.img));
    }
}
