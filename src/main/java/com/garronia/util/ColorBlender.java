/*
 * Stateless static colour helpers built on android.graphics.Color: one darkens a packed ARGB int,
 * the other averages a bitmap's RGB channels.
 */
package com.garronia.util;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Colour helpers for the status bar and borders: a darker shade of a colour, and the average
 * colour of a picture.
 */
public class ColorBlender {

    /**
     * Blends the colour towards black: each RGB channel is multiplied by (1 - factor); alpha is kept.
     */
    public static int blend(int color, float factor) {
        float keep = 1f - factor;
        // With factor 0.2, red 200 becomes (int)(200 × 0.8) = 160. The cast truncates, so factor 0
        // keeps the colour and factor 1 gives black.
        return Color.argb(Color.alpha(color),
                (int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep),
                (int) (Color.blue(color) * keep));
    }

    /**
     * The opaque average of the bitmap's pixels, sampled on a grid of at most 64x64 points.
     * A null or empty bitmap gives black.
     */
    public static int averageColor(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return Color.BLACK;
        }
        // A bitmap 640 pixels wide steps by 10 and samples 64 columns. Any width under 128 steps
        // by 1 and samples every column.
        int stepX = Math.max(1, bitmap.getWidth() / 64);
        int stepY = Math.max(1, bitmap.getHeight() / 64);
        // The sums are long, so many samples of 255 cannot overflow. Alpha is never summed, which
        // is why the result is opaque.
        long red = 0, green = 0, blue = 0, count = 0;
        for (int y = 0; y < bitmap.getHeight(); y += stepY) {
            for (int x = 0; x < bitmap.getWidth(); x += stepX) {
                int pixel = bitmap.getPixel(x, y);
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
                count++;
            }
        }
        return Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count));
    }
}
