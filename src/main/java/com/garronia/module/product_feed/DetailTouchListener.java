/*
 * Each touch event clears the flag on the pager's parent. Returning false leaves the event
 * unconsumed, so the touched view still receives it.
 */
package com.garronia.module.product_feed;

import android.view.MotionEvent;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

// lets the pager's parent intercept touch events again
class DetailTouchListener implements View.OnTouchListener {
	
	final Detail01Activity activity;
	
	DetailTouchListener(Detail01Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.findViewById(R.id.pager).getParent().requestDisallowInterceptTouchEvent(false);
		return false;
	}
}
