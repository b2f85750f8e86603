/*
 * Supplies the cells of ProductFeed11Activity's staggered grid from the activity's products list.
 * Position 0 is a highlight cell spanning two columns and showing the full-size image. Later
 * positions are single-column cells that alternate between right and left layouts and show
 * thumbnails. Each cell gets a ProductItemClickListener bound to its position, which opens detail
 * screens from the same activity state.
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

final class ProductFeedAdapter extends BaseAdapter {
    /**
     * Asset path of the bold font applied to every cell label.
     */
    private static final String FONT_BOLD = "NotoSansThai-Bold.ttf";

    final ProductFeed11Activity activity;

    private LayoutInflater inflater;

    /**
     * Shared Volley image loader from the application, used for every NetworkImageView load in
     * this adapter.
     */
    private ImageLoader imageLoader = MyApplication.getInstance()
            .getImageLoader();
    private Typeface typeface;

    public ProductFeedAdapter(final ProductFeed11Activity activity, Context context) {
        super();
        this.activity = activity;

        this.inflater = LayoutInflater.from(context);

        typeface = Typeface.createFromAsset(this.activity.getAssets(), FONT_BOLD);
    }

    /**
     * Reads straight from activity.products, so i must be below that list's current size.
     */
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
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Position 0 gets type 0 and every other position type 1, so the grid recycles views only into
     * positions of the matching kind.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int i, View view, ViewGroup view_group) {
        View v = view;
        ProductViewHolder2 holder;

        if (v == null) {
            android.support.v4.widget.StaggeredGridView.LayoutParams params;

            // Layout and span are chosen only when a new view is inflated; a recycled view keeps
            // the ones it was created with.
            switch (i) {
                case 0:
                    v = this.inflater.inflate(R.layout.cell_product_feed11_highlight, view_group, false);
                    // Highlight height is the screen width divided by 1.1; a 1080 px screen gives
                    // 981 px.
                    v.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth(this.activity) / 1.1f);

                    params = new android.support.v4.widget.StaggeredGridView.LayoutParams(v.getLayoutParams());
                    params.span = 2;

                    break;
                default:
                    // Even positions use the right-hand layout and odd ones the left-hand layout;
                    // for example, position 1 is left and position 2 is right.
                    if (i % 2 == 0) {
                        v = this.inflater.inflate(R.layout.cell_product_feed11_item_right, view_group, false);
                    } else {
                        v = this.inflater.inflate(R.layout.cell_product_feed11_item_left, view_group, false);
                    }

                    // Half the screen width divided by 1.1; on a 1080 px screen that is 540 / 1.1,
                    // giving 490 px.
                    v.getLayoutParams().height = (int) ((ScreenUtils.getScreenWidth(this.activity) / 2.0f) / 1.1f);

                    params = new android.support.v4.widget.StaggeredGridView.LayoutParams(v.getLayoutParams());
                    params.span = 1;

                    break;
            }

            v.setLayoutParams(params);

            holder = new ProductViewHolder2(this);
            holder.image = (NetworkImageView) v.findViewById(R.id.imgItem);
            holder.label = (TextView) v.findViewById(R.id.lblItem);
            holder.progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

            holder.progressBar.setVisibility(View.GONE);
            holder.label.setTypeface(typeface);

            v.setLayoutParams(params);
            v.setTag(holder);
        } else {
            holder = (ProductViewHolder2) v.getTag();
        }

        // Padding depends on position, so it is set on every bind. Position 0 and odd positions
        // get 1 px left padding; even positions after 0 get none.
        if (i == 0) {
            v.setPadding(1,1,1,0);
        } else if (
                i % 2 == 1
            ) {
            v.setPadding(1,1,1,0);
        } else if (
                i % 2 == 0
            ) {
            v.setPadding(0,1,1,0);
        }

        Product product = this.getProduct(i);

        // fitImage 1 shows the whole image; any other value crops the image to fill the cell.
        if (product.fitImage == 1) {
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        holder.label.setText(product.name);

        if (product.image != null) {
            if (i == 0) {
                holder.image.setImageUrl(product.image.fullUrl, this.imageLoader);
            } else {
                holder.image.setImageUrl(product.image.thumbnailUrl, this.imageLoader);
            }
        } else {
            // Without an image, the placeholder is set as the default. Clearing the URL drops the
            // previous product's image from a recycled view, and the placeholder is also set
            // directly.
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            holder.image.setImageUrl(null, this.imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }

        // A new listener is attached on every bind, so the click uses this position and not the
        // one a recycled view had before.
        v.setOnClickListener(new ProductItemClickListener(this, i));
        return v;
    }
}
