/*
 * Opens the web form activity and drives its WebChromeClient by hand. A progress of 100 must hide
 * the progress bar. A file chooser request must start an activity for result, whose answer is
 * handed to the page's callback. MediaProvider is registered under MediaStore.AUTHORITY for the
 * upload test and answers call() with a fixed content uri. A tab with no form id must show the
 * not-found message.
 */
package com.garronia.module.form;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.garronia.AppHost;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The web form: its page, progress bar and file upload, and a tab without a form id. */
@RunWith(RobolectricTestRunner.class)
public class FormTest {
    private AppHost host;

    @Before
    public void setUp() {
        AppHost.restartServer();
        host = new AppHost();
        // startApp runs in setUp, so every test begins with the app already running.
        host.startApp();
    }

    /** The system's media provider, which turns the camera's file:// output into a content uri. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Only call() returns data; query, getType and insert return null, and delete and update
         * return 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // The same content uri is returned whatever method and arguments are passed.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void theFormShowsItsProgressAndUploadsAPickedImage() {
        Activity form = host.open(Form01Activity.class.getName(), "", "Feedback form", "{\"form\":\"1\"}");
        // The form opens with its title shown and no dialog over it.
        assertTrue(host.describe(), host.texts().contains("Feedback form") && host.dialog() == null);
        WebView web = form.findViewById(R.id.webView);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Calling onProgressChanged with 100 acts as the end of the page load.
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, form.findViewById(R.id.progressWebview).getVisibility());

        // The provider is set up before the chooser is requested, so it is already present when
        // the result is handled.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // A one-element array lets the lambda store the uris, since a local captured by a lambda
        // must be effectively final.
        Uri[][] picked = new Uri[1][];
        chrome.onShowFileChooser(web, uris -> picked[0] = uris, null);
        ShadowActivity.IntentForResult chooser = shadowOf(form).getNextStartedActivityForResult();
        // The chooser is started with request code 1, and receiveResult matches its answer by the
        // same intent.
        assertEquals(1, chooser.requestCode);
        Uri image = Uri.parse("content://media/external/images/1");
        shadowOf(form).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        // The picked uri must reach the callback unchanged, as a one-element array.
        assertArrayEquals(new Uri[]{image}, picked[0]);
    }

    @Test
    public void aTabWithoutFormIdIsRefused() {
        host.open(Form01Activity.class.getName(), "", "Feedback form", "{}");
        assertTrue(host.describe(), host.texts().contains("Form not found"));
    }
}
