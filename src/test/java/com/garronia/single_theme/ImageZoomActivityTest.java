/*
 * Opens ImageZoomActivity directly with an image_url on the replacement server's /files path. It
 * checks that a loaded image is shown and can be saved to MediaStore, and that a failed load
 * closes the screen with a toast. setUp starts the app first, so the zoom screen opens over the
 * home menu.
 */
package com.garronia.single_theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.menulayout.LineMenuLayoutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The zoomable image screen (from the live stream and location screens, extra image_url): shown, saved to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class ImageZoomActivityTest {

    private AppHost host;

    @Before
    public void setUp() {
        AppHost.restartServer();
        host = new AppHost();
        host.startApp();
    }

    private Activity zoom(String file) {
        // The URL points at the local replacement server on AppHost.PORT, so the file name picks
        // the image; missing.png gives the failure case.
        return host.launch(new Intent().setClassName(host.app, ImageZoomActivity.class.getName())
                .putExtra("image_url", "http://127.0.0.1:" + AppHost.PORT + "/files/" + file));
    }

    @Test
    public void theImageIsShownAndSavedToTheGallery() {
        ImageZoomActivity screen = (ImageZoomActivity) zoom("news.png");
        assertNotNull(((BitmapDrawable) screen.imageView.getDrawable()).getBitmap());

        screen.findViewById(R.id.imgSavePhoto).performClick();
        // Yes confirms the save prompt. The save completes later, so the test waits (limit 10000)
        // for the success text before it checks the first insert.
        host.tap("Yes");
        host.runUntil(() -> host.texts().contains("The photo was saved."), 10000);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(host.app.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void anImageThatCannotBeLoadedIsReportedAndTheScreenCloses() {
        // launch returns the screen on top, which is the home menu once the zoom screen has closed
        // itself.
        assertTrue(zoom("missing.png") instanceof LineMenuLayoutActivity);
        assertEquals("The image could not be loaded.", ShadowToast.getTextOfLatestToast());
    }
}
