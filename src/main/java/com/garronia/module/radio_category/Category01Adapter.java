/*
 * Feeds a grid of categories whose data lives in the owning activity's categories list, not in the
 * adapter. The constructor swaps in a fresh empty list, so it must run before any load result is
 * appended there. Each cell is inflated once and tagged with a view holder. On reuse it is rebound
 * with the category's name, scale mode and an image fetched through the shared Volley image
 * loader.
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
import com.garronia.util.ScreenUtils;

import java.util.ArrayList;

class Category01Adapter extends BaseAdapter {
    final RadioCategory01Activity activity;

    private LayoutInflater inflater;
    private Typeface typeface;

    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();

    public Category01Adapter(RadioCategory01Activity activity, Context context) {
        super();

        this.activity = activity;

        inflater = LayoutInflater.from(context);
        // Replacing the list discards whatever the activity held; the load callback later appends
        // into this new list and calls notifyDataSetChanged.
        activity.categories = new ArrayList<>();
        typeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
    }

    public void release() {
    }

    // Getters

    @Override
    public int getCount() { return activity.categories.size(); }

    @Override
    public Object getItem(int i) {
        return getCategory(i);
    }

    public RadioCategory getCategory(int i) {
        return activity.categories.get(i);
    }

    /**
     * Every row reports id 0, so the click listener looks categories up by position instead.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    // Render Methods

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        Category01ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.element_item_grid, viewGroup, false);
            holder = new Category01ViewHolder(this);

            holder.image = (NetworkImageView) convertView.findViewById(R.id.imgItem);
            holder.label = (TextView) convertView.findViewById(R.id.lblItem);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);

            holder.progressBar.setVisibility(View.GONE);

            holder.label.setTypeface(typeface);

            // Cells are sized for two columns: half of ScreenUtils.getScreenWidth less 20, with
            // height at width / 1.5, so a width of 1080 gives 520 and a height of 346 after
            // truncation.
            float width = (ScreenUtils.getScreenWidth(activity) / 2.0f) - 20.0f;
            ViewGroup.LayoutParams imgParams = holder.image.getLayoutParams();
            imgParams.height = (int) (width / 1.5f);
            holder.image.setLayoutParams(imgParams);

            convertView.setTag(holder);
        } else {
            holder = (Category01ViewHolder) convertView.getTag();
        }

        RadioCategory category = getCategory(position);

        // Scale type is set on every bind because a recycled cell keeps the previous row's mode;
        // fitImage 1 fits the whole image, any other value crops.
        if (category.fitImage == 1) {
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        holder.label.setText(category.name);
        holder.label.setTextColor(activity.app.primaryColor);

        if (category.image != null) {
            holder.image.setImageUrl(category.image.url, imageLoader);
        } else {
            // With no image, clearing the URL keeps a recycled cell from showing or still loading
            // the previous row's picture, and the placeholder is also set directly.
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            holder.image.setImageUrl(null, imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }

        return convertView;
    }
}
