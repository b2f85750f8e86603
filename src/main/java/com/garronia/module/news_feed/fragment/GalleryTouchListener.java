/*
 * Touch listener for the gallery pager in the news detail fragment: each touch stops the parent
 * from intercepting the gesture, and returning false still lets the pager handle the event itself.
 */
package com.garronia.module.news_feed.fragment;

import android.view.MotionEvent;
import android.view.View;

class GalleryTouchListener implements View.OnTouchListener {
    final NewsDetailFragment fragment;

    GalleryTouchListener(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Keeps the pager's parent from taking the swipe; the scroll view's listener lets it
        // intercept again. Returning false leaves the touch to the pager.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
