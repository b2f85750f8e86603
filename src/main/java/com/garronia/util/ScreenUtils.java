/*
 * Reads the context's current display metrics and configuration. Width and height are raw pixels
 * for the current orientation, so they swap when the device rotates.
 */
package com.garronia.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen measures in pixels, and whether the device counts as a tablet.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A tablet has a smallest width of at least 600dp, or a large or extra-large screen layout.
     */
    public static boolean isTablet(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // The size constants rise from small through normal and large to extra-large, so ">=
        // LARGE" after masking covers both large and extra-large layouts.
        return config.smallestScreenWidthDp >= 600
                || (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
