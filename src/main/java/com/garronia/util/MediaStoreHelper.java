/*
 * Passes the arguments straight to MediaStore.Images.Media.insertImage and returns its result: the
 * new image's content URI as text, or null when the image could not be stored.
 */
package com.garronia.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * Adds a saved picture to the device gallery.
 */
public class MediaStoreHelper {

    public static String insertImage(ContentResolver resolver, Bitmap bitmap, String title, String description) {
        return MediaStore.Images.Media.insertImage(resolver, bitmap, title, description);
    }
}
