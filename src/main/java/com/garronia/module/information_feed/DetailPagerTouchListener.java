/*
 * Touch listener for the detail screen's pager. It acts on every event, ACTION_DOWN included,
 * whatever the action, and never consumes one, so the pager itself still handles each touch.
 */
package com.garronia.module.information_feed;

import android.view.MotionEvent;
import android.view.View;

class DetailPagerTouchListener implements View.OnTouchListener {
    final InformationDetail01Activity activity;

    DetailPagerTouchListener(InformationDetail01Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Keeps the pager's parent from taking the swipe; the scroll view's listener lets it
        // intercept again. Returning false leaves the touch to the pager.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
