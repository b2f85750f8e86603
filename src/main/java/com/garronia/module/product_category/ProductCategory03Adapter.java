/*
 * Shows the hosting activity's categories list in a StaggeredGridView, with the first entry as a
 * full-width highlight and the rest three to a row. getView reuses cells through a
 * ProductCategory03ViewHolder kept in the view tag, sizes and pads each cell by its position, then
 * loads its image through the application's Volley ImageLoader. Each cell gets a click listener
 * bound to its index.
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

final class ProductCategory03Adapter extends BaseAdapter {

    final ProductCategory03Activity activity;
    private LayoutInflater inflater;
    private Typeface typeface;
    private ImageLoader imageLoader;

    public ProductCategory03Adapter(ProductCategory03Activity activity, Context context) {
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
        // Position 0 has its own view type, so the recycler only hands the taller highlight cell
        // back to position 0 and never mixes it with column cells.
        return position == 0 ? 0 : 1;
    }

    public View getView(int index, View view, ViewGroup parent) {
        ProductCategory03ViewHolder holder;
        
        if (view == null) {
            view = inflater.inflate(R.layout.element_item, parent, false);
            holder = new ProductCategory03ViewHolder(this);
            holder.image = (NetworkImageView) view.findViewById(R.id.imgItem);
            holder.title = (TextView) view.findViewById(R.id.lblItem);
            holder.progress = (ProgressBar) view.findViewById(R.id.progressBar);
            holder.progress.setVisibility(View.GONE);
            holder.title.setTypeface(this.typeface);
            
            view.setTag(holder);
        } else {
            holder = (ProductCategory03ViewHolder) view.getTag();
        }

        StaggeredGridView.LayoutParams param;
        float itemHeight;
        // The height is written into the inflated params, which are then copied into grid params
        // that carry the span: 3 columns for item 0, 1 column for every other item.
        switch(index) {
            case 0:
                itemHeight = this.activity.getResources().getDimension(R.dimen.item_highlight_height);
                view.getLayoutParams().height = (int) itemHeight;

                param = new StaggeredGridView.LayoutParams(view.getLayoutParams());
                param.span = 3;
                break;
            default:
                itemHeight = this.activity.getResources().getDimension(R.dimen.item_3column_height);
                view.getLayoutParams().height = (int) itemHeight;

                param = new StaggeredGridView.LayoutParams(view.getLayoutParams());
                param.span = 1;
                break;
        }

        // row size
        view.setLayoutParams(param);

        // border between cells
        if (index == 0) {
            // Items 1 to 3 fill the first row, so index % 3 picks the column: 1 is left, 2 is
            // middle and 0 is right, e.g. 4, 5, 6. Left cells drop their right padding and right
            // cells drop their left padding, which leaves one-pixel gaps between neighbours.
            view.setPadding(1, 1, 1, 0);
        } else if (index % 3 == 1) {
            view.setPadding(1, 1, 0, 0);
        } else if (index % 3 == 2) {
            view.setPadding(1, 1, 1, 0);
        } else if (index % 3 == 0) {
            view.setPadding(0, 1, 1, 0);
        }

        ProductCategory data = getCategory(index);

        // A fitImage of 1 fits the whole image inside the cell; any other value crops the image to
        // fill it.
        if (data.fitImage == 1) {
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            // fill style
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        holder.title.setText(data.name);

        // image
        if (data.image != null) {
            // The highlight cell loads highlightUrl, and column cells load thumbnailUrl.
            if (index == 0) {
                holder.image.setImageUrl(data.image.highlightUrl, imageLoader);
            } else {
                holder.image.setImageUrl(data.image.thumbnailUrl, imageLoader);
            }
        } else {
            // Without an image, clearing the URL stops a recycled cell from keeping the previous
            // category's request, and the placeholder is both set as the default and shown at
            // once.
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            holder.image.setImageUrl(null, imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }

        // A new listener is bound on each call, so a recycled view opens the category at its
        // current index.
        view.setOnClickListener(new ProductCategory03ItemClickListener(this, index));
        return view;
    }
}
