/*
 * Builds rows for a simple dialog list. The base ArrayAdapter inflates the stock item layout and
 * fills text1 with the item string. getView then restyles that text with a bundled font and a size
 * from resources, and adds a leading icon taken from the icons list at the same position.
 */
package com.garronia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

import java.util.Arrays;
import java.util.List;

public class IconTextAdapter extends ArrayAdapter<String>{
	private List<Integer> icons;
	private Typeface font;
	
	public IconTextAdapter(Context context, String[] items, Integer[] icons) {
		super(context, android.R.layout.select_dialog_item, items);
		this.icons = Arrays.asList(icons);
		this.font = Typeface.createFromAsset(context.getAssets(), "NotoSansThai-Regular.ttf");
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		TextView textView = (TextView)view.findViewById(android.R.id.text1); 
		textView.setTypeface(font);
		// getDimension already returns pixels, so the pixel unit keeps the size from being scaled
		// a second time.
		textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_medium));
		if (Build.VERSION.SDK_INT >= 17) {
		    // Icons are matched by position, so the icons array needs an entry for every item; a
		    // shorter array throws IndexOutOfBoundsException.
		    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icons.get(position), 0, 0, 0);
		} else {
		    textView.setCompoundDrawablesWithIntrinsicBounds(icons.get(position), 0, 0, 0);
		}
		
		textView.setCompoundDrawablePadding(
                (int) TypedValue.applyDimension(
                		TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics()));
		return view;
	}
}
