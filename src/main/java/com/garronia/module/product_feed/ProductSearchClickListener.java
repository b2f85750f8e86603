/*
 * Opens product search from the detail screen without finishing it, so Back from search returns to
 * the same product.
 */
package com.garronia.module.product_feed;

import android.content.Intent;
import android.view.View;

class ProductSearchClickListener implements View.OnClickListener {
	
	final Detail01Activity activity;
	
	ProductSearchClickListener(Detail01Activity activity) {
		this.activity = activity;
	}

	// product search
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, ProductSearchActivity.class);
		activity.startActivity(intent);
	}
}
