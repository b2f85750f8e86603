/*
 * Feeds the activity's category list to a two-column grid. The constructor replaces the activity's
 * items list with a new empty one, so it must run before the load listener appends results.
 * getCount and getItemAt then read that shared list by position. getView inflates a cell once,
 * caches its views in a GridViewHolder tag and sizes its image from the screen width. It then
 * rebinds name, color, scale type and image on every call.
 */
package com.garronia.module.point_category;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.PointItemCategory;

import java.util.ArrayList;

import com.garronia.util.ScreenUtils;

class GridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final PointCategory01Activity activity;
	private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader(); // from app
    private Typeface typeface;

	public GridAdapter(PointCategory01Activity activity, Context context) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		activity.items = new ArrayList<>();
		typeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
	}
	
	public void release(){
		//do something before killing this instance
	}
	
	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public PointItemCategory getItemAt(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every cell reports id 0; clicks are resolved by position instead.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final GridViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.element_item_grid, parent, false);
			holder = new GridViewHolder(this);
			holder.imageView = (NetworkImageView)convertView.findViewById(R.id.imgItem);
			holder.textView = (TextView)convertView.findViewById(R.id.lblItem);
			holder.progressBar = (ProgressBar)convertView.findViewById(R.id.progressBar);
            holder.textView.setTypeface(typeface);

			// half the screen width per column, image at a 3:2 ratio
			float screenWidth = ScreenUtils.getScreenWidth(activity);
			// Worked example: a screen width of 1080 gives 540 - 20 = 520 for the image width, and
			// 520 / 1.5 = 346.67 for the height, truncated to 346. Only the height is set; the
			// width comes from the layout.
			float mImageWidth = (screenWidth/2) - 20;
			float mImageHeight = mImageWidth / 1.5f;
			ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
			lp.height = (int)mImageHeight;
			holder.imageView.setLayoutParams(lp);

			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}



		PointItemCategory category = getItemAt(position);
		
		// Any fitImage other than 1 crops to fill the cell.
		if(category.fitImage == 1){
			holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		else{
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}

		holder.textView.setText(category.name);
		holder.textView.setTextColor(activity.app.primaryColor);
		holder.progressBar.setVisibility(View.GONE);
		
		if(category.image != null){
			holder.imageView.setImageUrl(category.image.url, imageLoader);
		}
		else
		{
			// A recycled cell may still hold the previous item's URL. Clearing it with null and
			// setting the placeholder both as default and directly keeps the old image from
			// showing.
			holder.imageView.setDefaultImageResId(R.drawable.noimage_3column);
			holder.imageView.setImageUrl(null, imageLoader);
			holder.imageView.setImageResource(R.drawable.noimage_3column);
		}

		return convertView;
	}

}
