/*
 * Supplies one cell per header tab of the shop settings to a MultipleColumnListMenuActivity. A
 * cell is inflated only when no recycled view is offered; then its root gets a flat background,
 * the theme colour with alpha or transparent, and a MultipleColumnViewHolder is kept as its tag.
 * Every call binds the tab name in the accent colour and the inactive icon.
 */
package com.garronia.menulayout;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garronia.util.ImageLoader;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ThemeSpecTab;

class MultipleColumnListAdapter extends BaseAdapter {
	
	final MultipleColumnListMenuActivity activity;
	
    private LayoutInflater inflater;
    
    public MultipleColumnListAdapter (MultipleColumnListMenuActivity activity, Context context) {
    	this.activity = activity;
        inflater = LayoutInflater.from(context);
    }
    
    public ThemeSpecTab getTab(int index) {
    	return activity.app.shopSettings.headerTabs.get(index);
    }

    @Override
    public int getCount() 
    {
    	return activity.app.shopSettings.headerTabs.size();
    }

    @Override
    public Object getItem(int position) 
    {
        return getTab(position);
    }

    @Override
    public long getItemId(int position) 
    {
        // Every cell reports id 0; the click listener works from the position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
    	MultipleColumnViewHolder holder = null;
        // The background is set only on inflation; a recycled view keeps its background and
        // returns its holder from the tag.
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.cell_menulayout_textlist, parent, false);
        	holder = new MultipleColumnViewHolder(this);
        	holder.label = (TextView)convertView.findViewById(R.id.lblItem);
        	holder.icon = (ImageView)convertView.findViewById(R.id.imgItem);
        	
        	View rootView = convertView.findViewById(R.id.rootView);
        	// background type 1: cells get the theme's background colour
        	if (activity.app.shopSettings.mainTheme.menuBackgroundActive == 1) {
        		// alpha as two hex digits in front of the RGB colour
        		String alpha = Integer.toHexString((int) Math.round(255.0 * activity.app.shopSettings.mainTheme.menuBackgroundAlpha));
       			// Pads a one-digit hex alpha, e.g. 0.02 gives round(5.1) = 5, hex "5", then "05";
       			// 0.5 gives 128, hex "80".
       			if(alpha.length() == 0)
       				alpha = "00";
       			else if(alpha.length() == 1)
       				alpha = "0" + alpha;
       			// Color.parseColor takes "#AARRGGBB", so menuBackgroundColor must be six hex
       			// digits without a "#".
       			String color = "#" + alpha + activity.app.shopSettings.mainTheme.menuBackgroundColor;
        		rootView.setBackgroundColor(Color.parseColor(color));
        	} else {
        		rootView.setBackgroundColor(Color.TRANSPARENT);
        	}
        }
        else {
        	holder = (MultipleColumnViewHolder)convertView.getTag();
        }
        
        ThemeSpecTab data = getTab(position);
        holder.label.setText(data.tabName);
        holder.label.setTextColor(activity.app.accentColor);
        
        holder.icon.setImageBitmap(ImageLoader.loadBitmap(activity.app.appDataDir + "/" + data.inactiveIconImage));
        
        // Re-tagging on each call keeps the holder available when this view is recycled.
        convertView.setTag(holder);
        return convertView;
    }
}
