/*
 * Supplies one row per header tab of the shop settings to the list of a
 * LineRightMenuLayoutActivity. getView inflates a cell only when no recycled view is offered, and
 * only then builds its layered background, tinted with the theme colour and alpha or made
 * transparent, and stores a LineMenuViewHolder2 as the view's tag. Every call then binds the tab
 * name in the accent colour and the tab's inactive icon.
 */
package com.garronia.menulayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garronia.util.ColorBlender;
import com.garronia.util.ImageLoader;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ThemeSpecTab;

class LineMenuAdapter2 extends BaseAdapter {
	
	final LineRightMenuLayoutActivity activity;
	
    private LayoutInflater inflater;
    
    public LineMenuAdapter2 (LineRightMenuLayoutActivity activity, Context context) {
    	this.activity = activity;
        inflater = LayoutInflater.from(context);
    }
    
    /**
     * Reads the tab straight from the application's shop settings on each call, so the adapter
     * keeps no copy of the list; the click listener also calls this with the tapped position.
     */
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
        // Every row reports id 0, so ids can't tell rows apart; the click listener works from the
        // position instead.
        return 0;
    }

    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
	@SuppressWarnings("deprecation")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
    	LineMenuViewHolder2 holder = null;
        // The background is built only when a cell is first inflated; a recycled view keeps the
        // background it got then, and its holder comes back from the tag.
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.cell_menulayout_line, parent, false);
        	holder = new LineMenuViewHolder2(this);
        	holder.label = (TextView)convertView.findViewById(R.id.lblItem);
        	holder.icon = (ImageView)convertView.findViewById(R.id.imgItem);
        	
        	View rootView = convertView.findViewById(R.id.rootView);
        	// background type 1: cells get the theme's background colour
        	if (activity.app.shopSettings.mainTheme.menuBackgroundActive == 1) {
        		LayerDrawable layer = null;
        		// From API 22 the drawable comes through ContextCompat, below that through the
        		// deprecated Resources.getDrawable, hence the suppressed warning; bg_menu_line
        		// must be a layer-list for the cast.
        		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
        			layer = (LayerDrawable) ContextCompat.getDrawable(activity, R.drawable.bg_menu_line);
        		} else {
        			layer = (LayerDrawable) activity.getResources().getDrawable(R.drawable.bg_menu_line);
        		}
        		
        		if(rootView != null) {
        			if (layer != null) {
        				// The layer with id bgColor must be a shape for this cast; recolouring it
        				// changes the fill of that layer only.
        				GradientDrawable shape = (GradientDrawable) layer.findDrawableByLayerId(R.id.bgColor);
		        		
		        		// alpha as two hex digits in front of the RGB colour
		        		String alpha = Integer.toHexString((int) Math.round(255.0 * activity.app.shopSettings.mainTheme.menuBackgroundAlpha));
		        		// A one-digit result gets a leading zero, e.g. alpha 0.02 gives round(5.1)
		        		// = 5, hex "5", padded to "05"; 0.5 gives 128, hex "80", left as is.
		        		if(alpha.length() == 0)
        					alpha = "00";
        				else if(alpha.length() == 1)
        					alpha = "0" + alpha;
        				// Color.parseColor takes "#AARRGGBB", so menuBackgroundColor must be six
        				// hex digits without a "#".
        				String color = "#" + alpha + activity.app.shopSettings.mainTheme.menuBackgroundColor;
        				
		        		shape.setColor(Color.parseColor(color));
		        		shape.setStroke(1, ColorBlender.blend(Color.parseColor(color), 0.2f));
		        	}

        			// setBackground exists only from API 16; older devices need the deprecated
        			// setBackgroundDrawable.
        			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        				rootView.setBackground(layer);
        			else
        				rootView.setBackgroundDrawable(layer);
        		}
        	} else {
        		LayerDrawable layer = null;
        		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
        			layer = (LayerDrawable) ContextCompat.getDrawable(activity, R.drawable.bg_menu_line);
        		} else {
        			layer = (LayerDrawable) activity.getResources().getDrawable(R.drawable.bg_menu_line);
        		}
        		
        		if(rootView != null) {
        			// Any other menuBackgroundActive value keeps the same layered shape but with a
        			// transparent fill and a zero-width stroke.
        			GradientDrawable shape =  (GradientDrawable) layer.findDrawableByLayerId(R.id.bgColor);
	        		shape.setColor(Color.TRANSPARENT);
	        		shape.setStroke(0, Color.TRANSPARENT);

        			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        				rootView.setBackground(layer);
        			else
        				rootView.setBackgroundDrawable(layer);
        		}
        	}
        }
        else {
        	holder = (LineMenuViewHolder2)convertView.getTag();
        }
        
        // Binding runs for new and recycled cells alike, so each row shows the tab of its current
        // position.
        ThemeSpecTab data = getTab(position);
        holder.label.setText(data.tabName);
        holder.label.setTextColor(activity.app.accentColor);
        
        holder.icon.setImageBitmap(ImageLoader.loadBitmap(activity.app.appDataDir + "/" + data.inactiveIconImage));
        
        // Setting the tag on each call keeps the holder retrievable when this view returns as
        // convertView.
        convertView.setTag(holder);
        return convertView;
    }
}
