/*
 * ViewPager calls transformPage for each page with its offset from the centre. The alpha,
 * translation and scale are set from that offset alone.
 */
package com.garronia.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transition of the detail pagers: the page being left shrinks and fades while the next one
 * slides in over it.
 */
public class PageTransformer implements ViewPager.PageTransformer {
    /**
     * Smallest scale; an entering page grows linearly from near 0.85 at the right edge to 1 at the
     * centre.
     */
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // Exactly -1 or 1 counts as off screen, so only alpha changes there and any earlier
        // translation or scale stays.
        if (position <= -1 || position >= 1) {
            // Off screen
            page.setAlpha(0f);
        } else if (position <= 0) {
            // The page moving out to the left
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            // The page coming in from the right: counter the slide and grow to full size
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            // At position 0.5 the page has alpha 0.5, is shifted left by half its width and has
            // scale 0.85 + 0.15 × 0.5 = 0.925.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
