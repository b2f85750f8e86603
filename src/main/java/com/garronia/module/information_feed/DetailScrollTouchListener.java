/*
 * Touch handler for the detail scroll view: on every touch it lets the pager's parent intercept
 * touch events again, then returns false so the scroll view still handles the event itself.
 */
package com.garronia.module.information_feed;

import android.view.MotionEvent;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class DetailScrollTouchListener implements View.OnTouchListener {
    final InformationDetail01Activity activity;

    DetailScrollTouchListener(InformationDetail01Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.findViewById(R.id.pager).getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }
}
