/*
 * Static bitmap loader that chooses between a file decode and a network download by the path's
 * scheme prefix.
 */
package com.garronia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Decodes a Bitmap from a local file, or from an http(s) URL (the push notification picture).
 */
public class ImageLoader {

    /**
     * Returns null when the file is missing or can't be decoded, or when the download fails.
     * A URL is fetched on the calling thread, so only worker threads may pass one.
     */
    public static Bitmap loadBitmap(String path) {
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            return loadBitmapFromUrl(path);
        }
        return BitmapFactory.decodeFile(path);
    }

    private static Bitmap loadBitmapFromUrl(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                // decodeStream returns null when the bytes are not an image, so a successful
                // download can still yield null.
                return BitmapFactory.decodeStream(input);
            } finally {
                input.close();
            }
        } catch (IOException e) {
            // The failure is only logged; the caller sees null, and the finally block still
            // disconnects.
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
