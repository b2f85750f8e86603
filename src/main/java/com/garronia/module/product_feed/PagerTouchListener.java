/*
 * Attached to the gallery pager. It tells the touched view's parent on every touch event not to
 * intercept, so the swipe is not taken over by the parent.
 */
package com.garronia.module.product_feed;

import android.view.MotionEvent;
import android.view.View;

// keeps the pager's parent from intercepting touch events while the gallery is swiped
class PagerTouchListener implements View.OnTouchListener {

	final Detail01Activity activity;

	PagerTouchListener(Detail01Activity activity) {
		// Kept at construction; onTouch works only from the view it is given.
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the event to the pager itself.
		v.getParent().requestDisallowInterceptTouchEvent(true);
		return false;
	}
}
