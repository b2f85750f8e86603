/*
 * Feeds the category list in VideoCategory02Activity straight from the activity's categories list.
 * Each row shows the category image or a placeholder, the name in bold, and a shortened detail in
 * regular weight, with both fonts loaded from assets and colours taken from app. Rows are recycled
 * through a ListViewHolder stored as the row's tag.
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

class Category02Adapter extends BaseAdapter {
    final VideoCategory02Activity outer;

    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    private LayoutInflater inflater;
    private Context context;
    private Typeface boldTypeface, regularTypeface;

    /**
     * Unlike Category01Adapter, this constructor leaves the activity's list untouched.
     */
    public Category02Adapter(VideoCategory02Activity outer, Context context) {
        this.outer = outer;
        this.context = context;
        inflater = LayoutInflater.from(this.context);

        boldTypeface = Typeface.createFromAsset(outer.getAssets(), "NotoSansThai-Bold.ttf");
        regularTypeface = Typeface.createFromAsset(outer.getAssets(), "NotoSansThai-Regular.ttf");
    }

    public void release() {
    }

    @Override
    public int getCount() {
        return outer.categories.size();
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

    public VideoCategory getCategory(int position) {
        return outer.categories.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ListViewHolder viewHolder;

        if (convertView == null) {
            v = inflater.inflate(R.layout.cell_list_layout, parent, false);
            viewHolder = new ListViewHolder(this);

            viewHolder.name = (TextView) v.findViewById(R.id.lblName);
            viewHolder.detail = (TextView) v.findViewById(R.id.lblDetail);
            viewHolder.image = (NetworkImageView) v.findViewById(R.id.imgItem);
            viewHolder.progress = (ProgressBar) v.findViewById(R.id.progressBar);

            // This setup runs only for new rows; recycled rows keep the fonts, the hidden progress
            // bar and the image height.
            viewHolder.progress.setVisibility(View.GONE);
            viewHolder.name.setTypeface(boldTypeface);
            viewHolder.detail.setTypeface(regularTypeface);

            ViewGroup.LayoutParams params = viewHolder.image.getLayoutParams();
            // Derives a 3:2 image from the layout's width; for example, a width of 150 gives a
            // height of 100.
            params.height = (int) (params.width / 1.5f);
            viewHolder.image.setLayoutParams(params);
        } else {
            // Works because the holder is stored as the tag at the end of every call, including
            // the first call for this row.
            viewHolder = (ListViewHolder) v.getTag();
        }

        VideoCategory category = (VideoCategory) outer.categories.get(position);

        // A fitImage of 1 shows the whole image; any other value crops it to fill.
        if (category.fitImage == 1) {
            viewHolder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        viewHolder.name.setText(category.name);

        if (category.image != null) {
            viewHolder.image.setImageUrl(category.image.thumbnailUrl, imageLoader);
        } else {
            // Sets the default, clears the URL and sets the drawable, so a recycled row no longer
            // shows the previous category's picture.
            viewHolder.image.setDefaultImageResId(R.drawable.noimage_3column);
            viewHolder.image.setImageUrl(null, imageLoader);
            viewHolder.image.setImageResource(R.drawable.noimage_3column);
        }

        String detail = category.detail;

        // Long descriptions are cut to 150 characters.
        if (category.detail.length() >= 150) {
            detail = String.format("%s...", category.detail.substring(0, 150));
        }
        viewHolder.detail.setText(detail);

        viewHolder.name.setTextColor(outer.app.primaryColor);
        viewHolder.detail.setTextColor(outer.app.secondaryColor);

        // Set on every call; for a recycled row it is the same holder already stored.
        v.setTag(viewHolder);

        return v;
    }
}
