/*
 * Feeds a list of categories held in the owning activity's categories list. Each row shows a bold
 * name, a regular-weight detail line and an image loaded through the shared Volley image loader.
 * Unlike the grid adapter, its constructor leaves the activity's list untouched. Rows are inflated
 * once with their holder and rebound on reuse, taking text colors from the activity's app primary
 * and secondary colors.
 */
package com.garronia.module.radio_category;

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
import com.garronia.model.RadioCategory;

class Category02Adapter extends BaseAdapter {
    final RadioCategory02Activity activity;

    private LayoutInflater inflater;
    private Context context;

    private Typeface boldTypeface;
    private Typeface regularTypeface;

    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();

    public Category02Adapter(RadioCategory02Activity activity, Context context) {
        super();

        this.activity = activity;
        this.context = context;

        inflater = LayoutInflater.from(this.context);
        boldTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    public void release() { }

    // Getters

    @Override
    public int getCount() {
        return activity.categories.size();
    }

    @Override
    public Object getItem(int i) {
        return getCategory(i);
    }

    public RadioCategory getCategory(int i) {
        return activity.categories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    // Render Method

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Category02ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_list_layout, parent, false);
            holder = new Category02ViewHolder(this);

            holder.nameView = (TextView) convertView.findViewById(R.id.lblName);
            holder.detailView = (TextView) convertView.findViewById(R.id.lblDetail);
            holder.imageView = (NetworkImageView) convertView.findViewById(R.id.imgItem);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);

            holder.progressBar.setVisibility(View.GONE);

            holder.nameView.setTypeface(boldTypeface);
            holder.detailView.setTypeface(regularTypeface);

            // Image height follows the layout's declared width at a 3:2 ratio, so a width of 150
            // gives a height of 100.
            ViewGroup.LayoutParams imgParams = holder.imageView.getLayoutParams();
            imgParams.height = (int) (imgParams.width / 1.5f);
            holder.imageView.setLayoutParams(imgParams);
        } else {
            holder = (Category02ViewHolder)convertView.getTag();
        }

        RadioCategory category = activity.categories.get(position);

        // Scale type is reapplied on each bind since rows are recycled; fitImage 1 fits the whole
        // image, anything else crops.
        if (category.fitImage == 1) {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        holder.nameView.setText(category.name);

        if (category.image != null) {
            holder.imageView.setImageUrl(category.image.url, imageLoader);
        } else {
            holder.imageView.setDefaultImageResId(R.drawable.noimage_3column);
            holder.imageView.setImageUrl(null, imageLoader);
            holder.imageView.setImageResource(R.drawable.noimage_3column);
        }

        // Detail text must be non-null. At 150 characters or more it is cut to its first 150 and
        // given "...". A 200-character text therefore shows 153 characters, and one of exactly 150
        // gains the dots with nothing removed.
        String detail = category.detail;
        if (detail.length() >= 150) {
            detail = String.format("%s...", detail.substring(0, 150));
        }

        holder.detailView.setText(detail);
        holder.nameView.setTextColor(activity.app.primaryColor);
        holder.detailView.setTextColor(activity.app.secondaryColor);

        // The holder is tagged on both paths, which is what lets getTag return it when this row is
        // reused.
        convertView.setTag(holder);
        return convertView;
    }
}
