/*
 * Supplies the grid cells for ProductCategory01Activity from the activity's categories list. The
 * constructor replaces that list with a new empty one, and ProductCategory01ListCallback later
 * fills it and calls notifyDataSetChanged. Each cell is inflated once, and its child views are
 * cached in a ProductCategory01ViewHolder kept as the view tag. Every bind then sets the scale
 * type, the name, the text color and either a network image or a placeholder.
 */
package com.garronia.module.product_category;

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

import java.util.ArrayList;

import com.garronia.util.ScreenUtils;

class ProductCategory01Adapter extends BaseAdapter {
    /**
     * The owning screen, which supplies the categories list, assets, screen width and app colors.
     */
    final ProductCategory01Activity activity;

    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    private LayoutInflater inflater;
    private Typeface boldTypeface;

    public ProductCategory01Adapter(ProductCategory01Activity activity, Context context) {
        super();
        this.activity = activity;

        this.inflater = LayoutInflater.from(context);
        // This list is shared with the list callback, which fills it in place. Building the
        // adapter after a result has been added would throw those items away.
        activity.categories = new ArrayList<>();
        this.boldTypeface = Typeface.createFromAsset(activity.getAssets(), "NotoSansThai-Bold.ttf");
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
        // Every row reports id 0, so click handling resolves the category by position through
        // getProduct.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductCategory01ViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.element_item_grid, parent, false);
            holder = new ProductCategory01ViewHolder(this);
            holder.image = (NetworkImageView) convertView.findViewById(R.id.imgItem);
            holder.label = (TextView) convertView.findViewById(R.id.lblItem);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);

            holder.label.setTypeface(this.boldTypeface);
            // Two columns with margins; image keeps a 3:2 aspect ratio
            float cellWidth = (float) (ScreenUtils.getScreenWidth(this.activity) / 2.0F - 20.0F);

            // Two columns with margins: on a 1080-pixel-wide screen, cellWidth is 1080 / 2 - 20 =
            // 520 and the image height is 520 / 1.5 = 346 after the int cast. The size is set only
            // when a cell is first inflated.
            ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
            layoutParams.height = (int) (cellWidth / 1.5F);
            holder.image.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else {
            holder = (ProductCategory01ViewHolder) convertView.getTag();
        }

        ProductCategory category = this.getProduct(position);
        // A fitImage of 1 shows the whole picture inside the cell. Any other value fills the cell
        // and crops the overflow.
        if (category.fitImage == 1) {
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        holder.label.setText(category.name);
        holder.label.setTextColor(this.activity.app.primaryColor);
        // Hidden on every bind, whether the cell is new or recycled.
        holder.progressBar.setVisibility(View.GONE);
        if (category.image != null) {
            holder.image.setImageUrl(category.image.url, this.imageLoader);
        } else {
            // A recycled cell may still hold an earlier URL. The URL is reset to null and the
            // placeholder is set both as the default and as the current image.
            holder.image.setDefaultImageResId(R.drawable.noimage_3column);
            holder.image.setImageUrl(null, this.imageLoader);
            holder.image.setImageResource(R.drawable.noimage_3column);
        }

        return convertView;
    }
}
