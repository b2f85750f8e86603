/*
 * Receives the product loaded for the detail screen, stores it on the activity and then shows it.
 * Errors become either a warning or a retry dialog.
 */
package com.garronia.module.product_feed;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.Product;
import com.garronia.model.ProductCallback;
import com.garronia.model.RadioOnline;

// product callback
class DetailProductCallback implements ProductCallback {
	
	final Detail01Activity activity;
	
	DetailProductCallback(Detail01Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Product product, ApiError error) {
		if (error == null) {
			
			activity.product = product;
			
			if (activity.product != null) {
				// A RadioOnline holding the product image and name is kept as the web view's tag,
				// and the screen view is tracked under the product name.
				RadioOnline object = new RadioOnline();
				object.image = activity.product.image;
				object.title = activity.product.name;
				
				activity.detailWebView.setTag(object);
				
				// track screen - view product details
				activity.trackScreen("Product Detail - " + activity.product.name);
			}
			
			// showProduct runs even when the server returned no product.
			activity.showProduct();
			
		} else {
			// Errors other than warningCode offer a retry rather than a plain alert.
			if (error.code.equals(activity.app.warningCode)) {
				activity.showWarning(error.message);
			} else {
				activity.showRetryDialog(activity.getString(R.string.error), error.message);
			}
		}
	}
}
