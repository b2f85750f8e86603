/*
 * Binds activity.products to grid cells. getView inflates element_item_small when no view is
 * recycled and keeps a ProductFeed08ViewHolder as its tag. On every bind it then sets padding,
 * scale type, title, image and a new click listener. The adapter keeps no list of its own, so
 * whoever changes activity.products must call notifyDataSetChanged, as
 * ProductFeed08ProductsCallback does.
 */
package com.garronia.module.product_feed;

import android.support.v4.widget.StaggeredGridView;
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
import com.garronia.model.Product;

/**
 * Grid adapter over activity.products for the three-column feed: every position gets a small cell.
 */
final class ProductFeed08SmallAdapter extends BaseAdapter {
    final ProductFeed08Activity activity;
    private LayoutInflater inflater;
    /**
     * The image loader is the single one shared through MyApplication.
     */
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    private Typeface typeface;

    public ProductFeed08SmallAdapter(ProductFeed08Activity activity, Context c) {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(c);
        // The font is read from assets once per adapter, not once per cell.
        typeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    public void reset() {
    }

    public Product getProduct(int p) {
        // p must lie between 0 and size minus 1 of activity.products.
        return activity.products.get(p);
    }

    @Override
    public int getCount() {
        return activity.products.size();
    }

    @Override
    public Object getItem(int position) {
        return getProduct(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup vg) {
        ProductFeed08ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.element_item_small, vg, false);
            // The params are copied into the StaggeredGridView kind so a span can be set; span 1
            // makes each cell one column wide.
            StaggeredGridView.LayoutParams lp = new StaggeredGridView.LayoutParams(view.getLayoutParams());
            lp.span = 1;
            holder = new ProductFeed08ViewHolder(this);
            holder.imageView = (NetworkImageView) view.findViewById(R.id.imgItem);
            holder.titleView = (TextView) view.findViewById(R.id.lblItem);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            // The spinner is hidden only when a cell is first inflated.
            holder.progressBar.setVisibility(View.GONE);
            holder.titleView.setTypeface(typeface);
            // The params are applied after the span is chosen, so the grid lays the cell out with
            // that span.
            view.setLayoutParams(lp);
            view.setTag(holder);
        } else {
            holder = (ProductFeed08ViewHolder) view.getTag();
        }
        // Padding repeats in threes: positions 0, 3, 6 are left, 1, 4, 7 center and 2, 5, 8 right.
        if (position % 3 == 0) {
            // For example, position 4 gives 4 % 3 = 1, so the cell takes the center padding 1, 1,
            // 1, 0.
            view.setPadding(1, 1, 0, 0);
        } else if (position % 3 == 1) {
            view.setPadding(1, 1, 1, 0);
        } else {
            view.setPadding(0, 1, 1, 0);
        }
        Product product = getProduct(position);
        // Any fitImage value other than 1 crops the image.
        if (product.fitImage == 1) {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        holder.titleView.setText(product.name);
        if (product.image != null) {
            // The grid uses the small image URL.
            holder.imageView.setImageUrl(product.image.smallUrl, imageLoader);
        } else {
            // With no image, the placeholder is set as the default and the URL is cleared. A
            // recycled cell then stops showing or loading the previous product's picture.
            holder.imageView.setDefaultImageResId(R.drawable.noimage_3column);
            holder.imageView.setImageUrl(null, imageLoader);
            holder.imageView.setImageResource(R.drawable.noimage_3column);
        }
        // A new listener on every bind keeps the stored position matched to the row now shown.
        view.setOnClickListener(new ProductFeed08ItemClickListener(this, position));
        return view;
    }
}
