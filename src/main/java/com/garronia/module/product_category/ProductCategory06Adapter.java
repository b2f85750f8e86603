/*
 * Supplies the cells of ProductCategory06Activity's staggered grid from the activity's categories
 * list. A cell is inflated once, sized to half the screen width at a 3:2 ratio, given
 * single-column StaggeredGridView layout params and cached with a ProductCategory06ViewHolder in
 * its tag. Each bind sets the padding by position, the scale type, the name and the image. It also
 * attaches a new ProductCategory06CategoryClickListener holding that position, which opens the
 * next screen.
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

final class ProductCategory06Adapter extends BaseAdapter {
    final ProductCategory06Activity activity;

    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    private LayoutInflater inflater;
    private Typeface typeface;

    public ProductCategory06Adapter(ProductCategory06Activity activity, Context context) {
        super();
        this.activity = activity;

        this.inflater = LayoutInflater.from(context);
        // Labels in this grid use the regular weight of the font.
        this.typeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    public ProductCategory getProduct(int position) {
        return (ProductCategory) this.activity.categories.get(position);
    }

    public void release() {}

    @Override
    public int getCount() {
        return this.activity.categories.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getProduct(position);
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductCategory06ViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.element_item, parent, false);
            holder = new ProductCategory06ViewHolder(this);
            holder.image = (NetworkImageView) convertView.findViewById(R.id.imgItem);
            holder.label = (TextView) convertView.findViewById(R.id.lblItem);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);

            // Two cells per row, each with a 3:2 aspect ratio
            float cellWidth = (float) (ScreenUtils.getScreenWidth(this.activity) / 2.0F);
            // Two cells per row at a 3:2 ratio: on a 1080-pixel screen the cell is 540 wide and
            // 540 / 1.5 = 360 tall. The height is written into the inflated layout params before
            // they are copied below.
            convertView.getLayoutParams().height = (int) (cellWidth / 1.5F);


            // The progress bar is hidden once at creation, and binding never shows it again.
            holder.progressBar.setVisibility(View.GONE);
            holder.label.setTypeface(this.typeface);

            // The inflated params, including the height just set, are copied into
            // StaggeredGridView params. A span of 1 keeps each cell to a single column.
            StaggeredGridView.LayoutParams itemParams = new StaggeredGridView.LayoutParams(convertView.getLayoutParams());
            itemParams.span = 1;
            convertView.setLayoutParams(itemParams);

            convertView.setTag(holder);
        } else {
            holder = (ProductCategory06ViewHolder) convertView.getTag();
        }

        // Even positions get a 1-pixel left edge and odd ones none, so a pair of side-by-side
        // cells shares a single 1-pixel gap. For example, position 4 gets (1,1,1,0) and position 5
        // gets (0,1,1,0).
        if (position % 2 == 0) {
            convertView.setPadding(1, 1, 1, 0);
        } else {
            convertView.setPadding(0, 1, 1, 0);
        }

        ProductCategory category = this.getProduct(position);
        // A fitImage of 1 shows the whole image; any other value crops it to fill the cell.
        if (category.fitImage == 1) {
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        holder.label.setText(category.name);
        if (category.image != null) {
            // Clears a placeholder left by a recycled cell that had no image, so no placeholder
            // stands in while the URL loads.
            holder.image.setDefaultImageResId(0);
            holder.image.setImageUrl(category.image.url, this.imageLoader);
        } else {
            // For a category without an image, any earlier URL is reset and the placeholder is
            // shown directly.
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            holder.image.setImageUrl(null, this.imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }

        // A new listener is created on every bind so that a recycled cell opens the category at
        // its current position.
        convertView.setOnClickListener(new ProductCategory06CategoryClickListener(this, position));
        return convertView;
    }
}
