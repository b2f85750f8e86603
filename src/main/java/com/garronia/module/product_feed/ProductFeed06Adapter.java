/*
 * Builds the cells of a product grid from activity.products, where every cell uses the large item
 * layout, spans one column and shows the product's largeUrl image. Each cell is screen width / 1.5
 * tall. Views are reused through a ProductFeed06ViewHolder kept in the tag, and each bind attaches
 * a ProductFeed06ItemClickListener for its index.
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

import com.garronia.util.ScreenUtils;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.Product;

final class ProductFeed06Adapter extends BaseAdapter
{
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    private LayoutInflater inflater;
    private Typeface typeface;
    final ProductFeed06Activity activity;

    public ProductFeed06Adapter(ProductFeed06Activity activity, Context context)
    {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        typeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    public void reset() {
    }

    public Product getProduct(int index)
    {
        // index must lie in 0..size-1 of activity.products.
        return activity.products.get(index);
    }

    @Override
    public int getCount()
    {
        return activity.products.size();
    }

    @Override
    public Object getItem(int index)
    {
        return getProduct(index);
    }

    @Override
    public long getItemId(int index)
    {
        // Every item reports id 0, so the position ties a cell to its product.
        return 0;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Position 0 has its own view type even though getView builds the same layout for every
        // position, so position 0 never reuses a view from another position.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent)
    {
        View v;
        ProductFeed06ViewHolder holder;
        if (view == null) {
            v = inflater.inflate(R.layout.element_item_large, parent, false);
            // The params are copied before the height is set, so the height is written on the
            // StaggeredGridView params that setLayoutParams installs below.
            StaggeredGridView.LayoutParams lp = new StaggeredGridView.LayoutParams( v.getLayoutParams() );
            // Example: a 720 px wide screen gives 720 / 1.5 = 480 px per cell.
            float iHeight = (float) ScreenUtils.getScreenWidth(activity) / 1.5f;
            lp.height = (int) iHeight;
            lp.span = 1;
            holder = new ProductFeed06ViewHolder(this);
            holder.image = (NetworkImageView) v.findViewById(R.id.imgItem);
            holder.label = (TextView) v.findViewById(R.id.lblItem);
            holder.progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
            // The progress bar is hidden once here, and binding never shows it again.
            holder.progressBar.setVisibility(View.GONE);
            holder.label.setTypeface(typeface);
            v.setLayoutParams(lp);
            v.setTag(holder);
        } else {
            v = view;
            holder = (ProductFeed06ViewHolder) v.getTag();
        }
        // Every index gets the same padding, set again on each bind.
        v.setPadding(1,1,1,0);

        Product product = getProduct(index);
        // fitImage 1 fits the whole image inside the cell; any other value crops it to fill.
        if(product.fitImage == 1){
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        holder.label.setText(product.name);

        if (product.image != null) {
            holder.image.setImageUrl(product.image.largeUrl, imageLoader);
        } else {
            // Without an image, the URL is cleared so a reused view drops its old image, and the
            // placeholder is shown directly.
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            holder.image.setImageUrl(null, imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }
        // A new listener is made on each bind because a reused view may now stand for another
        // index.
        v.setOnClickListener(new ProductFeed06ItemClickListener(this, index));
        return v;
    }
}
