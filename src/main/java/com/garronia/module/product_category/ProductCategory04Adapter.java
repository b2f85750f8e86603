/*
 * Shows the hosting activity's categories in a two-column StaggeredGridView, with the first entry
 * spanning both columns. Cell sizes come from the screen width that ScreenUtils reports, so every
 * cell keeps a 3:2 width-to-height ratio. Cells are reused through a ProductCategory04ViewHolder
 * in the view tag, images load through the application's Volley ImageLoader, and each cell gets a
 * click listener for its index.
 */
package com.garronia.module.product_category;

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
import com.garronia.model.ProductCategory;

import com.garronia.util.ScreenUtils;

final class ProductCategory04Adapter extends BaseAdapter {

    final ProductCategory04Activity activity;
    private LayoutInflater inflater;
    private Typeface typeface;
    private ImageLoader imageLoader;

    public ProductCategory04Adapter(ProductCategory04Activity activity, Context context) {
        MyApplication app = MyApplication.getInstance();
        imageLoader = app.getImageLoader();

        this.activity = activity;
        this.inflater = LayoutInflater.from(context);

        this.typeface = Typeface.createFromAsset(this.activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    public ProductCategory getCategory(int index) {
        return (ProductCategory) activity.categories.get(index);
    }

    public void release() {
    }

    public int getCount() {
        return activity.categories.size();
    }

    public Object getItem(int index) {
        return getCategory(index);
    }

    public long getItemId(int index) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 has its own view type, so its taller full-width cell is only recycled for
        // position 0.
        return position == 0 ? 0 : 1;
    }

    public View getView(int index, View view, ViewGroup parent) {
        ProductCategory04ViewHolder holder;
        
        if (view == null) {
            view = inflater.inflate(R.layout.element_item, parent, false);
            holder = new ProductCategory04ViewHolder(this);
            holder.image = (NetworkImageView) view.findViewById(R.id.imgItem);
            holder.title = (TextView) view.findViewById(R.id.lblItem);
            holder.progress = (ProgressBar) view.findViewById(R.id.progressBar);
            holder.title.setTypeface(this.typeface);
            
            view.setTag(holder);
        } else {
            holder = (ProductCategory04ViewHolder) view.getTag();
        }

        StaggeredGridView.LayoutParams param;
        float itemWidth, itemHeight;

        // On a 1080-pixel screen, item 0 is 1080 wide and 720 tall and spans 2 columns, while
        // other items are 540 wide and 360 tall and span 1. Only the height is set here; the width
        // follows from the span.
        switch (index) {
            case 0:
                itemWidth = ScreenUtils.getScreenWidth(this.activity);
                itemHeight = itemWidth / 1.5f;

                view.getLayoutParams().height = (int) itemHeight;

                param = new StaggeredGridView.LayoutParams(view.getLayoutParams());
                param.span = 2;
                break;
            default:
                itemWidth = ScreenUtils.getScreenWidth(this.activity) / 2f;
                itemHeight = itemWidth / 1.5f;

                view.getLayoutParams().height = (int) itemHeight;

                param = new StaggeredGridView.LayoutParams(view.getLayoutParams());
                param.span = 1;
                break;
        }

        // row size
        view.setLayoutParams(param);

        // border between cells
        if (index == 0) {
            // After the full-width item 0, odd indices fall in the left column and even indices in
            // the right. Right cells drop their left padding, so the gap between the two columns
            // is one pixel.
            view.setPadding(1, 1, 1, 0);
        } else if (index % 2 == 1) {
            view.setPadding(1, 1, 1, 0);
        } else if (index % 2 == 0) {
            view.setPadding(0, 1, 1, 0);
        }

        ProductCategory data = getCategory(index);
        
        // A fitImage of 1 fits the whole image; any other value crops the image to fill the cell.
        if (data.fitImage == 1) {
        	holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
        	// fill style
        	holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        
        holder.title.setText(data.name);
        // The progress bar is hidden on every bind, not only when the cell is first inflated.
        holder.progress.setVisibility(View.GONE);
        
        // image
        if (data.image != null) {
            // Item 0 loads highlightUrl; every other cell loads thumbnailUrl.
            if (index == 0) {
                holder.image.setImageUrl(data.image.highlightUrl, imageLoader);
            } else {
                holder.image.setImageUrl(data.image.thumbnailUrl, imageLoader);
            }
        } else {
        	// Without an image, clearing the URL stops a recycled cell from keeping the previous
        	// category's request, and the placeholder is both set as the default and shown
        	// immediately.
        	holder.image.setDefaultImageResId(R.drawable.noimage_3column);
        	holder.image.setImageUrl(null, imageLoader);
        	holder.image.setImageResource(R.drawable.noimage_3column);
        }

        // A new listener is bound on each call, so a recycled view opens the category at its
        // current index.
        view.setOnClickListener(new ProductCategory04ItemClickListener(this, index));
        return view;
    }
}
