/*
 * Keeps bitmaps in memory for Volley's ImageLoader, which reads through getBitmap and writes
 * through putBitmap under a URL key; the LruCache evicts the least recently used entries once
 * their summed kilobyte cost exceeds the budget.
 */
package com.garronia.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public BitmapLruCache() {
        this(defaultCacheSize());
    }

    public BitmapLruCache(int sizeInKiloBytes) {
        super(sizeInKiloBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Cost is in kilobytes to match the budget unit, e.g. 100 rows of 4000 bytes give 400000 /
        // 1024 = 390.
        return value.getRowBytes() * value.getHeight() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }

    // Returns an eighth of the maximum heap size, in kilobytes.
    public static int defaultCacheSize() {
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // For example, a 262144 KB heap gives 32768 KB.
        int cacheSize = maxMemory / 8;
        return cacheSize;
    }
}
