/*
 * Supplies the rows of the category list by reading entries straight from the owning activity's
 * categories list, so additions made there appear after notifyDataSetChanged. getView inflates a
 * cell only when no recycled view is given, caches its subviews in a ViewHolder kept as the view's
 * tag, and then fills name, shortened detail, image and colours on every call. Images load through
 * the application's Volley ImageLoader, and the two Noto Sans Thai fonts are read once, in the
 * constructor, and shared by all cells.
 */
package com.garronia.module.event_category;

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
import com.garronia.model.EventCategory;

class CategoryAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private Typeface boldTypeface, regularTypeface;
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    final EventCategory01Activity activity;

    public CategoryAdapter(EventCategory01Activity activity, Context c) {
        super();
        this.activity = activity;
        this.context = c;
        inflater = LayoutInflater.from(context);

        // Loading the typefaces here rather than in getView avoids reading the font files from
        // assets for each row.
        boldTypeface = Typeface.createFromAsset(this.activity.getAssets(), "NotoSansThai-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(this.activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    public EventCategory getCategory(int position) {
        // Throws IndexOutOfBoundsException for a position outside the activity's list.
        return activity.categories.get(position);
    }

    public void release() {
    }

    public int getCount() {
        return this.activity.categories.size();
    }

    public Object getItem(int position) {
        return getCategory(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup view) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = inflater.inflate(R.layout.cell_list_layout, view, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.lblName);
            holder.detailView = (TextView) convertView.findViewById(R.id.lblDetail);
            holder.imageView = (NetworkImageView) convertView.findViewById(R.id.imgItem);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            holder.progressBar.setVisibility(View.GONE);

            holder.nameView.setTypeface(boldTypeface);
            holder.detailView.setTypeface(regularTypeface);

            ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
            // Keeps the image at a 3:2 width-to-height ratio, so a width of 300 pixels gives a
            // height of 200; the width is taken from the layout file.
            layoutParams.height = (int) (layoutParams.width / 1.5f);
            holder.imageView.setLayoutParams(layoutParams);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EventCategory category = activity.categories.get(position);
        // A fitImage of 1 shows the whole picture inside the frame; any other value fills the
        // frame and crops the edges.
        if (category.fitImage == 1) {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        holder.nameView.setText(category.name);
        if (category.image != null) {
            holder.imageView.setImageUrl(category.image.url, imageLoader);
        } else {
            // With no image, the placeholder is set both as default and directly and the URL is
            // cleared, so a recycled cell does not keep the previous category's picture.
            holder.imageView.setDefaultImageResId(R.drawable.noimage_3column);
            holder.imageView.setImageUrl(null, imageLoader);
            holder.imageView.setImageResource(R.drawable.noimage_3column);
        }

        String detail = category.detail;
        // Details of 150 characters or more are cut to their first 150 and given "...", so a
        // 200-character text shows as 153 characters; exactly 150 also gets the ellipsis.
        if (category.detail.length() >= 150) {
            detail = String.format("%s...", category.detail.substring(0, 150));
        }
        holder.detailView.setText(detail);
        holder.nameView.setTextColor(activity.app.primaryColor);
        holder.detailView.setTextColor(activity.app.secondaryColor);
        convertView.setTag(holder);
        return convertView;
    }
}
