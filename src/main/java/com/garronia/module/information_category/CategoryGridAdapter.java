/*
 * Turns the categories of InformationCategory01Activity into grid cells. The adapter keeps no list
 * of its own. Its constructor gives activity.categories a new empty list, and getCount, getItem
 * and getView read that field. CategoryCallback fills it and then calls notifyDataSetChanged. Each
 * cell is inflated once, its views are kept in a GridViewHolder stored as the view tag, and images
 * load through the application's Volley ImageLoader.
 */
package com.garronia.module.information_category;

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
import com.garronia.model.InformationCategory;

import java.util.ArrayList;

import com.garronia.util.ScreenUtils;

class CategoryGridAdapter extends BaseAdapter {
    private Typeface typeface;
    /**
     * Taken from the application instance; it is used by every NetworkImageView this adapter
     * binds.
     */
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();

    private LayoutInflater inflater;
    final InformationCategory01Activity activity;

    public CategoryGridAdapter(InformationCategory01Activity activity, Context context) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        // Any categories added before this point are dropped. applyBackgrounds builds the adapter
        // before refresh, so the fetch result goes into this new list.
        activity.categories  = new ArrayList<InformationCategory>();

        typeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
    }

    public InformationCategory getCategory(int position) {
        return activity.categories.get(position);
    }

    @Override
    public int getCount() {
        return activity.categories.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so listeners find the tapped category by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        // Views are found and sized only when a cell is first inflated; recycled cells reuse the
        // holder from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.element_item_grid, parent, false);
            holder = new GridViewHolder(this);
            holder.image = (NetworkImageView) convertView.findViewById(R.id.imgItem);
            holder.label = (TextView) convertView.findViewById(R.id.lblItem);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            holder.progressBar.setVisibility(View.GONE);
            holder.label.setTypeface(typeface);

            // Two columns: half the screen width minus spacing, with a 3:2 image ratio.
            final float width = (ScreenUtils.getScreenWidth(activity) / 2.0f) - 20.0f;
            // Only the height is set. On a screen 1080 pixels wide, width is 540 - 20 = 520 and
            // height is 520 / 1.5 ≈ 346.67, cut to 346 by the int cast.
            float height = width/1.5f;
            android.view.ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            params.height = (int) height;
            holder.image.setLayoutParams(params);

            // Stored so that a recycled convertView gives back its holder in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        InformationCategory item = getCategory(position);
        // fitImage 1 shows the whole image; any other value crops it to fill the cell.
        if(item.fitImage == 1){
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }else{
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        holder.label.setText(item.name);
        holder.label.setTextColor(activity.app.primaryColor);
        if (item.image != null) {
            // Clears the placeholder that a recycled cell may carry from a category without an
            // image.
            holder.image.setDefaultImageResId(0);
            holder.image.setImageUrl(item.image.url, imageLoader);
        } else {
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            // setImageUrl(null) drops any URL left from a recycled cell, and setImageResource
            // shows the placeholder at once.
            holder.image.setImageUrl(null, imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }
        return convertView;
    }

    public void release(){

    }
}
