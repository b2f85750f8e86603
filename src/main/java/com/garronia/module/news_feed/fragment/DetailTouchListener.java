/*
 * On every touch in the detail scroll view, lets the gallery pager's parent intercept touches
 * again. It returns false so the scroll view still handles the event itself.
 */
package com.garronia.module.news_feed.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class DetailTouchListener implements View.OnTouchListener {
    final NewsDetailFragment fragment;

    DetailTouchListener(NewsDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.rootView.findViewById(R.id.galleryPager).getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }
}
