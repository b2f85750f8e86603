/*
 * Adapter that shows ProductFeed04Activity's products in a staggered grid, reading directly from
 * activity.products. Whoever changes that list must call notifyDataSetChanged afterwards. Position
 * 0 is a large cell spanning three columns, and later positions are one-column cells padded by
 * column. Each cell gets a GridItemClickListener for its position.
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

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.Product;

final class ProductFeed04GridAdapter extends BaseAdapter {
    final ProductFeed04Activity activity;
    private LayoutInflater inflater;
    /**
     * The application's shared Volley ImageLoader, used by every NetworkImageView to fetch cell
     * images.
     */
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    private Typeface typeface;

    public ProductFeed04GridAdapter(ProductFeed04Activity activity, Context c) {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(c);
        // The font is loaded from assets once per adapter and applied to each title view when it
        // is inflated.
        typeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    public Product getProduct(int p) {
        return (Product) activity.products.get(p);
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
        return 0;
    }

    /**
     * Two view types keep large and small cells in separate recycling pools, so a recycled view
     * always has the layout and span its position needs. getViewTypeCount must stay at 2 to match.
     */
    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View view, ViewGroup vg) {
        View viewFinished = null;
        ProductViewHolder holder = null;
        if (view == null) {
            android.support.v4.widget.StaggeredGridView.LayoutParams lp;
            // Layout params are built only when inflating: lp.span is 3 for the first cell and 1 for
            // the others.
            switch (position) {
                case 0:
                    view = inflater.inflate(R.layout.element_item_large, vg, false);
                    viewFinished = view;
                    lp = new android.support.v4.widget.StaggeredGridView.LayoutParams(view.getLayoutParams());
                    lp.span = 3;
                    break;
                default:
                    view = inflater.inflate(R.layout.element_item_small, vg, false);
                    viewFinished = view;
                    lp = new android.support.v4.widget.StaggeredGridView.LayoutParams(view.getLayoutParams());
                    lp.span = 1;
                    break;
            }
            // The holder is stored as the view's tag, so recycled views skip the findViewById
            // lookups.
            holder = new ProductViewHolder(this);
            holder.imageView = (NetworkImageView) viewFinished.findViewById(R.id.imgItem);
            holder.titleView = (TextView) viewFinished.findViewById(R.id.lblItem);
            holder.progressBar = (ProgressBar) viewFinished.findViewById(R.id.progressBar);
            holder.progressBar.setVisibility(View.GONE);
            holder.titleView.setTypeface(typeface);
            viewFinished.setLayoutParams(lp);
            viewFinished.setTag(holder);
        } else {
            holder = (ProductViewHolder) view.getTag();
            viewFinished = view;
        }
        // Padding is set on every bind because a recycled view may have sat in another column.
        // Small cells start at position 1 in rows of three, so position % 3 gives the column; for
        // example, 4 is left, 5 center and 6 right.
        if (position == 0) {
            viewFinished.setPadding(1, 1, 1, 0);
        } else if (position % 3 == 1) {
            // Left
            viewFinished.setPadding(1, 1, 0, 0);
        } else if (position % 3 == 2) {
            // Center
            viewFinished.setPadding(1, 1, 1, 0);
        } else if (position % 3 == 0) {
            // Right
            viewFinished.setPadding(0, 1, 1, 0);
        }
        Product product = getProduct(position);
        // fitImage 1 fits the whole image; any other value crops to fill. It is set on every bind
        // so a recycled view does not keep the previous product's scale type.
        if (product.fitImage == 1) {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        holder.titleView.setText(product.name);
        // Only the first cell requests the large image URL.
        if (product.image != null) {
            if (position == 0) {
                holder.imageView.setImageUrl(product.image.largeUrl, imageLoader);
            } else {
                holder.imageView.setImageUrl(product.image.smallUrl, imageLoader);
            }
        } else {
            // Clearing the URL stops the view from loading or showing the previous product's image
            // before the placeholder is shown.
            holder.imageView.setDefaultImageResId(R.drawable.noimage_3column);
            holder.imageView.setImageUrl(null, imageLoader);
            holder.imageView.setImageResource(R.drawable.noimage_3column);
        }
        // A new listener is attached on each bind so the click uses the current position, not the
        // position the view was created for.
        viewFinished.setOnClickListener(new GridItemClickListener(this, position));
        return viewFinished;
    }
}
