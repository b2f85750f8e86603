/*
 * Builds one-column cells for a two-column staggered product grid from activity.products, and each
 * cell loads the product's mediumUrl image. A cell is half the screen width, and its height is
 * that width / 1.5. Because this adapter keeps BaseAdapter's single view type, any cell can be
 * reused at any position. A ProductFeed07ViewHolder in the tag saves the view lookups on reuse,
 * and each bind attaches a ProductFeed07ItemClickListener for its index.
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

final class ProductFeed07Adapter extends BaseAdapter
{
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    private LayoutInflater inflater;
    private Typeface typeface;
    final ProductFeed07Activity activity;

    public ProductFeed07Adapter(ProductFeed07Activity activity, Context context)
    {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        typeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    public void reset()
    {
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
    public View getView(int index, View view, ViewGroup parent)
    {
        View v;//convertView
        ProductFeed07ViewHolder holder;
        if (view == null) {
            v = inflater.inflate(R.layout.element_item, parent, false);

            float iWidth = (float) ScreenUtils.getScreenWidth(activity) / 2f;
            // Example: if getScreenWidth returns 1080, the column is 540 px and the cell is 540 /
            // 1.5 = 360 px tall.
            float iHeight = iWidth / 1.5f;
            v.getLayoutParams().height = (int) iHeight;
            // The height is written before the copy, so the StaggeredGridView params carry it.
            StaggeredGridView.LayoutParams lp = new StaggeredGridView.LayoutParams( v.getLayoutParams() );
            lp.span = 1;
            v.setLayoutParams(lp);

            holder = new ProductFeed07ViewHolder(this);
            holder.image = (NetworkImageView) v.findViewById(R.id.imgItem);
            holder.label = (TextView) v.findViewById(R.id.lblItem);
            holder.progress = (ProgressBar) v.findViewById(R.id.progressBar);
            // The progress bar is hidden once here, and binding never shows it again.
            holder.progress.setVisibility(View.GONE);
            holder.label.setTypeface(typeface);

            v.setTag(holder);
        } else {
            v = view;
            holder = (ProductFeed07ViewHolder) v.getTag();
        }
        // Padding is set again on every bind because reused views keep their old padding. Example:
        // index 2 gets a left padding of 1 and index 3 gets 0.
        if (index % 2 == 0) {
            v.setPadding(1,1,1,0);//l,t,r,b
        } else {
            v.setPadding(0,1,1,0);
        }

        Product product = getProduct(index);
        // fitImage 1 shows the whole image; any other value crops it to fill the cell.
        if(product.fitImage == 1){
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        holder.label.setText(product.name);

        if (product.image != null) {
            holder.image.setImageUrl(product.image.mediumUrl, imageLoader);
        } else {
            // Without an image, the URL is cleared so a reused view drops its previous product's
            // image, and the placeholder is shown at once.
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            holder.image.setImageUrl(null, imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }
        // A new listener is made on each bind because a reused view may now show a different
        // index.
        v.setOnClickListener(new ProductFeed07ItemClickListener(this, index));
        return v;
    }
}
