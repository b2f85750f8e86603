/*
 * Feeds a vertical list of location categories. Each row shows a bold name in the primary colour,
 * a shortened description in the secondary colour, and an image loaded from the network. Like the
 * grid adapter, it reads the owning activity's categories list directly, but it leaves that list
 * as the activity created it. A row is inflated once and reused through a Category02ViewHolder
 * kept as the view's tag, and only the content that changes per row is bound again on each call.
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

class Category02Adapter extends BaseAdapter {

    final LocationCategory02Activity activity;
    private LayoutInflater inflater;
    private Context context;
    private ImageLoader imageLoader = MyApplication
            .getInstance().getImageLoader();

    private Typeface boldTypeface;
    private Typeface regularTypeface;

    public Category02Adapter(LocationCategory02Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(this.context);

        boldTypeface = Typeface
                .createFromAsset(this.activity.getAssets(), "NotoSansThai-Bold.ttf");

        regularTypeface = Typeface
                .createFromAsset(this.activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    public LocationCategory getCategory(int i) {
        return activity.categories.get(i);
    }

    public void release(){}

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
        // Every row reports id 0, so the click listener works by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Category02ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_list_layout, parent, false);

            holder = new Category02ViewHolder(this);

            holder.nameLabel = (TextView) convertView
                    .findViewById(R.id.lblName);

            holder.detailLabel = (TextView) convertView
                    .findViewById(R.id.lblDetail);

            holder.image = (NetworkImageView) convertView
                    .findViewById(R.id.imgItem);
            holder.progressBar = (ProgressBar) convertView
                    .findViewById(R.id.progressBar);

            // The progress bar is hidden once, when the row is inflated, and nothing in this
            // adapter shows it again.
            holder.progressBar.setVisibility(View.GONE);

            holder.nameLabel.setTypeface(boldTypeface);
            holder.detailLabel.setTypeface(regularTypeface);

            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            // Height is two thirds of the width declared in the row layout; for example, a width
            // of 300 gives 200. This is set only on first inflation.
            params.height = (int) (params.width/1.5f);
            holder.image.setLayoutParams(params);
        } else {
            holder = (Category02ViewHolder) convertView.getTag();
        }

        LocationCategory category = activity.categories.get(position);

        // A fitImage of 1 shows the whole image. Any other value crops the image to fill the view.
        if(category.fitImage == 1) {
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        holder.nameLabel.setText(category.name);
        if (category.image != null) {
            holder.image.setImageUrl(category.image.url,
                    imageLoader);
        } else {
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            // Clearing the URL drops any request or image left over from the previous row before
            // the placeholder is set.
            holder.image.setImageUrl(null, imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }

        String detail = category.detail;

        // Descriptions of 150 characters or more are cut to their first 150 and given "...". A
        // 200-character text becomes 153 characters, and one of exactly 150 keeps all its text but
        // still gains the ellipsis.
        if(category.detail.length() >= 150) {
            detail = String.format("%s...", category.detail.substring(0, 150));
        }

        holder.detailLabel.setText(detail);

        holder.nameLabel.setTextColor(activity.app.primaryColor);
        holder.detailLabel.setTextColor(activity.app.secondaryColor);

        // Runs on both branches, so a newly inflated row gets its holder attached here for the
        // first time.
        convertView.setTag(holder);
        return convertView;
    }
}
