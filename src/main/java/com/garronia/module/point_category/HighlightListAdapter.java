/*
 * Binds the activity's category list to a list whose first row is a large highlight card and whose
 * other rows are compact cells. Like the grid adapter, the constructor swaps in a new empty items
 * list that the load listener later fills, and the click listener reads rows back through
 * getItemAt. getView picks the layout by position and checks the recycled view's tag type. It then
 * binds name, truncated detail, colors, scale type and image the same way for both row kinds.
 */
package com.garronia.module.point_category;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Display;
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

class HighlightListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final PointCategory03Activity activity;
	private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader(); // from app
    private Typeface boldTypeface;
    private Typeface regularTypeface;

	public HighlightListAdapter(PointCategory03Activity activity, Context context) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		// The activity declares items without a value, so this assignment is what makes getCount
		// work. The adapter must exist before any item is counted or loaded.
		activity.items = new ArrayList<>();

        boldTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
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
        // Constant id 0 for every row; callers rely on position, not id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only the first item gets the highlight layout; every other position uses the regular
        // cell layout.
        if(position == 0){
            HighlightViewHolder holder;
            // The adapter keeps the default single view type, so the list may hand back a view
            // built for the other row kind. The tag type check forces a fresh inflate in that case
            // instead of a failed cast.
            if(convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof HighlightViewHolder)){
                convertView = inflater.inflate(R.layout.cell_list_highlight_layout, parent, false);
                holder = new HighlightViewHolder(HighlightListAdapter.this);
                holder.imageView = (NetworkImageView)convertView.findViewById(R.id.imgItem);
                holder.nameView = (TextView)convertView.findViewById(R.id.lblName);
                holder.detailView = (TextView)convertView.findViewById(R.id.lblDetail);
                holder.progressBar = (ProgressBar)convertView.findViewById(R.id.progressBar);

                // set name and detail font
                holder.nameView.setTypeface(boldTypeface);
                holder.detailView.setTypeface(regularTypeface);

                // find screen width
                Display display = activity.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                int width = 0;
                // Display.getSize exists only from API 13, so older devices fall back to getWidth.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                    display.getSize(size);
                    width = size.x;
                }
                else {
                    width = display.getWidth(); // deprecated
                }

                // set image height
                ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
                // The highlight image spans the screen at a 3:2 ratio; for example, a 1080-wide
                // display gives a height of 720.
                int newHeight = (int)(width / 1.5f);
                lp.height = newHeight;
                holder.imageView.setLayoutParams(lp);

                convertView.setTag(holder);
            }
            else
            {
                holder = (HighlightViewHolder) convertView.getTag();
            }

            PointItemCategory category = getItemAt(position);

            // fitImage 1 shows the whole image; any other value crops to fill.
            if(category.fitImage == 1){
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            else{
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            holder.nameView.setText(category.name);
            holder.nameView.setTextColor(activity.app.primaryColor);

            String detailText = category.detail;
            int maxDetailLength = 100;
            // Details longer than 100 characters are cut to the first 100 plus an ellipsis, so 150
            // characters become 103. A detail of exactly 100 is left as is.
            if(detailText.length() > maxDetailLength) detailText = detailText.substring(0, maxDetailLength) + "...";
            holder.detailView.setText(detailText);
            holder.detailView.setTextColor(activity.app.secondaryColor);

            // The spinner is hidden on every bind, whether the view is new or recycled.
            holder.progressBar.setVisibility(View.GONE);

            if(category.image != null){
                holder.imageView.setImageUrl(category.image.url, imageLoader);
            }
            else
            {
                // Clearing the URL with null stops a recycled view from keeping the previous row's
                // image. The placeholder is set both as default and directly.
                holder.imageView.setDefaultImageResId(R.drawable.noimage_3column);
                holder.imageView.setImageUrl(null, imageLoader);
                holder.imageView.setImageResource(R.drawable.noimage_3column);
            }
        }
        else {
            CellViewHolder holder = null;

            // Same tag type check as above: a recycled highlight view must not be reused for a
            // regular row.
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof CellViewHolder)) {

                convertView = inflater.inflate(R.layout.cell_list_layout, parent, false);
                holder = new CellViewHolder(HighlightListAdapter.this);
                holder.imageView = (NetworkImageView) convertView.findViewById(R.id.imgItem);
                holder.nameView = (TextView) convertView.findViewById(R.id.lblName);
                holder.detailView = (TextView) convertView.findViewById(R.id.lblDetail);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);

                // set name and detail font
                holder.nameView.setTypeface(boldTypeface);
                holder.detailView.setTypeface(regularTypeface);

                // set image height
                ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
                // Height follows the width from the cell layout at 3:2; for example, a width of
                // 120 gives 80.
                lp.height = (int) (lp.width / 1.5f);
                holder.imageView.setLayoutParams(lp);

                convertView.setTag(holder);
            } else {
                holder = (CellViewHolder) convertView.getTag();
            }

            PointItemCategory category = getItemAt(position);

            if (category.fitImage == 1) {
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            holder.nameView.setText(category.name);
            holder.nameView.setTextColor(activity.app.primaryColor);

            String detailText = category.detail;
            int maxDetailLength = 100;
            // Same 100-character cut as the highlight row.
            if (detailText.length() > maxDetailLength)
                detailText = detailText.substring(0, maxDetailLength) + "...";
            holder.detailView.setText(detailText);
            holder.detailView.setTextColor(activity.app.secondaryColor);

            holder.progressBar.setVisibility(View.GONE);

            // Image handling matches the highlight branch, including the null-URL reset for
            // recycled rows.
            if (category.image != null) {
                holder.imageView.setImageUrl(category.image.url, imageLoader);
            } else {
                holder.imageView.setDefaultImageResId(R.drawable.noimage_3column);
                holder.imageView.setImageUrl(null, imageLoader);
                holder.imageView.setImageResource(R.drawable.noimage_3column);
            }
        }

        return convertView;
    }

}
