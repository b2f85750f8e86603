/*
 * A frame layout that reports touch down and touch up to a listener while still passing every
 * event on to its children unchanged.
 */
package com.garronia.mapstate;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchInterceptLayout extends FrameLayout {
    private TouchEventListener touchListener;

    public TouchInterceptLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Other actions, such as moves, cancels and extra pointers, are not reported. The listener
        // must be set before the first touch arrives.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchListener.onTouchDown();
                break;
            case MotionEvent.ACTION_UP:
                touchListener.onTouchUp();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setTouchListener(TouchEventListener listener) {
        this.touchListener = listener;
    }
}
