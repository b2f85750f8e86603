/*
 * Runs after a delay and hides the added-to-cart notice on the fragment reached through the
 * callback. GONE means the notice takes no layout space.
 */
package com.garronia.module.product_feed.fragment;

import android.view.View;

class HideAddedMessageRunnable implements Runnable{

    final AddToCartCallback callback;
    HideAddedMessageRunnable(AddToCartCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.clickListener.fragment.notificationView.setVisibility(View.GONE);
    }
}
