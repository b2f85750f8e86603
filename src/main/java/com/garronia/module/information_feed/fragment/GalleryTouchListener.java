/*
 * Lets a scroll view's parents take touches again by clearing the disallow-intercept flag on the
 * gallery pager's parent.
 */
package com.garronia.module.information_feed.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class GalleryTouchListener implements View.OnTouchListener {
    final DetailFragment fragment;

    GalleryTouchListener(DetailFragment detailFragment) {
        this.fragment = detailFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.rootView.findViewById(R.id.galleryPager).getParent().requestDisallowInterceptTouchEvent(false);
        // Returning false leaves the event unconsumed, so the scroll view still handles it.
        return false;
    }
}
