/*
 * Hides the add-to-cart notice with GONE so it frees its layout space; it is posted 4000 ms after
 * the notice appears.
 */
package com.garronia.module.product_feed;

import android.view.View;

class HideCartNoticeRunnable implements Runnable {
	
	final AddToCartCallback parent;
	
	HideCartNoticeRunnable(AddToCartCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.activity.notificationView.setVisibility(View.GONE);
	}
}
