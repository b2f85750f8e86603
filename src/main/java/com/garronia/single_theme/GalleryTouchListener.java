/*
 * Touch listener for the item gallery's ViewPager.
 */
package com.garronia.single_theme;

import android.view.MotionEvent;
import android.view.View;

/**
 * Attached to the gallery pager; each touch lets the pager's parent intercept again. Returns false
 * so normal handling continues.
 */
class GalleryTouchListener implements View.OnTouchListener {

    final ItemGalleryActivity activity;

    GalleryTouchListener(ItemGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Passing false lets the parent's onInterceptTouchEvent run again for the rest of the
        // gesture.
        activity.viewPager.getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }
}
