/*
 * Feeds the video category grid in VideoCategory01Activity, reading the activity's categories list
 * directly instead of holding its own. Each cell shows the category image through Volley's
 * ImageLoader, or a placeholder when there is none, plus the name in a bold font loaded from
 * assets. Cells are recycled through a CategoryViewHolder stored as the view's tag.
 */
package com.garronia.module.video_category;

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
import com.garronia.model.VideoCategory;

import java.util.ArrayList;

import com.garronia.util.ScreenUtils;

class Category01Adapter extends BaseAdapter {
    final VideoCategory01Activity outer;

    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    private LayoutInflater inflater;
    private Typeface typeface;

    public Category01Adapter(VideoCategory01Activity outer, Context context) {
        this.outer = outer;

        inflater = LayoutInflater.from(context);
        // Replaces the activity's list, so any categories added before this adapter exists are
        // dropped. The activity builds the adapter before refresh can deliver results.
        outer.categories = new ArrayList<VideoCategory>();

        // Loaded once per adapter and shared by every cell.
        typeface = Typeface.createFromAsset(outer.getAssets(), "NotoSansThai-Bold.ttf");
    }

    public void release() {
    }

    @Override
    public int getCount() {
        return outer.categories.size();
    }

    public VideoCategory getCategory(int position) {
        return outer.categories.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        CategoryViewHolder viewHolder;
        VideoCategory category;

        if (convertView == null) {
            // Sizing and typeface are set only on first inflation; recycled cells keep them.
            v = inflater.inflate(R.layout.element_item_grid, parent, false);
            viewHolder = new CategoryViewHolder(this);

            viewHolder.image = (NetworkImageView) v.findViewById(R.id.imgItem);
            viewHolder.label = (TextView) v.findViewById(R.id.lblItem);
            viewHolder.progress = (ProgressBar) v.findViewById(R.id.progressBar);
            viewHolder.label.setTypeface(typeface);

            // Two columns with a margin; the image keeps a 3:2 ratio.
            float screenWidth = ScreenUtils.getScreenWidth(outer);
            float w = (screenWidth / 2) - 20;
            ViewGroup.LayoutParams params = viewHolder.image.getLayoutParams();
            // Example: a 1080-pixel-wide screen gives w = 540 - 20 = 520 and an image height of
            // 520 / 1.5 ≈ 346 after truncation to int.
            params.height = (int) (w / 1.5f);
            viewHolder.image.setLayoutParams(params);

            v.setTag(viewHolder);
        } else {
            v = convertView;
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }

        category = getCategory(position);

        // A fitImage of 1 shows the whole image inside the cell; any other value fills the cell
        // and crops the image.
        if (category.fitImage == 1) {
            viewHolder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        viewHolder.label.setText(category.name);
        viewHolder.label.setTextColor(outer.app.primaryColor);
        viewHolder.progress.setVisibility(View.GONE);

        if (category.image != null) {
            viewHolder.image.setImageUrl(category.image.thumbnailUrl, imageLoader);
        } else {
            // Sets the default, clears the URL and sets the drawable, so a recycled cell that
            // showed another category's picture goes back to the placeholder.
            viewHolder.image.setDefaultImageResId(R.drawable.noimage_3column);
            viewHolder.image.setImageUrl(null, imageLoader);
            viewHolder.image.setImageResource(R.drawable.noimage_3column);
        }

        return v;
    }
}
