/*
 * Opens ProductSearchActivity from ProductCategory04Activity when the attached view is tapped; no
 * category or layout code is passed along.
 */
package com.garronia.module.product_category;

import android.content.Intent;
import android.view.View;

import com.garronia.module.product_feed.ProductSearchActivity;

class ProductCategory04SearchClickListener implements View.OnClickListener {

	final ProductCategory04Activity activity;

	ProductCategory04SearchClickListener(ProductCategory04Activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(this.activity, ProductSearchActivity.class);
		this.activity.startActivity(intent);
	}
}
