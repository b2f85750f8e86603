/*
 * Feeds a grid of location categories, where each cell shows the category name in bold in the
 * app's primary colour over an image loaded from the network. It reads the owning activity's
 * categories list directly and keeps no copy of its own, so the activity and the load listener
 * change the same list the grid draws from. A cell is inflated once and then reused through a
 * Category01ViewHolder stored as the view's tag. On each call only the content that changes per
 * row is bound again.
 */
package com.garronia.module.location_category;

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
import com.garronia.model.LocationCategory;

import java.util.ArrayList;

import com.garronia.util.ScreenUtils;

class Category01Adapter extends BaseAdapter {

    final LocationCategory01Activity activity;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    private Typeface boldTypeface;

    public Category01Adapter(LocationCategory01Activity activity, Context c) {
        this.activity = activity;
        inflater = LayoutInflater.from(c);
        // Replaces the activity's list with a new empty one, so anything added before this adapter
        // is built is dropped. The adapter must therefore exist before any load result arrives.
        activity.categories = new ArrayList<LocationCategory>();

        boldTypeface = Typeface
                .createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
    }

    public LocationCategory getCategory(int i) {
        return activity.categories.get(i);
    }

    public void release() {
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
        // Every row reports id 0, so rows can't be told apart by id. The click listener works from
        // the position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Category01ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.element_item_grid, parent,
                    false);
            holder = new Category01ViewHolder(this);
            holder.image = (NetworkImageView) convertView
                    .findViewById(R.id.imgItem);
            holder.label = (TextView) convertView.findViewById(R.id.lblItem);
            holder.progressBar = (ProgressBar) convertView
                    .findViewById(R.id.progressBar);

            holder.label.setTypeface(boldTypeface);

            // two columns per row, image height follows a 3:2 ratio
            float spacing = 20.0f;
            // Example: a screen width of 1080 gives 1080 / 2 - 20 = 520, and the image height
            // becomes (int)(520 / 1.5) = 346. This sizing runs only when a cell is first inflated.
            float itemWidth = ScreenUtils
                    .getScreenWidth(activity) / 2.0f
                    - spacing;

            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            params.height = (int) (itemWidth / 1.5f);
            holder.image.setLayoutParams(params);

            convertView.setTag(holder);
        } else {
            holder = (Category01ViewHolder) convertView.getTag();
        }

        LocationCategory category = getCategory(position);

        // A fitImage of 1 shows the whole image inside the cell. Any other value fills the cell
        // and crops what overflows.
        if(category.fitImage == 1) {
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        holder.label.setText(category.name);
        holder.label.setTextColor(activity.app.primaryColor);
        holder.progressBar.setVisibility(View.GONE);
        if (category.image != null) {
            holder.image.setImageUrl(category.image.url,
                    imageLoader);
        } else {
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            // Clearing the URL drops any request or image left over from the row this reused cell
            // last showed, before the placeholder is set.
            holder.image.setImageUrl(null, imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }

        return convertView;
    }
}
