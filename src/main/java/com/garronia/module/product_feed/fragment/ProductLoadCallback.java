/*
 * Handles the product fetched by ProductDetailFragment.loadProduct. On success it replaces the
 * fragment's product and, when the result is non-null, refreshes the web view tag and screen
 * tracking. It then calls bindProduct, which ignores a null product. On error it shows a warning
 * or an alert by error code.
 */
package com.garronia.module.product_feed.fragment;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.Product;
import com.garronia.model.ProductCallback;
import com.garronia.model.RadioOnline;

class ProductLoadCallback implements ProductCallback {

	final ProductDetailFragment fragment;

	ProductLoadCallback(ProductDetailFragment productDetailFragment) {
		fragment = productDetailFragment;
	}

	@Override
	public void onResult(Product product, ApiError error) {
		if (error == null) {
			fragment.product = product;

			if(fragment.product != null){
				// Add image and title to tag for JavaScriptInterface
				RadioOnline logoRadioOnline = new RadioOnline();
				logoRadioOnline.image = fragment.product.image;
				logoRadioOnline.title = fragment.product.name;
				fragment.descriptionWebView.setTag(logoRadioOnline);
	
				fragment.trackScreen("Product Detail - " + fragment.product.name);
			}
			
			// Runs after the tag is set, so the web view content and its tag describe the same
			// product.
			fragment.bindProduct();
		} else {				
			// Only warningCode gets a warning; any other error shows an error dialog without
			// retry.
			if (error.code.equals(fragment.app.warningCode)) {
				fragment.showWarning(error.message);
			} else {
				fragment.showAlert(fragment.getString(R.string.error), error.message);
			}
		}
	}
}
