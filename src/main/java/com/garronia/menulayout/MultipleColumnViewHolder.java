/*
 * Holds one cell's label and icon views so getView finds them once per inflated cell.
 */
package com.garronia.menulayout;

import android.widget.ImageView;
import android.widget.TextView;

class MultipleColumnViewHolder {

	final MultipleColumnListAdapter adapter;
	
	public TextView label;
	public ImageView icon;
	
	MultipleColumnViewHolder(MultipleColumnListAdapter adapter) {
		this.adapter = adapter;
	}

}
