/*
 * Handles the add-to-cart button on the detail screen. It skips out-of-stock products, logs an
 * analytics event, picks the product key by API version and hands the request to Cart.addToCart
 * with an AddToCartCallback.
 */
package com.garronia.module.product_feed;

import android.view.View;

import com.garronia.model.Cart;

class AddToCartClickListener implements View.OnClickListener {
	
	final Detail01Activity activity;
	
	AddToCartClickListener(Detail01Activity activity) {
		this.activity = activity;
	}

	// add product to customer's cart
	@Override
	public void onClick(View view) {
		// Example: with stockType 1, stock 2 and quantity 0 nothing is sent. With any stockType
		// other than 1, stock is never checked.
		if ((activity.app.currencyInfo.stockType == 1) && ((activity.product.stock == 0) || ((activity.product.stock == 2) && (activity.product.quantity == 0)))) {
			return;
		}
		
		// track add to cart event
		activity.trackEvent("ui_action", "Add product to cart", activity.product.name);
		
	    String entryType = "";
	    String slug = activity.product.uuid;
	    
	    if (activity.app.currencyInfo.versionCode < 6) {
	    	slug = String.valueOf(activity.product.id);
	    }
	    
	    Cart.addToCart(activity, entryType, slug, -1, activity.logTag, new AddToCartCallback(this));
	}
}
