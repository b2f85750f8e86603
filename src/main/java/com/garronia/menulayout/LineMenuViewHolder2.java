/*
 * Keeps a row's label and icon views so getView looks them up once per inflated row.
 */
package com.garronia.menulayout;

import android.widget.ImageView;
import android.widget.TextView;

class LineMenuViewHolder2 {

	final LineMenuAdapter2 adapter;
	
	public TextView label;
	public ImageView icon;
	
	LineMenuViewHolder2(LineMenuAdapter2 adapter) {
		this.adapter = adapter;
	}

}
