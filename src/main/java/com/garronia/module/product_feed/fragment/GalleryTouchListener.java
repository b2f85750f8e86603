/*
 * Attached to the product detail scroll view: on each touch it lets the gallery pager's parent
 * resume intercepting touch events, and returns false so the event is still handled normally.
 */
package com.garronia.module.product_feed.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class GalleryTouchListener implements View.OnTouchListener {

	final ProductDetailFragment fragment;

	GalleryTouchListener(ProductDetailFragment productDetailFragment) {
		fragment = productDetailFragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Allow parent scrollview to continue intercept motion event

		fragment.rootView.findViewById(R.id.galleryPager).getParent().requestDisallowInterceptTouchEvent(false);
		return false;
	}
}
