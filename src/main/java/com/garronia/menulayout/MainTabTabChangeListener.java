/*
 * Restyles the tab bar when the selected tab changes, using the activity's parallel per-tab lists
 * indexed by tab position. Every unselected tab gets accent-coloured text, no background and its
 * normal icon; then the current tab gets the link colour, a background from backgroundBitmap and
 * its selected icon.
 */
package com.garronia.menulayout;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

class MainTabTabChangeListener implements TabHost.OnTabChangeListener {

	final MainTabActivity activity;
	
	MainTabTabChangeListener(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		int index = activity.tabHost.getCurrentTab();
		int size = activity.layoutList.size();
		// The loop bound is layoutList's size, so the label, image and normal-icon lists need at
		// least as many entries.
		for(int i = 0; i < size; i ++) {
			if(i != index) {
				TextView view = (TextView) activity.textViewList.get(i);
				view.setTextColor(activity.app.accentColor);
				((LinearLayout) activity.layoutList.get(i)).setBackgroundDrawable(null);
				
				ImageView imgView = (ImageView) activity.imageViewList.get(i);
				imgView.setImageBitmap((Bitmap)activity.normalIconList.get(i));
			}
		}
		
		//Set selected background
		TextView selected = (TextView) activity.textViewList.get(index);
		selected.setTextColor(activity.app.linkColor);
		((LinearLayout) activity.layoutList.get(index)).setBackgroundDrawable(new BitmapDrawable(activity.backgroundBitmap));
		
		ImageView imgSelected = (ImageView) activity.imageViewList.get(index);
		imgSelected.setImageBitmap((Bitmap)activity.selectedIconList.get(index));
	}

}
