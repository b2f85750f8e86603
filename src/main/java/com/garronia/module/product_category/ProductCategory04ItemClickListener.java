/*
 * Starts the screen chosen by the activity's layoutCode for a tapped category. The first
 * comma-separated token with "Activity" appended is resolved by ModuleLocator.findModule, and the
 * other tokens are joined again as layout_code. For "A,B,C" that gives AActivity with "B,C", and
 * the category at the stored position is passed along as well.
 */
package com.garronia.module.product_category;

import android.content.Intent;
import android.view.View;

import com.garronia.module.ModuleLocator;

class ProductCategory04ItemClickListener implements View.OnClickListener {

	final ProductCategory04Adapter adapter;
	final int position;

	ProductCategory04ItemClickListener(ProductCategory04Adapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		String[] tokens = adapter.activity.layoutCode.split(",");
		int count = tokens.length;

		String code = "";
		for (int ii = 1; ii < count; ii++) {
			if (!code.equals("")) {
				code = code + ",";
			}
			code = code + tokens[ii];
		}

		Intent intent = new Intent().setClassName(v.getContext(), ModuleLocator.findModule(tokens[0] + "Activity"));
		
		intent.putExtra("layout_code", code);
		intent.putExtra("category", this.adapter.activity.adapter.getCategory(this.position));
		
		this.adapter.activity.startActivity(intent);
	}
}
