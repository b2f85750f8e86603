/*
 * Runs after a delay and stops any animation on the cart badge of the fragment behind the
 * callback.
 */
package com.garronia.module.product_feed.fragment;

class ClearAnimationRunnable implements Runnable{

    final AddToCartCallback callback;

    ClearAnimationRunnable(AddToCartCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.clickListener.fragment.cartCountView.clearAnimation();
    }

}
