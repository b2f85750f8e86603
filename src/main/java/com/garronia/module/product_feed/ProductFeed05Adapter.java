/*
 * Builds the cells of a two-column staggered product grid from activity.products; the activity
 * owns that list and this adapter only reads it. Position 0 gets a large cell that spans both
 * columns and is screen width / 1.5 tall. Every other position gets a one-column cell that is half
 * the screen width / 1.5 tall. Views are reused through a ProductFeed05ViewHolder kept in the
 * view's tag, and each bind attaches a new ProductFeed05ItemClickListener that carries the cell's
 * index.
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

final class ProductFeed05Adapter extends BaseAdapter
{
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    private LayoutInflater inflater;
    private Typeface typeface;
    final ProductFeed05Activity activity;

    public ProductFeed05Adapter(ProductFeed05Activity activity, Context context)
    {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        // The font is loaded once per adapter and set on each newly inflated label, not on every
        // bind.
        typeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Regular.ttf");
    }

    public void reset()
    {
    }

    public Product getProduct(int index)
    {
        // index must lie in 0..size-1 of activity.products, and getView calls this for the
        // position being bound.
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
        // Every item reports id 0, so the position, not the id, ties a cell to its product.
        return 0;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The separate type for position 0 keeps the spanning cell from being reused at a
        // one-column position, and the reverse. It must match the layout choice in getView and the
        // count in getViewTypeCount.
        if (position == 0)
            return 0;
        else
            return 1;
    }

    @Override
    public int getViewTypeCount()
    {
        // Must equal the number of distinct values that getItemViewType returns.
        return 2;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent)
    {
        View v;
        ProductFeed05ViewHolder holder;
        if (view == null) {
            StaggeredGridView.LayoutParams lp;
            // the first item spans both columns, the rest take one column each
            switch (index)
            {
                case 0:
                    v = inflater.inflate(R.layout.element_item_large, parent, false);
                    // Example: if getScreenWidth returns 1080, the spanning cell is 1080 / 1.5 =
                    // 720 px tall.
                    float iHeight = (float) ScreenUtils.getScreenWidth(activity) / 1.5f;
                    // The height is set on the inflated view's own params first, and the copy made
                    // on the next line carries it into the StaggeredGridView params.
                    v.getLayoutParams().height = (int) iHeight;
                    lp = new StaggeredGridView.LayoutParams( v.getLayoutParams() );
                    lp.span = 2;
                    break;
                default:
                    v = inflater.inflate(R.layout.element_item, parent, false);
                    // Example: a 1080 px screen gives a 540 px column, and 540 / 1.5 = 360 px of
                    // height.
                    float iWidth = (float) ScreenUtils.getScreenWidth(activity) / 2f;
                    float iHeight2 = iWidth / 1.5f;
                    v.getLayoutParams().height = (int) iHeight2;
                    lp = new StaggeredGridView.LayoutParams( v.getLayoutParams() );
                    lp.span = 1;
                    break;
            }
            v.setLayoutParams(lp);

            holder = new ProductFeed05ViewHolder(this);
            holder.image = (NetworkImageView) v.findViewById(R.id.imgItem);
            holder.label = (TextView) v.findViewById(R.id.lblItem);
            holder.progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
            // The progress bar is hidden once at creation, and binding never shows it again.
            holder.progressBar.setVisibility(View.GONE);
            holder.label.setTypeface(typeface);
            v.setLayoutParams(lp);
            // Keeping the holder in the tag lets a reused view skip the findViewById lookups in
            // the else branch.
            v.setTag(holder);
        } else {
            v = view;
            holder = (ProductFeed05ViewHolder) v.getTag();
        }
        // Padding is set again on every bind because a reused view keeps the padding from its last
        // position. Example: index 3 gets (1,1,1,0) and index 4 gets (0,1,1,0).
        if (index == 0) {
            v.setPadding(1,1,1,0);
        } else {
            if(index % 2 == 1){
                v.setPadding(1,1,1,0);
            } else if(index % 2 == 0){
                v.setPadding(0,1,1,0);
            }
        }

        Product product = getProduct(index);
        // fitImage 1 shows the whole image inside the cell; any other value crops it to fill.
        if(product.fitImage == 1){
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        holder.label.setText(product.name);

        if (product.image != null) {
            // Only the spanning cell at index 0 loads largeUrl; the rest load mediumUrl.
            if (index == 0)
                holder.image.setImageUrl(product.image.largeUrl, imageLoader);
            else
                holder.image.setImageUrl(product.image.mediumUrl, imageLoader);
        } else {
            // Without an image, the placeholder is set, the URL is cleared so a reused view drops
            // its previous product's image, and the placeholder is shown at once.
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            holder.image.setImageUrl(null, imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }
        // A new listener is attached on each bind because a reused view may now show a different
        // index.
        v.setOnClickListener(new ProductFeed05ItemClickListener(this, index));
        return v;
    }
}
