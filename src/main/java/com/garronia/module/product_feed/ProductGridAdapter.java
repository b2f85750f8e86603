/*
 * Supplies grid cells for ProductFeed10Activity from that activity's products list. The
 * constructor replaces that list with a new empty one, so products must be added after the adapter
 * is created. Each cell shows the name in the app's primary color and a thumbnail sized to a fixed
 * ratio, or a placeholder when the product has no image.
 */
package com.garronia.module.product_feed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garronia.util.ScreenUtils;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.Product;

import java.util.ArrayList;

class ProductGridAdapter extends BaseAdapter {

    final ProductFeed10Activity activity;
    private LayoutInflater inflater;

    private ImageLoader imageLoader = MyApplication.getInstance()
            .getImageLoader();
    private Typeface typeface;

    public ProductGridAdapter(final ProductFeed10Activity activity, Context context) {
        super();
        this.activity = activity;

        this.inflater = LayoutInflater.from(context);
        // Any products already on the activity are discarded here.
        this.activity.products = new ArrayList<>();

        typeface = Typeface.createFromAsset(this.activity.getAssets(), "NotoSansThai-Bold.ttf");
    }

    public Product getProduct(int i) {
        return this.activity.products.get(i);
    }

    public void clear() {
    }

    @Override
    public int getCount() {
        return this.activity.products.size();
    }

    @Override
    public Object getItem(int i) {
        return this.getProduct(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup view_group) {
        View v = view;
        GridViewHolder holder;

        if (v == null) {
            v = this.inflater.inflate(R.layout.element_item_grid, view_group, false);

            holder = new GridViewHolder(this);
            holder.image = (NetworkImageView) v.findViewById(R.id.imgItem);
            holder.label = (TextView) v.findViewById(R.id.lblItem);
            holder.progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

            holder.progressBar.setVisibility(View.GONE);
            holder.label.setTypeface(typeface);

            // Custom image ratio
            float width = (ScreenUtils.getScreenWidth(activity) / 2.0f) - 20.0f;

            // Image height is width / 1.5, where width is half the screen minus 20. On a 1080 px
            // screen that is (540 - 20) / 1.5, giving 346 px.
            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            params.height = (int) (width / 1.5f);
            holder.image.setLayoutParams(params);

            // The holder is stored on the new view, so a recycled view skips the findViewById
            // lookups and the height setup.
            v.setTag(holder);
        } else {
            holder = (GridViewHolder) v.getTag();
        }

        Product product = this.getProduct(i);

        if (product.fitImage == 1) {
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        holder.label.setText(product.name);
        // The text color comes from the app's primary color and is applied on every bind.
        holder.label.setTextColor(this.activity.app.primaryColor);

        if (product.image != null) {
            holder.image.setImageUrl(product.image.thumbnailUrl, imageLoader);
        } else {
            // With no image, the placeholder is used both as the default and directly, and the
            // null URL drops whatever a recycled cell was showing.
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            holder.image.setImageUrl(null, imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }

        return v;
    }
}
