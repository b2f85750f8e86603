/*
 * Stops the cart icon's shake; AddToCartCallback posts it 2000 ms after starting the animation.
 */
package com.garronia.module.product_feed;

class ClearAnimationRunnable implements Runnable {
	
	final AddToCartCallback parent;
	
	ClearAnimationRunnable(AddToCartCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.activity.cartView.clearAnimation();
	}
}
