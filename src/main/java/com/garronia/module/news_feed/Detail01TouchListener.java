/*
 * On each touch event, lets the parent of the view with id pager intercept touches again, then
 * returns false so the event is not consumed and still reaches the touched view.
 */
package com.garronia.module.news_feed;

import android.view.MotionEvent;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class Detail01TouchListener implements View.OnTouchListener {
    final Detail01Activity activity;

    Detail01TouchListener(Detail01Activity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.findViewById(R.id.pager)
                .getParent()
                .requestDisallowInterceptTouchEvent(false);
        return false;
    }
}
