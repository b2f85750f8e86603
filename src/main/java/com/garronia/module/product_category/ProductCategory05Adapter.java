/*
 * Shows the hosting activity's categories as a single column of full-width cells in a
 * StaggeredGridView, each sized 3:2 from the screen width that ScreenUtils reports. Cells are
 * reused through a ProductCategory05ViewHolder kept in the view tag. Every cell loads its
 * highlight image through the application's Volley ImageLoader and gets a click listener for its
 * index.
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

final class ProductCategory05Adapter extends BaseAdapter {

    final ProductCategory05Activity activity;
    private LayoutInflater inflater;
    private Typeface typeface;
    private ImageLoader imageLoader;

    public ProductCategory05Adapter(ProductCategory05Activity activity, Context context) {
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

    public View getView(int index, View view, ViewGroup parent) {
        ProductCategory05ViewHolder holder;
        
        if (view == null) {
            // Size, span, typeface and progress visibility are applied only when a cell is
            // inflated, because every cell shares one size. A 1080-pixel screen gives cells 720
            // pixels tall.
            view = inflater.inflate(R.layout.element_item, parent, false);

            // row size
            float itemWidth = ScreenUtils.getScreenWidth(this.activity);
            float itemHeight = itemWidth / 1.5f;                            
            
            view.getLayoutParams().height = (int) itemHeight;
            StaggeredGridView.LayoutParams param = new StaggeredGridView.LayoutParams(view.getLayoutParams());
            param.span = 1;
            
            holder = new ProductCategory05ViewHolder(this);
            holder.image = (NetworkImageView) view.findViewById(R.id.imgItem);
            holder.title = (TextView) view.findViewById(R.id.lblItem);
            holder.progress = (ProgressBar) view.findViewById(R.id.progressBar);
            holder.progress.setVisibility(View.GONE);
            holder.title.setTypeface(this.typeface);
            view.setLayoutParams(param);
            
            view.setTag(holder);
        } else {
            holder = (ProductCategory05ViewHolder) view.getTag();
        }

        // border between cells
        view.setPadding(1, 1, 1, 0);
        
        ProductCategory data = getCategory(index);
        
        // A fitImage of 1 fits the whole image; any other value crops the image to fill the cell.
        if (data.fitImage == 1) {
        	holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
        	// fill style
        	holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        
        holder.title.setText(data.name);
        
        // image
        if (data.image != null) {
        	// Resetting the default to 0 keeps a recycled cell's placeholder from the no-image
        	// branch from being used as the loading default for highlightUrl.
        	holder.image.setDefaultImageResId(0);
        	holder.image.setImageUrl(data.image.highlightUrl, imageLoader);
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
        view.setOnClickListener(new ProductCategory05ItemClickListener(this, index));
        
        return view;
    }
}
